/*
 * Handles the /autoarmor command: with no arguments it prints usage, and with one player name it
 * checks the AutoArmor.Test permission, starts a check through AutoArmor.autoArmor and later sends
 * a per-piece report. The report runs 30 ticks after the check starts, after the 20-tick check
 * task, so the result flags are set by then. onEnable registers the click listener that supplies
 * the click times.
 */
package com.ralvivex.autoarmor;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public final String prefix = "§bAuto§9Armor§6> ";
	public static double version = 1.2;
	
	/**
	 * Builds one report line, showing the time only when detected after a recorded click (ftime
	 * isn't -1); for example stime 5000 and ftime 5350 give 0.35 seconds.
	 */
	public String structure(String armor, boolean detected, long stime, long ftime) {
		String statement = "§6User ";
		if (detected) statement += "§4equipped "; else statement += "§2didn't equip ";
		statement += "§6their §d" + armor;
		if (detected && ftime >= 0) 
		{
			double time = (double) (ftime - stime) / 1000;
			statement += " §6in §c" + time + "§6 seconds.";
		} else statement += "§6.";
		return statement;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("autoarmor")) {
			// Two or more arguments fall through both branches, send nothing and still return
			// true.
			if (args.length == 0) {
				sender.sendMessage("§1====================\n§bAuto§9Armor §6by §2Plugin_Author §6[v§d" + version + "§6]\n§5Usage: §6/autoarmor <User> §7Tests a user for AutoArmor\n§1====================");
			} else if (args.length == 1) {
				if (!sender.hasPermission("AutoArmor.Test")) {
					sender.sendMessage(prefix + "§cYou must have the §6AutoArmor.Test §cpermission to use this command!");
					return true;
				}
				final Player target = Bukkit.getPlayer(args[0]);
				if (target == null) {
					sender.sendMessage(prefix + "§cUser not found!  §6/autoarmor <Online Player>");
					return true;
				}
				
				// False means a check for this player began less than 1000 ms ago; the testing
				// message is sent either way.
				boolean executed = AutoArmor.autoArmor(target);
				sender.sendMessage(prefix + "§bTesting user...");
				if (!executed) sender.sendMessage(prefix + " §cThere is an ongoing AutoArmor check for that user!");
				else { 
					// Read now, so a new check on this user before the report doesn't replace them.
					ArrayList<Boolean> results = AutoArmor.getResult(target);
					ArrayList<Long> times = AutoArmor.getTimes(target);
					// The start comes from the cooldown map that autoArmor set for this
					// check.
					Long start = AutoArmor.getStart(target);
					// 30 ticks, ten after the check task, so the flags and click times are final.
					Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getServer().getPluginManager().getPlugin("AutoArmor"), new Runnable() {
						public void run() {
							sender.sendMessage(prefix + target.getName() + "'s Results:\n" + 
									structure("Helmet", results.get(0), start, times.get(0)) + "\n" + 
									structure("Chestplate", results.get(1), start, times.get(1)) + "\n" + 
									structure("Leggings", results.get(2), start, times.get(2)) + "\n" + 
									structure("Boots", results.get(3), start, times.get(3)));
						}
					}, 30);
				}
				
			}
			// Returning true tells Bukkit the command was handled, so it shows no usage text.
			return true;
		} else {
			return false;
		}
	}
	
	public void onEnable() {
		// Registering the listener is what lets click times be recorded during checks.
		getServer().getPluginManager().registerEvents(new AutoArmor(), this);
		getServer().getConsoleSender().sendMessage("§e[§bAuto§9Armor§e] §aEnabled!");
	}
	
	public void onDisable() {
		getServer().getConsoleSender().sendMessage("§e[§bAuto§9Armor§e] §cDisabled!");
	}
}
