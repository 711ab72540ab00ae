/*
 * Tests that run the plugin through the stub Server. Each test optionally writes a config.yml,
 * builds a fresh Server (which loads and enables the plugin named in plugin.yml), and feeds it
 * console-style lines. It then checks the world's effects and lying items, the player's
 * inventories, the printed log, and the saved config. The config file on disk is shared between
 * tests, so clean deletes it before each one. PLAYER and MOB are the effect lines expected one
 * block above where the player (0,64,0) and the mob (5,64,0) stand.
 */
package me.DorveVan.CustomBlood;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	/**
	 * This path is relative to the working directory. It matches the plugin's data folder only
	 * while plugin.yml names the plugin CustomBlood, because the stub server uses plugins/<name>.
	 */
	static final Path CONFIG = Path.of("plugins/CustomBlood/config.yml");
	/**
	 * Config with only item material 331. With it, damage is expected to drop items rather than
	 * play a block effect.
	 */
	static final String ITEM = "item:\n  material: 331\n";
	static final String PLAYER = "STEP_SOUND REDSTONE_BLOCK at 0.0,65.0,0.0", MOB = "STEP_SOUND REDSTONE_BLOCK at 5.0,65.0,0.0";

	@Before
	public void clean() throws Exception {
		// Runs before each test, so a config written by an earlier test is never read as present.
		Files.deleteIfExists(CONFIG);
	}

	/**
	 * A null config leaves the file absent. The file is written before the Server is built,
	 * because building it enables the plugin, which is when the default config gets written.
	 */
	static Server start(String config, String... lines) throws Exception {
		if (config != null) {
			Files.createDirectories(CONFIG.getParent());
			Files.writeString(CONFIG, config);
		}
		Server server = new Server();
		// Server.run parses each line as if typed at the console. It logs unreadable lines instead
		// of throwing.
		for (String line : lines)
			server.run(line);
		return server;
	}

	/**
	 * Renders each lying item as stack text plus location, such as 264:0 at 0.0,64.0,0.0, in spawn
	 * order, so tests can compare plain strings.
	 */
	static List<String> lying(Server server) {
		List<String> items = new ArrayList<String>();
		for (Item item : server.world.items)
			items.add(item.getItemStack() + " at " + item.getLocation());
		return items;
	}

	@Test
	public void enableWritesTheDefaultConfigOnlyWhenAbsent() throws Exception {
		start(null);
		assertTrue(Files.readString(CONFIG).contains("material: 152"));
		// ITEM is written before this start, so the equality below shows that enabling left an
		// existing file untouched.
		start(ITEM);
		assertEquals(ITEM, Files.readString(CONFIG));
	}

	@Test
	public void screenShowsTheBloodBetweenPanes() throws Exception {
		// op comes first because the stub's hasPermission is just the operator flag.
		Inventory inv = start(null, "op", "/customblood").player.getOpenInventory();
		assertEquals("§8Custom§cBlood", inv.getTitle());
		assertEquals("152:0 §4§lBLOOD §7/ §4§lSANGRE", inv.getItem(4).toString());
		assertEquals(2, inv.getItem(4).getItemMeta().getLore().size());
		// Slot 4 holds the blood; each of the other eight slots is expected to hold a 160:8 pane
		// named -.
		for (int slot : new int[] { 0, 1, 2, 3, 5, 6, 7, 8 })
			assertEquals("160:8 §a-", inv.getItem(slot).toString());
	}

	@Test
	public void screenNeedsThePermissionAndAPlayer() throws Exception {
		// The slash form comes from the player, who is not op here; the bare form comes from the
		// console.
		Server server = start(null, "/customblood", "customblood");
		assertEquals(List.of("[player] §cNot permission!", "[console] §cYou must be a Player!"), server.log);
	}

	@Test
	public void nonNumericSettingsShowRedstoneAndBleedNothing() throws Exception {
		// A bad material and a bad data value must fall back the same way: the screen shows
		// REDSTONE, and neither the damage nor the attack plays an effect.
		for (String config : new String[] { "item:\n  material: abc\n", "item:\n  data: x\n" }) {
			Server server = start(config, "op", "/customblood", "damage FALL", "attack player player");
			assertEquals(Material.REDSTONE, server.player.getOpenInventory().getItem(4).getType());
			assertEquals(List.of(), server.world.effects);
		}
	}

	@Test
	public void clickingTheBloodWithAStackSavesIt() throws Exception {
		// click 4 351:1 puts 351:1 on the cursor and clicks slot 4 with PICKUP_ALL.
		Server server = start(null, "op", "/customblood", "click 4 351:1");
		assertTrue(Files.readString(CONFIG).contains("material: 351\n  data: 1\n"));
		// The cursor stack is expected back in the player's first slot with the screen closed, so
		// getOpenInventory falls back to the player's own inventory.
		assertEquals("351:1", server.player.getInventory().getItem(0).toString());
		assertNull(server.player.getInventory().getItem(1));
		assertSame(server.player.getInventory(), server.player.getOpenInventory());
		assertTrue(server.log.contains("[player] §8§lCustom§c§lBlood§f: §aBlood saved: §6Material: §e351 §6Data: §e1"));
	}

	@Test
	public void screenClicksAreCancelledAndSaveOnlyAStackOnTheCursor() throws Exception {
		// Three clicks, all cancelled: slot 4 with an empty cursor, a pane slot with a stack, and
		// slot 4 with DROP_ALL_CURSOR. None of them saves, so the default 152 stays.
		Server server = start(null, "op", "/customblood", "click 4", "click 0 351:1", "click 4 351:1 DROP_ALL_CURSOR");
		assertEquals(3, Collections.frequency(server.log, "click cancelled"));
		assertTrue(Files.readString(CONFIG).contains("material: 152"));
	}

	@Test
	public void itemsThrownWithTheScreenOpenAreRemoved() throws Exception {
		// The diamond dropped before the screen opened stays; the 351:1 dropped while the screen
		// is open is removed.
		Server server = start(null, "drop 264", "op", "/customblood", "drop 351:1");
		assertEquals(List.of("264:0 at 0.0,64.0,0.0"), lying(server));
	}

	@Test
	public void anyDamageBleedsBlocksAsAnEffect() throws Exception {
		assertEquals(List.of(PLAYER, MOB), start(null, "damage FALL", "damage LAVA mob").world.effects);
	}

	@Test
	public void anyDamageDropsFourNamedStacksOfAnItem() throws Exception {
		// Stacks SaNgRE1 to SaNgRE4 are expected in that order, all at the player's spot one block
		// up.
		Server server = start(ITEM, "damage FALL");
		assertEquals(4, lying(server).size());
		for (int i = 1; i <= 4; i++)
			assertEquals("331:0 §4§lSaNgRE" + i + " at 0.0,65.0,0.0", lying(server).get(i - 1));
		assertEquals(List.of(), server.world.effects);
	}

	@Test
	public void anyDamageCanBeOffAndLeavesAttacksToTheAttackHandler() throws Exception {
		assertEquals(List.of(), start("settings:\n  BloodWithAnyDamage: false\n", "damage FALL", "damage FALL mob").world.effects);
		// ENTITY_ATTACK damage alone plays nothing; those hits are expected to bleed through the
		// attack event instead.
		assertEquals(List.of(), start(null, "damage ENTITY_ATTACK", "damage ENTITY_ATTACK mob").world.effects);
	}

	@Test
	public void attacksBleedOncePerHit() throws Exception {
		// Each attack bleeds once, at the victim: the player, then the mob, then the player.
		assertEquals(List.of(PLAYER, MOB, PLAYER), start(null, "attack player player", "attack player mob", "attack mob player").world.effects);
	}

	@Test
	public void mobsBleedOnlyWithBloodInMobs() throws Exception {
		// With BloodInMobs false, only two effects, both at the player, are expected from these
		// five events.
		Server server = start("settings:\n  BloodInMobs: false\n", "damage FALL mob", "attack player mob", "attack mob player", "attack player player", "damage FALL");
		assertEquals(List.of(PLAYER, PLAYER), server.world.effects);
	}

	@Test
	public void onlyBloodVanishesFifteenTicksLater() throws Exception {
		// After 14 ticks the four blood stacks and the dropped 331 still lie, five items in all.
		Server server = start(ITEM, "damage FALL", "drop 331", "wait 14");
		assertEquals(5, server.world.items.size());
		server.run("wait 1");
		// One more tick leaves only the player's unnamed drop, lying at the player's own height of
		// 64.
		assertEquals(List.of("331:0 at 0.0,64.0,0.0"), lying(server));
	}

	@Test
	public void onlyBloodCannotBePickedUp() throws Exception {
		// pickup tries every lying item; the four blood stacks stay and only the dropped 331
		// reaches slot 0.
		Server server = start(ITEM, "damage FALL", "drop 331", "pickup");
		assertEquals(4, server.world.items.size());
		assertEquals("331:0", server.player.getInventory().getItem(0).toString());
	}
}
