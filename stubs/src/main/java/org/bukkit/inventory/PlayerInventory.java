// Stand-in of the server API's player inventory: slots 0 to 35.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36);
	}
}
