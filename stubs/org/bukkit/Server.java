// Stand-in for the game server, not the real one: it loads the plugin by its plugin.yml into one
// world with one player and one mob, then plays the server's part from lines typed at its console.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, an interface that the running server implements, this is a class that
 * owns the one world, player and mob, the task list, and a log of every printed line.
 */
public class Server {
	public final List<String> log = new ArrayList<String>();
	public final World world = new World();
	public final Player player = new Player(world, new Location(0, 64, 0));
	public final Entity mob = new Entity(world, new Location(5, 64, 0));
	public final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = message -> print("[console] " + message);
	final Map<String, Object> description;
	final JavaPlugin plugin;

	/** Loads the plugin that plugin.yml names, with its data folder under plugins/, and enables it. */
	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File("plugins", (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			if (line.trim().equals("stop"))
				break;
			server.run(line);
		}
		server.plugin.onDisable();
	}

	public static void print(String line) {
		System.out.println(line);
		Bukkit.server.log.add(line);
	}

	public void run(String line) {
		line = line.trim();
		String[] w = line.split("\\s+");
		try {
			switch (w[0]) {
			case "op":
			case "deop":
				player.setOp(w[0].equals("op"));
				break;
			case "click":
				click(w);
				break;
			case "drop":
				Item item = world.dropItem(player.getLocation(), stack(w[1]));
				if (pluginManager.callEvent(new PlayerDropItemEvent(player, item)))
					item.remove();
				break;
			case "damage":
				pluginManager.callEvent(new EntityDamageEvent(w.length > 2 ? entity(w[2]) : player, EntityDamageEvent.DamageCause.valueOf(w[1])));
				break;
			case "attack":
				pluginManager.callEvent(new EntityDamageByEntityEvent(entity(w[1]), entity(w[2])));
				break;
			case "pickup":
				for (Item lying : new ArrayList<Item>(world.items)) {
					// Ignores the item's pickup delay and the player's distance; Bukkit offers
					// pickup only for items close enough whose delay has run out.
					if (pluginManager.callEvent(new PlayerPickupItemEvent(lying))) {
						print("pickup cancelled: " + lying.getItemStack());
					} else {
						world.items.remove(lying);
						print("picked up: " + lying.getItemStack());
						player.getInventory().addItem(lying.getItemStack());
					}
				}
				break;
			case "wait":
				for (int tick = Integer.parseInt(w[1]); tick > 0; tick--)
					for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks))
						if (task.tick())
							tasks.remove(task);
				break;
			default:
				command(line);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			print("can't read: " + line);
		}
	}

	void click(String[] w) {
		int i = 2;
		ItemStack cursor = w.length > i && w[i].matches("\\d.*") ? stack(w[i++]) : null;
		InventoryAction action = InventoryAction.valueOf(w.length > i ? w[i] : "PICKUP_ALL");
		Inventory open = player.getOpenInventory();
		if (open == player.getInventory()) {
			print("no inventory is open");
			return;
		}
		// The cursor is set straight from the typed line, and the click moves nothing whether or
		// not it is cancelled; Bukkit applies the action to the slots when it is not cancelled.
		player.setItemOnCursor(cursor);
		InventoryClickEvent event = new InventoryClickEvent(player, open, open.getItem(Integer.parseInt(w[1])), action);
		print(pluginManager.callEvent(event) ? "click cancelled" : "click done");
	}

	/** "/name args" from the player, "name args" from the console; only commands in plugin.yml. */
	void command(String line) {
		CommandSender sender = line.startsWith("/") ? player : console;
		String[] w = line.replaceFirst("^/", "").split("\\s+");
		if (((Map<?, ?>) description.get("commands")).containsKey(w[0]))
			plugin.onCommand(sender, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
		else
			sender.sendMessage("Unknown command: " + w[0]);
	}

	Entity entity(String name) {
		if (!name.matches("player|mob"))
			throw new IllegalArgumentException(name);
		return name.equals("player") ? player : mob;
	}

	/** ID:DATA, or ID alone for data 0. */
	static ItemStack stack(String text) {
		String[] part = text.split(":");
		Material type = Material.getMaterial(Integer.parseInt(part[0]));
		if (type == null)
			throw new IllegalArgumentException(text);
		return new ItemStack(type, 1, (short) (part.length > 1 ? Integer.parseInt(part[1]) : 0));
	}
}
