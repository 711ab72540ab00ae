// Stand-in for the server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {
	final Inventory inventory = new Inventory(36, "player's inventory");
	Inventory open;
	ItemStack cursor;
	boolean op;

	public Player(World world, Location location) {
		super(world, location);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Every permission is the operator's, as plugin.yml's default op gives it. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		Server.print("[player] " + message);
	}

	public void openInventory(Inventory inv) {
		open = inv;
		Server.print("opened " + inv.getTitle());
		for (int slot = 0; slot < inv.getSize(); slot++)
			Server.print("  " + slot + ": " + inv.getItem(slot));
	}

	/** The open inventory, else the player's own. */
	public Inventory getOpenInventory() {
		return open != null ? open : inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public void setItemOnCursor(ItemStack item) {
		cursor = item;
	}

	/** What is left on the cursor goes back to the player's inventory. */
	public void closeInventory() {
		if (open != null)
			Server.print("closed " + open.getTitle());
		open = null;
		if (cursor != null)
			inventory.addItem(cursor);
		cursor = null;
	}

	/**
	 * Does nothing here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}
}
