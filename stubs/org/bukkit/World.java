// Stand-in for the server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {
	/** Items lying in the world, and a line for each effect played. */
	public final List<Item> items = new ArrayList<Item>();
	public final List<String> effects = new ArrayList<String>();

	public Item dropItem(Location loc, ItemStack stack) {
		Item item = new Item(this, loc, stack);
		if (!Bukkit.getPluginManager().callEvent(new ItemSpawnEvent(item))) {
			items.add(item);
			Server.print("spawned " + stack + " at " + loc);
		}
		return item;
	}

	public void playEffect(Location loc, Effect effect, Material data) {
		effects.add(effect + " " + data + " at " + loc);
		Server.print("effect " + effects.get(effects.size() - 1));
	}
}
