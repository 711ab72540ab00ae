// Stand-in for the server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	final World world;
	final Location location;

	public Entity(World world, Location location) {
		this.world = world;
		this.location = location;
	}

	/** A copy: changing it does not move the entity. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return world;
	}
}
