// Stand-in for the server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	final ItemStack stack;
	int pickupDelay;

	public Item(World world, Location location, ItemStack stack) {
		super(world, location);
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	/**
	 * Only stored; no pickup here checks it, though Bukkit blocks pickup until the delay passes.
	 */
	public void setPickupDelay(int ticks) {
		pickupDelay = ticks;
	}

	public void remove() {
		if (world.items.remove(this))
			Server.print("removed " + stack + " at " + location);
	}
}
