// Stand-in for the server API.
package org.bukkit.material;

public class MaterialData {
	final byte data;

	public MaterialData(byte data) {
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}
