// Stand-in of the server API's human entity: a name, an inventory and worn armour.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity {
	String getName();

	PlayerInventory getInventory();

	EntityEquipment getEquipment();
}
