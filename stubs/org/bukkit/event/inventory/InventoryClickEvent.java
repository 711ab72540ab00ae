// Stand-in for the server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Has no slot number, click type or view, all of which Bukkit's event carries.
 */
public class InventoryClickEvent extends Event {
	final Player who;
	final Inventory inventory;
	final ItemStack current;
	final InventoryAction action;

	public InventoryClickEvent(Player who, Inventory inventory, ItemStack current, InventoryAction action) {
		this.who = who;
		this.inventory = inventory;
		this.current = current;
		this.action = action;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public ItemStack getCursor() {
		return who.getItemOnCursor();
	}

	public InventoryAction getAction() {
		return action;
	}
}
