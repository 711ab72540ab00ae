// Stand-in for the server API.
package org.bukkit;

/** Materials by their old numeric ids; ids below 256 are blocks. */
public enum Material {
	AIR(0), STONE(1), REDSTONE_BLOCK(152), STAINED_GLASS_PANE(160), DIAMOND(264), REDSTONE(331), INK_SACK(351);

	final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public boolean isBlock() {
		return id < 256;
	}

	public static Material getMaterial(int id) {
		for (Material m : values())
			if (m.id == id)
				return m;
		return null;
	}
}
