// Stand-in of the server API's listener: a class whose @EventHandler methods take events.
package org.bukkit.event;

public interface Listener {
}
