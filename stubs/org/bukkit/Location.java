// Stand-in for the server API.
package org.bukkit;

public class Location implements Cloneable {
	double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Location clone() {
		return new Location(x, y, z);
	}

	/**
	 * Gives x,y,z only; Bukkit's Location.toString also names the world, pitch and yaw.
	 */
	public String toString() {
		return x + "," + y + "," + z;
	}
}
