// Stand-in for the server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	final Material type;
	final int amount;
	final short damage;
	ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	/** The damage value as the old data byte. */
	public MaterialData getData() {
		return new MaterialData((byte) damage);
	}

	/** A copy: changes show only once set back with setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	public boolean equals(Object o) {
		if (!(o instanceof ItemStack))
			return false;
		ItemStack other = (ItemStack) o;
		return type == other.type && damage == other.damage && amount == other.amount && meta.equals(other.meta);
	}

	/**
	 * Gives id:data and then any display name, as in 160:8 -; Bukkit's reads ItemStack{TYPE x
	 * amount}.
	 */
	public String toString() {
		return getTypeId() + ":" + damage + (meta.getDisplayName() != null ? " " + meta.getDisplayName() : "");
	}
}
