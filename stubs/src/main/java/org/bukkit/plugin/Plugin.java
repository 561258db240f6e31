// Stand-in of the server API's plug-in, known to the server by its name.
package org.bukkit.plugin;

public interface Plugin {
	String getName();
}
