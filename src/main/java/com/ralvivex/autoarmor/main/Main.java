/*
 * Declares a class shaped like a Bukkit plugin entry point, with a command handler and enable and
 * disable hooks, but its constructor and every method throw java.lang.Error unconditionally with a
 * fixed message. As a result, no instance can be built and none of the methods returns normally.
 * No state is shared, and no call order matters, because every path ends in the same kind of
 * throw.
 */
package com.ralvivex.autoarmor.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class Main {

	public String prefix;

	/**
	 * The constructor throws before it returns, and any subclass constructor must chain to it
	 * through super(). So no Main object can ever exist, and the instance methods below can never
	 * be reached through an instance.
	 */
	public Main() {
		throw new Error("Unresolved compilation problems: \n\tThe declared package \"me.darth.karma.main\" does not match the expected package \"com.ralvivex.autoarmor.main\"\n\tThe import org.bukkit cannot be resolved\n\tThe import org.bukkit cannot be resolved\n\tThe import org.bukkit cannot be resolved\n\tThe import org.bukkit cannot be resolved\n\tThe import org.bukkit cannot be resolved\n\tThe import org.bukkit cannot be resolved\n\tThe import me cannot be resolved\n\tThe import net cannot be resolved\n\tJavaPlugin cannot be resolved to a type\n\tCommandSender cannot be resolved to a type\n\tCommand cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tBukkit cannot be resolved\n\tme cannot be resolved\n\tBukkit cannot be resolved\n\tBukkit cannot be resolved\n\tme cannot be resolved\n\tThe method onEnable() of type Main must override or implement a supertype method\n\tThe method getServer() is undefined for the type Main\n\tChatColor cannot be resolved to a variable\n\tThe method getServer() is undefined for the type Main\n\tFly cannot be resolved to a type\n\tThe method getServer() is undefined for the type Main\n\tChatColor cannot be resolved to a variable\n\tChatColor cannot be resolved to a variable\n\tChatColor cannot be resolved to a variable\n\tThe method getServer() is undefined for the type Main\n\tAutoArmor cannot be resolved to a type\n\tThe method getServer() is undefined for the type Main\n\tChatColor cannot be resolved to a variable\n\tChatColor cannot be resolved to a variable\n\tChatColor cannot be resolved to a variable\n\tPlayer cannot be resolved to a type\n\tBukkit cannot be resolved\n\tme cannot be resolved\n\tme cannot be resolved\n\tme cannot be resolved\n\tme cannot be resolved\n\tme cannot be resolved\n\tThe constructor ArrayList<Material>(Collection<? extends Material>) refers to the missing type Material\n\tMaterial cannot be resolved to a type\n\tThe method asList(Material...) from the type Arrays refers to the missing type Material\n\tThe method onDisable() of type Main must override or implement a supertype method\n\tThe method getServer() is undefined for the type Main\n\tChatColor cannot be resolved to a variable\n");
	}

	/**
	 * The parameters match Bukkit's command callback, where the boolean return tells the server
	 * whether the command was used correctly. This body throws before any check, so it never
	 * produces true or false.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		throw new Error("Unresolved compilation problems: \n\tCommandSender cannot be resolved to a type\n\tCommand cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tPlayer cannot be resolved to a type\n\tBukkit cannot be resolved\n\tme cannot be resolved\n\tBukkit cannot be resolved\n\tBukkit cannot be resolved\n\tme cannot be resolved\n");
	}

	/**
	 * Error is unchecked, so no throws clause is needed here. A caller that catches only Exception
	 * will not intercept it; the throw passes through such handlers to whatever catches Throwable
	 * or Error.
	 */
	public void onEnable() {
		throw new Error("Unresolved compilation problems: \n\tThe method onEnable() of type Main must override or implement a supertype method\n\tThe method getServer() is undefined for the type Main\n\tChatColor cannot be resolved to a variable\n\tThe method getServer() is undefined for the type Main\n\tFly cannot be resolved to a type\n\tThe method getServer() is undefined for the type Main\n\tChatColor cannot be resolved to a variable\n\tChatColor cannot be resolved to a variable\n\tChatColor cannot be resolved to a variable\n\tThe method getServer() is undefined for the type Main\n\tAutoArmor cannot be resolved to a type\n\tThe method getServer() is undefined for the type Main\n\tChatColor cannot be resolved to a variable\n\tChatColor cannot be resolved to a variable\n\tChatColor cannot be resolved to a variable\n\tPlayer cannot be resolved to a type\n\tBukkit cannot be resolved\n\tme cannot be resolved\n\tme cannot be resolved\n\tme cannot be resolved\n\tme cannot be resolved\n\tme cannot be resolved\n\tThe constructor ArrayList<Material>(Collection<? extends Material>) refers to the missing type Material\n\tMaterial cannot be resolved to a type\n\tThe method asList(Material...) from the type Arrays refers to the missing type Material\n");
	}

	/**
	 * This hook throws Error like the others. Any shutdown logic a caller expects to run after
	 * this call never gets control from this method.
	 */
	public void onDisable() {
		throw new Error("Unresolved compilation problems: \n\tThe method onDisable() of type Main must override or implement a supertype method\n\tThe method getServer() is undefined for the type Main\n\tChatColor cannot be resolved to a variable\n");
	}
}
