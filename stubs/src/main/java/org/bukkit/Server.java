// Stand-in of the game server: loads plug-in jars from their plugin.yml, then ticks 20 times a
// second, running console lines and the scheduler's due tasks. Its lines are listed in README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static final List<String> ARMOR = Arrays.asList("helmet", "chestplate", "leggings", "boots");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final Queue<String> lines = new ConcurrentLinkedQueue<String>();
	private boolean running = true;

	public Server() {
		// Each new Server replaces the one Bukkit hands out, whereas the game's Bukkit.setServer
		// refuses to set a second server.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		// Only an exact name, in any case, is found here; the game server's getPlayer also matches
		// a player by the start of the name.
		return players.get(name.toLowerCase());
	}

	public void load(File jar) throws Exception {
		load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
	}

	// Reads name, main and commands from the loader's plugin.yml, creates main and enables it.
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> yml;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init((String) yml.get("name"));
		pluginManager.addPlugin(plugin);
		plugins.add(plugin);
		for (String command : ((Map<String, Object>) yml.get("commands")).keySet()) commands.put(command.toLowerCase(), plugin);
		plugin.onEnable();
	}

	// One tick: the console lines that have arrived, then the scheduler's due tasks.
	public void tick() {
		for (String line; (line = lines.poll()) != null;) {
			try {
				run(line);
			} catch (Exception e) {
				System.out.println("Could not run '" + line + "': " + e);
			}
		}
		scheduler.tick();
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		switch (words[0]) {
		case "join":
			players.put(words[1].toLowerCase(), new Player(words[1], words.length > 2 && words[2].equals("op")));
			break;
		case "give":
			ItemStack item = new ItemStack(Material.valueOf(words[3]), 1);
			int piece = ARMOR.indexOf(words[2]);
			if (piece >= 0) player.getEquipment().armor[piece] = item;
			else player.getInventory().setItem(Integer.parseInt(words[2]), item);
			break;
		case "inv":
			for (int i = 0; i < 4; i++) console.sendMessage(ARMOR.get(i) + ": " + Objects.toString(player.getEquipment().armor[i], "none"));
			for (int i = 0; i < 36; i++) {
				if (player.getInventory().getItem(i) != null) console.sendMessage(i + ": " + player.getInventory().getItem(i));
			}
			break;
		case "click":
			click(player, words[2]);
			break;
		case "as":
			command(player, Arrays.copyOfRange(words, 2, words.length));
			break;
		case "stop":
			for (JavaPlugin plugin : plugins) plugin.onDisable();
			running = false;
			break;
		default:
			command(console, words);
		}
	}

	// A shift-click on the slot, or on the first slot holding that material: the listeners get the
	// click, then an armour piece moves to its armour slot if that is empty.
	private void click(Player player, String target) throws ReflectiveOperationException {
		PlayerInventory inventory = player.getInventory();
		int slot = -1;
		if (target.matches("\\d+")) slot = Integer.parseInt(target);
		else for (int i = 35; i >= 0; i--) {
			if (inventory.getItem(i) != null && inventory.getItem(i).getType().name().equals(target)) slot = i;
		}
		ItemStack item = slot < 0 ? null : inventory.getItem(slot);
		pluginManager.callEvent(new InventoryClickEvent(player, item));
		if (item == null) return;
		int piece = ARMOR.indexOf(item.getType().name().replaceAll(".*_", "").toLowerCase());
		EntityEquipment equipment = player.getEquipment();
		if (piece >= 0 && equipment.armor[piece] == null) {
			equipment.armor[piece] = item;
			inventory.setItem(slot, null);
		}
	}

	private void command(CommandSender sender, String[] words) {
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) System.out.println("Unknown command: " + words[0]);
		else plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String jar : args) server.load(new File(jar));
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) server.lines.add(line);
			} catch (Exception e) {
				System.out.println(e);
			}
			server.lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (server.running) {
			server.tick();
			Thread.sleep(50);
		}
		System.exit(0);
	}
}
