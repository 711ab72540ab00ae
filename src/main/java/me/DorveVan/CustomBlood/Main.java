/*
 * A Bukkit plugin that lets a permitted player choose a "blood" item from a 9-slot menu and then
 * shows that item when entities are hurt. The customblood command opens the menu. onInventoryClick
 * hands the stack dropped on the menu item to saveItem, which writes item.material and item.data
 * to the config. The damage handlers read those keys back: a block material plays a step-sound
 * effect, any other material drops four single items, each with its own name tag. onItemSpawn
 * removes those items shortly after they appear and onItemPickup stops players collecting them;
 * the menu title and display-name strings are the markers that link the handlers.
 */
package me.DorveVan.CustomBlood;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Registered as its own event listener in onEnable; as the plugin class it also receives its own
 * commands through the onCommand override.
 */
public class Main extends JavaPlugin implements Listener, CommandExecutor {

	/**
	 * Lore shown on the menu's blood item, filled by addLore; every call appends two more lines,
	 * so it must run only once per enable.
	 */
	ArrayList<String> lore = new ArrayList<String>();

	public void onEnable() {
		// Checks a fixed relative path, and saveDefaultConfig only writes the bundled default when
		// that file is missing, so an existing config is never overwritten.
		final File config = new File("plugins/CustomBlood", "config.yml");
		if (!config.exists()) {
			saveDefaultConfig();
		}

		Bukkit.getPluginManager().registerEvents(this, this);
		addLore();
	}

	public void addLore() {
		lore.add("§bEnglish: §cDrag an item up here");
		lore.add("§6Español: §cArrastra un Item hasta aqui");

	}

	public void onDisable() {

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("customblood")) {
			if (sender instanceof Player) {
				Player p = (Player)sender;
				if (args.length == 0) {
					if (p.hasPermission("customblood.setblood")) {
						Inventory inv = Bukkit.createInventory(null, 9, "§8Custom§cBlood");
						ItemStack item;
						// Falls back to redstone when either key is absent or not an integer
						// string, e.g. item.material "abc" fails isInt and the menu shows
						// redstone.
						if(getConfig().getString("item.material") != null && getConfig().getString("item.data") != null){
							if(isInt(getConfig().getString("item.material")) && isInt(getConfig().getString("item.data"))){
								// The data value is cast to byte, so it wraps above 127; a stored
								// 200 becomes -56.
								item = new ItemStack(Material.getMaterial(getConfig().getInt("item.material")), 1, (byte) getConfig().getInt("item.data"));
							} else {
								item = new ItemStack(Material.REDSTONE);
							}
							
						} else {
							item = new ItemStack(Material.REDSTONE);
						}

						

						ItemMeta meta = item.getItemMeta();
						// This exact display name is how onInventoryClick recognises the target
						// slot, so both literals must change together.
						meta.setDisplayName("§4§lBLOOD §7/ §4§lSANGRE");
						meta.setLore(lore);

						// Filler panes are stained glass with damage 8 and fill every slot except
						// 4.
						ItemStack space = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 8);
						ItemMeta spaceMeta = space.getItemMeta();
						spaceMeta.setDisplayName("§a-");
						space.setItemMeta(spaceMeta);

						item.setItemMeta(meta);



						// Slot 4 is the middle of the nine slots; every other slot holds a filler
						// pane.
						inv.setItem(4, item);
						inv.setItem(0, space);
						inv.setItem(1, space);
						inv.setItem(2, space);
						inv.setItem(3, space);
						inv.setItem(5, space);
						inv.setItem(6, space);
						inv.setItem(7, space);
						inv.setItem(8, space);
						p.openInventory(inv);
					} else {
						p.sendMessage("§cNot permission!");
					}
				}
			} else {
				sender.sendMessage("§cYou must be a Player!");
			}
		}

		// Returns true on every path, including calls with arguments, which do nothing, so Bukkit
		// never prints the command's usage text.
		return true;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		InventoryAction a = e.getAction();
		String nameInv = e.getInventory().getName();
		ItemStack clicked = e.getCurrentItem();
		ItemStack blood = e.getCursor();


		// The menu is identified only by its title string, so any inventory with this title gets
		// the same protection.
		if("§8Custom§cBlood".equals(nameInv)){
			// Dropping from the cursor while the menu is open is cancelled in the else branch;
			// every other action is examined below.
			if(a.equals(InventoryAction.DROP_ALL_CURSOR) == false && a.equals(InventoryAction.DROP_ONE_CURSOR) == false){
				if(clicked != null && clicked.getType().equals(Material.AIR) == false){
					// Clicks on the blood item or a filler pane are cancelled so neither can be
					// taken out; clicks on other items, such as those in the player's own
					// inventory, go through.
					if("§4§lBLOOD §7/ §4§lSANGRE".equals(clicked.getItemMeta().getDisplayName()) || "§a-".equals(clicked.getItemMeta().getDisplayName()))
						e.setCancelled(true);
				}
				// A save needs a non-air stack on the cursor and a click on the blood item; that
				// click was already cancelled above, so the menu item stays in place.
				if (blood != null && clicked != null && blood.getType().equals(Material.AIR) == false && clicked.getType().equals(Material.AIR) == false ) {
					if("§4§lBLOOD §7/ §4§lSANGRE".equals(clicked.getItemMeta().getDisplayName())){
						saveItem(p,blood);
					}
				}

			} else {
				e.setCancelled(true);
			}
		}
	}
	/**
	 * Stores the legacy numeric type id and data byte, e.g. a stack with id 351 and data 1 is
	 * saved as item.material 351 and item.data 1, then confirms both numbers in chat.
	 */
	public void saveItem(Player p, ItemStack item) {
		int material = item.getTypeId();
		int data = item.getData().getData();
		getConfig().set("item.material", material);
		getConfig().set("item.data", data);
		// Written to disk at once; the damage handlers read the new values through getConfig on
		// their next event.
		saveConfig();
		// The saved stack is taken off the cursor and put back into the player's inventory before
		// the GUI is closed.
		p.setItemOnCursor(null);
		p.getInventory().addItem(item);
		p.closeInventory();
		p.updateInventory();
		p.sendMessage("§8§lCustom§c§lBlood§f: §aBlood saved: §6Material: §e" + material + " §6Data: §e" + data);
	}
	
	@EventHandler
	public void drop(PlayerDropItemEvent e){
		Player p = e.getPlayer();
		// Items dropped while the menu view is open are deleted, matched by the open view's title.
		if("§8Custom§cBlood".equals(p.getOpenInventory().getTitle()))
			e.getItemDrop().remove();
	}
	@EventHandler
	public void onDamage(EntityDamageEvent e){
		// EntityDamageByEntityEvent also reaches this handler, so melee (ENTITY_ATTACK) is
		// excluded here and left to onEntityDamage; with the setting off this handler shows
		// nothing.
		if (getConfig().getBoolean("settings.BloodWithAnyDamage") && e.getCause() != EntityDamageEvent.DamageCause.ENTITY_ATTACK ) {
			// Players bleed here regardless of BloodInMobs; any other entity needs that setting.
			if(e.getEntity() instanceof Player){
				Player p = (Player) e.getEntity();
				Location loc = p.getLocation();
				// Raises the effect point one block above the entity's feet.
				loc.setY(loc.getY()+1);
				if(getConfig().getString("item.material") != null && getConfig().getString("item.data") != null){
					if(isInt(getConfig().getString("item.material")) && isInt(getConfig().getString("item.data"))){
						int material = getConfig().getInt("item.material");
						int data = getConfig().getInt("item.data");
						
						// The four stacks differ only in display name; onItemSpawn and
						// onItemPickup match on those names.
						ItemStack item1 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
						ItemMeta meta1 = item1.getItemMeta();
						meta1.setDisplayName("§4§lSaNgRE1");
						item1.setItemMeta(meta1);
						ItemStack item2 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
						ItemMeta meta2 = item2.getItemMeta();
						meta2.setDisplayName("§4§lSaNgRE2");
						item2.setItemMeta(meta2);
						ItemStack item3 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
						ItemMeta meta3 = item3.getItemMeta();
						meta3.setDisplayName("§4§lSaNgRE3");
						item3.setItemMeta(meta3);
						ItemStack item4 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
						ItemMeta meta4 = item4.getItemMeta();
						meta4.setDisplayName("§4§lSaNgRE4");
						item4.setItemMeta(meta4);

						// Only item1's type is checked, since all four share it; a block type
						// gives one step-sound effect and drops nothing.
						if(item1.getType().isBlock()){
							p.getWorld().playEffect(loc, Effect.STEP_SOUND, item1.getType());
						} else {
							p.getWorld().dropItem(loc, item1);
							p.getWorld().dropItem(loc, item2);
							p.getWorld().dropItem(loc, item3);
							p.getWorld().dropItem(loc, item4);
						}
					}
				}
			} else {
				if(getConfig().getBoolean("settings.BloodInMobs")){
					Entity entity = e.getEntity();
					Location loc = entity.getLocation();
					loc.setY(loc.getY()+1);
					if(getConfig().getString("item.material") != null && getConfig().getString("item.data") != null){
						if(isInt(getConfig().getString("item.material")) && isInt(getConfig().getString("item.data"))){
							int material = getConfig().getInt("item.material");
							int data = getConfig().getInt("item.data");
							

							ItemStack item1 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
							ItemMeta meta1 = item1.getItemMeta();
							meta1.setDisplayName("§4§lSaNgRE1");
							item1.setItemMeta(meta1);
							ItemStack item2 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
							ItemMeta meta2 = item2.getItemMeta();
							meta2.setDisplayName("§4§lSaNgRE2");
							item2.setItemMeta(meta2);
							ItemStack item3 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
							ItemMeta meta3 = item3.getItemMeta();
							meta3.setDisplayName("§4§lSaNgRE3");
							item3.setItemMeta(meta3);
							ItemStack item4 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
							ItemMeta meta4 = item4.getItemMeta();
							meta4.setDisplayName("§4§lSaNgRE4");
							item4.setItemMeta(meta4);

							if(item1.getType().isBlock()){
								entity.getWorld().playEffect(loc, Effect.STEP_SOUND, item1.getType());
							} else {
								entity.getWorld().dropItem(loc, item1);
								entity.getWorld().dropItem(loc, item2);
								entity.getWorld().dropItem(loc, item3);
								entity.getWorld().dropItem(loc, item4);
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e){
		// Any other cause has already bled in onDamage when BloodWithAnyDamage is true.
		if(getConfig().getBoolean("settings.BloodWithAnyDamage") && e.getCause() != EntityDamageEvent.DamageCause.ENTITY_ATTACK)
			return;
		// Only player-on-player hits bleed without BloodInMobs; e.g. a player hit by a zombie, or
		// by an arrow (damager is the arrow, not a player), takes the else branch and needs
		// BloodInMobs.
		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player){
			Player p = (Player) e.getEntity();
			Location loc = p.getLocation();
			loc.setY(loc.getY()+1);
			// Same lookup and effect steps as onDamage, so a change to the blood item's format
			// must be made in every handler.
			if(getConfig().getString("item.material") != null && getConfig().getString("item.data") != null){
				if(isInt(getConfig().getString("item.material")) && isInt(getConfig().getString("item.data"))){
					int material = getConfig().getInt("item.material");
					int data = getConfig().getInt("item.data");

					ItemStack item1 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
					ItemMeta meta1 = item1.getItemMeta();
					meta1.setDisplayName("§4§lSaNgRE1");
					item1.setItemMeta(meta1);
					ItemStack item2 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
					ItemMeta meta2 = item2.getItemMeta();
					meta2.setDisplayName("§4§lSaNgRE2");
					item2.setItemMeta(meta2);
					ItemStack item3 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
					ItemMeta meta3 = item3.getItemMeta();
					meta3.setDisplayName("§4§lSaNgRE3");
					item3.setItemMeta(meta3);
					ItemStack item4 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
					ItemMeta meta4 = item4.getItemMeta();
					meta4.setDisplayName("§4§lSaNgRE4");
					item4.setItemMeta(meta4);

					if(item1.getType().isBlock()){
						p.getWorld().playEffect(loc, Effect.STEP_SOUND, item1.getType());
					} else {
						p.getWorld().dropItem(loc, item1);
						p.getWorld().dropItem(loc, item2);
						p.getWorld().dropItem(loc, item3);
						p.getWorld().dropItem(loc, item4);
					}
				}
			}
		} else {
			if(getConfig().getBoolean("settings.BloodInMobs")){
				Entity entity = e.getEntity();
				Location loc = entity.getLocation();
				loc.setY(loc.getY()+1);
				if(getConfig().getString("item.material") != null && getConfig().getString("item.data") != null){
					if(isInt(getConfig().getString("item.material")) && isInt(getConfig().getString("item.data"))){
						int material = getConfig().getInt("item.material");
						int data = getConfig().getInt("item.data");
						

						ItemStack item1 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
						ItemMeta meta1 = item1.getItemMeta();
						meta1.setDisplayName("§4§lSaNgRE1");
						item1.setItemMeta(meta1);
						ItemStack item2 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
						ItemMeta meta2 = item2.getItemMeta();
						meta2.setDisplayName("§4§lSaNgRE2");
						item2.setItemMeta(meta2);
						ItemStack item3 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
						ItemMeta meta3 = item3.getItemMeta();
						meta3.setDisplayName("§4§lSaNgRE3");
						item3.setItemMeta(meta3);
						ItemStack item4 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
						ItemMeta meta4 = item4.getItemMeta();
						meta4.setDisplayName("§4§lSaNgRE4");
						item4.setItemMeta(meta4);

						if(item1.getType().isBlock()){
							entity.getWorld().playEffect(loc, Effect.STEP_SOUND, item1.getType());
						} else {
							entity.getWorld().dropItem(loc, item1);
							entity.getWorld().dropItem(loc, item2);
							entity.getWorld().dropItem(loc, item3);
							entity.getWorld().dropItem(loc, item4);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException on null as well, so null gives false; "12"
	 * gives true and "1.5" or "" give false.
	 */
	public static boolean isInt(String s)
	{
		try
		{
			Integer.parseInt(s);  
			return true;
		} catch (NumberFormatException nfe)
		{
			return false;
		}
	}
	
	@EventHandler
	public void onItemSpawn(ItemSpawnEvent e){
		final Item i = e.getEntity();
		// No separate null check is needed here because isInt already returns false for a missing
		// key.
		if(isInt(getConfig().getString("item.material")) && isInt(getConfig().getString("item.data"))){
			int material = getConfig().getInt("item.material");
			int data = getConfig().getInt("item.data");
			

			ItemStack item1 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
			ItemMeta meta1 = item1.getItemMeta();
			meta1.setDisplayName("§4§lSaNgRE1");
			item1.setItemMeta(meta1);
			ItemStack item2 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
			ItemMeta meta2 = item2.getItemMeta();
			meta2.setDisplayName("§4§lSaNgRE2");
			item2.setItemMeta(meta2);
			ItemStack item3 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
			ItemMeta meta3 = item3.getItemMeta();
			meta3.setDisplayName("§4§lSaNgRE3");
			item3.setItemMeta(meta3);
			ItemStack item4 = new ItemStack(Material.getMaterial(material), 1, (byte) data);
			ItemMeta meta4 = item4.getItemMeta();
			meta4.setDisplayName("§4§lSaNgRE4");
			item4.setItemMeta(meta4);
			ItemStack it = i.getItemStack();
			// ItemStack.equals compares type, durability, amount and meta, so only single items
			// carrying one of the four blood names match.
			if(it.equals(item1) || it.equals(item2) || it.equals(item3) || it.equals(item4)){
				// Blood drops are removed shortly after spawning
				new BukkitRunnable(){
					// Scheduled with a 15-tick delay and cancelled on its first run, so it runs
					// exactly once, about three quarters of a second after the item spawns.
					public void run() {
						i.setPickupDelay(60);
						i.remove();
						cancel();
					}
				}.runTaskTimer(Main.this, 15, 0);
			}
		}
	}
	
	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent e){
		ItemStack i = e.getItem().getItemStack();
		// Cancels pickup of any item named with one of the four blood tags, so blood can't be
		// collected before onItemSpawn removes it.
		if("§4§lSaNgRE1".equals(i.getItemMeta().getDisplayName()) || "§4§lSaNgRE2".equals(i.getItemMeta().getDisplayName()) || "§4§lSaNgRE3".equals(i.getItemMeta().getDisplayName()) || "§4§lSaNgRE4".equals(i.getItemMeta().getDisplayName())){
			e.setCancelled(true);
		}
	}
}
