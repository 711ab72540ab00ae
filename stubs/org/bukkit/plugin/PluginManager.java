// Stand-in for the server API.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

	/** Registers the public @EventHandler methods that take one event; others are skipped. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				handlers.put(m, listener);
	}

	/** Runs every handler that takes this event's type; true when the event ends cancelled. */
	public boolean callEvent(Event event) {
		// Registration order, with no priorities, unlike Bukkit.
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					Server.print(handler.getKey().getName() + " failed: " + e.getCause());
				}
			}
		}
		return event.isCancelled();
	}
}
