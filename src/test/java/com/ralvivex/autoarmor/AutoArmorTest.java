/*
 * Runs the AutoArmor plug-in inside the test Server and checks what it prints and what it does to
 * Steve's armour and inventory. Before each test, standard output is redirected into a buffer, a
 * fresh Server loads the plug-in through plugin.yml on the test class path, and Steve and Alex
 * join, neither as op. Tests then feed console lines with server.run, which act at once, and
 * advance the scheduler with ticks. The plug-in's state is read back through AutoArmor's static
 * getStart, getTimes, getResult and cooldown.
 */
package com.ralvivex.autoarmor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the plug-in through the stand-in server, loaded from its build output and plugin.yml.
class AutoArmorTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;
	private Player steve;

	@BeforeEach
	void start() throws Exception {
		// The console and players both print with System.out, so every message of a test lands in
		// out, where assertPrinted reads it.
		System.setOut(new PrintStream(out, true, UTF_8));
		// The constructor points Bukkit at this server, so the plug-in's Bukkit calls reach the
		// current test's server.
		server = new Server();
		server.load(getClass().getClassLoader());
		server.run("join Steve");
		server.run("join Alex");
		steve = server.getPlayer("Steve");
	}

	@AfterEach
	void restoreOutput() {
		// Without this, later tests would keep printing into this test's buffer.
		System.setOut(stdout);
	}

	private void assertPrinted(String text) {
		// The buffer holds everything since start, so text printed by any earlier step of the test
		// also satisfies the check.
		assertTrue(out.toString(UTF_8).contains(text), () -> "missing " + text + " in:\n" + out.toString(UTF_8));
	}

	/**
	 * The scheduler's counter starts at 0 and a task given delay d before any tick is due at d, so
	 * it runs on the (d + 1)th call: delay 20 needs 21 ticks.
	 */
	private void ticks(int count) {
		for (int i = 0; i < count; i++) server.tick();
	}

	@Test
	void enablesAndDisables() throws Exception {
		assertPrinted("§e[§bAuto§9Armor§e] §aEnabled!");
		assertTrue(server.getPluginManager().getPlugin("AutoArmor") instanceof Main);
		server.run("stop");
		assertPrinted("§e[§bAuto§9Armor§e] §cDisabled!");
	}

	@Test
	void showsUsageWithoutUser() throws Exception {
		server.run("autoarmor");
		assertPrinted("§6[v§d1.2§6]\n§5Usage: §6/autoarmor <User>");
	}

	@Test
	void refusesPlayerWithoutPermission() throws Exception {
		// as runs the command with Alex as sender, and a Player joined without op has no
		// permission; the console used elsewhere has them all.
		server.run("as Alex autoarmor Steve");
		assertPrinted("[Alex] §bAuto§9Armor§6> §cYou must have the §6AutoArmor.Test §cpermission");
		// A null start means no check began for Steve.
		assertNull(AutoArmor.getStart(steve));
	}

	@Test
	void reportsUnknownUser() throws Exception {
		server.run("autoarmor Nobody");
		assertPrinted("§cUser not found!");
	}

	@Test
	void timesClicksThenRestoresAndReports() throws Exception {
		// helmet is an armour word, so the iron helmet is worn rather than put in a slot.
		server.run("give Steve helmet IRON_HELMET");
		ItemStack helmet = steve.getEquipment().getHelmet();
		// Dirt up to the helmet's range 8-12, iron boots up to the chestplate's 14-17, the rest empty,
		// but for Steve's own diamond chestplate and helmet before the planted ones.
		for (int slot = 0; slot <= 17; slot++) server.run("give Steve " + slot + (slot <= 12 ? " DIRT" : " IRON_BOOTS"));
		server.run("give Steve 0 DIAMOND_CHESTPLATE");
		server.run("give Steve 13 DIAMOND_HELMET");
		ItemStack[] before = new ItemStack[36];
		// References, not copies, so the later assertSame checks that the very same objects come
		// back.
		for (int slot = 0; slot < 36; slot++) before[slot] = steve.getInventory().getItem(slot);
		server.run("autoarmor Steve");
		assertNull(steve.getEquipment().getHelmet());
		// click takes the lowest slot holding that material and calls the listeners before moving
		// it to an empty armour slot.
		server.run("click Steve DIAMOND_HELMET");
		server.run("click Steve DIAMOND_LEGGINGS");
		long start = AutoArmor.getStart(steve);
		assertTrue(AutoArmor.getTimes(steve).get(0) >= start);
		// -1 marks a piece not equipped; the chestplate was never clicked.
		assertEquals(-1L, AutoArmor.getTimes(steve).get(1));
		// Fixing the times makes the report exact: 250 ms after start prints 0.25 seconds, 500 ms
		// prints 0.5.
		AutoArmor.getTimes(steve).set(0, start + 250);
		AutoArmor.getTimes(steve).set(2, start + 500);
		// The tick the command ran in, then the 20 of the check.
		ticks(21);
		// One entry per piece in helmet, chestplate, leggings, boots order, true for the two
		// clicked.
		assertEquals(Arrays.asList(true, false, true, false), AutoArmor.getResult(steve));
		// assertSame, since ItemStack.equals only compares type and amount; the restored helmet
		// must be Steve's own object.
		assertSame(helmet, steve.getEquipment().getHelmet());
		// Steve wore no leggings, so the clicked ones come off again.
		assertNull(steve.getEquipment().getLeggings());
		for (int slot = 0; slot < 36; slot++) assertSame(before[slot], steve.getInventory().getItem(slot), "slot " + slot);
		// The report is expected ten ticks after the restore.
		ticks(10);
		assertPrinted("Steve's Results:\n§6User §4equipped §6their §dHelmet §6in §c0.25§6 seconds.\n§6User §2didn't equip §6their §dChestplate§6.\n"
				+ "§6User §4equipped §6their §dLeggings §6in §c0.5§6 seconds.\n§6User §2didn't equip §6their §dBoots§6.");
	}

	@Test
	void plantsPiecesInTheirRangesAndTakesThemBack() throws Exception {
		Map<Material, Set<Integer>> seen = new EnumMap<Material, Set<Integer>>(Material.class);
		// Every slot of each range must show up at least once for the sets to match, hence many
		// checks.
		for (int check = 0; check < 100; check++) {
			server.run("autoarmor Steve");
			for (int slot = 0; slot < 36; slot++) {
				ItemStack item = steve.getInventory().getItem(slot);
				if (item != null) seen.computeIfAbsent(item.getType(), type -> new TreeSet<Integer>()).add(slot);
			}
			// 21 ticks for the restore plus 10 for the report, as in the test above.
			ticks(31);
			for (int slot = 0; slot < 36; slot++) assertNull(steve.getInventory().getItem(slot));
			// Clears the window so the next loop's command is not refused as ongoing.
			AutoArmor.cooldown.remove(steve);
		}
		assertEquals(Set.of(8, 9, 10, 11, 12), seen.get(Material.DIAMOND_HELMET));
		assertEquals(Set.of(14, 15, 16, 17), seen.get(Material.DIAMOND_CHESTPLATE));
		assertEquals(Set.of(19, 20, 21, 22), seen.get(Material.DIAMOND_LEGGINGS));
		assertEquals(Set.of(25, 26, 27), seen.get(Material.DIAMOND_BOOTS));
	}

	@Test
	void holdsOneSecondWindow() throws Exception {
		server.run("give Steve helmet IRON_HELMET");
		server.run("autoarmor Steve");
		server.run("autoarmor Steve");
		assertPrinted("§cThere is an ongoing AutoArmor check for that user!");
		// A start 1000 ms back puts the window just over, so the click is not timed.
		long expired = System.currentTimeMillis() - 1000;
		AutoArmor.cooldown.put(steve, expired);
		server.run("click Steve DIAMOND_HELMET");
		assertEquals(-1L, AutoArmor.getTimes(steve).get(0));
		// A lagging server: the second passed before the check's task ran.
		server.run("autoarmor Steve");
		// The old check's start stays, as its task has not run yet.
		assertEquals(expired, AutoArmor.getStart(steve));
		ticks(21);
		// The check's task has run and put the iron helmet back.
		assertEquals(Material.IRON_HELMET, steve.getEquipment().getHelmet().getType());
		server.run("autoarmor Steve");
		// With the old check finished, a new one begins with a fresh start time.
		assertNotEquals(expired, AutoArmor.getStart(steve));
	}
}
