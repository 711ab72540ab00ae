// Stand-in for the server API.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

/**
 * Lacks getPlayer and getRemaining, unlike Bukkit's event.
 */
public class PlayerPickupItemEvent extends Event {
	final Item item;

	public PlayerPickupItemEvent(Item item) {
		this.item = item;
	}

	public Item getItem() {
		return item;
	}
}
