// Stand-in for the server API.
package org.bukkit.inventory;

import org.bukkit.Server;

public class Inventory {
	final ItemStack[] items;
	final String name;

	public Inventory(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * No merging, and a full inventory silently drops the stack; Bukkit merges stacks and returns
	 * the leftovers.
	 */
	public void addItem(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) {
				items[slot] = item;
				Server.print(name + " <- " + item);
				return;
			}
		}
	}
}
