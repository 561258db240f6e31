// Stand-in of the server API's worn armour: helmet, chestplate, leggings, boots, each null when
// nothing is worn there.
package org.bukkit.inventory;

public class EntityEquipment {
	// In helmet, chestplate, leggings, boots order, for the stand-in server.
	public final ItemStack[] armor = new ItemStack[4];

	public ItemStack getHelmet() {
		return armor[0];
	}

	public void setHelmet(ItemStack item) {
		armor[0] = item;
	}

	public ItemStack getChestplate() {
		return armor[1];
	}

	public void setChestplate(ItemStack item) {
		armor[1] = item;
	}

	public ItemStack getLeggings() {
		return armor[2];
	}

	public void setLeggings(ItemStack item) {
		armor[2] = item;
	}

	public ItemStack getBoots() {
		return armor[3];
	}

	public void setBoots(ItemStack item) {
		armor[3] = item;
	}
}
