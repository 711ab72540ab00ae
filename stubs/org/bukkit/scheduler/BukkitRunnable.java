// Stand-in for the server API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	long wait, period;
	boolean cancelled;

	/** Runs after delay ticks, then every period ticks (0 counts as 1), until cancelled. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		wait = delay;
		this.period = Math.max(period, 1);
		Bukkit.getServer().tasks.add(this);
	}

	public void cancel() {
		cancelled = true;
	}

	/** One tick of the server's scheduler; true once the task is done. */
	public boolean tick() {
		if (--wait <= 0 && !cancelled) {
			run();
			wait = period;
		}
		return cancelled;
	}
}
