// Stand-in of the server API's inventory: numbered slots, each empty (null) or holding a stack.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	// Takes each stack's amount of its type out of the slots, first slot first.
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] == null || slots[i].getType() != item.getType()) continue;
				int taken = Math.min(left, slots[i].amount);
				left -= taken;
				slots[i].amount -= taken;
				if (slots[i].amount == 0) slots[i] = null;
			}
		}
	}
}
