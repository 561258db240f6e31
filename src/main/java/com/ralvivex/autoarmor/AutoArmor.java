/*
 * Runs a timed equip test on a player: it takes off their worn armor, plants four diamond armor
 * pieces in random inventory slots, records when each is clicked, and one second later checks
 * which pieces ended up worn before putting everything back. autoArmor starts a check and stamps
 * its start in cooldown, the click handler fills times only inside that one-second window, and a
 * delayed task sets the flags in the results list. All per-player state sits in static maps keyed
 * by player, which Main reads through the getters after the check task has run.
 */
package com.ralvivex.autoarmor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class AutoArmor implements Listener {	
    /**
     * Worn pieces saved before the test, in helmet, chestplate, leggings, boots order; this index
     * order is shared by every list here.
     */
    public static Map<Player, ArrayList<ItemStack>> armorRestore = new HashMap<Player, ArrayList<ItemStack>>();
    /**
     * Whatever sat in each chosen slot before a diamond piece replaced it, index-aligned with the
     * slot numbers in itemLocations.
     */
    public static Map<Player, ArrayList<ItemStack>> itemRestore = new HashMap<Player, ArrayList<ItemStack>>();
    public static Map<Player, ArrayList<Integer>> itemLocations = new HashMap<Player, ArrayList<Integer>>();
    /**
     * Flags start false and become true when the delayed check finds that diamond piece worn.
     */
    public static Map<Player, ArrayList<Boolean>> result = new HashMap<Player, ArrayList<Boolean>>();    
    /**
     * Start time in milliseconds of the latest check; it serves both as the one-second lock and as
     * the base for click timing.
     */
    public static Map<Player, Long> cooldown = new HashMap<Player, Long>();
    /**
     * Last click time per piece, -1 until clicked; keyed by HumanEntity because clicks report
     * getWhoClicked.
     */
    public static Map<HumanEntity, ArrayList<Long>> times = new HashMap<HumanEntity, ArrayList<Long>>();
    
	/**
	 * Returns null before the player's first check; each check starts a new list of -1 values.
	 */
	public static ArrayList<Long> getTimes(Player p) {
		return times.get(p);
	}
	
	public static ArrayList<Boolean> getResult(Player p) {
		return result.get(p);
	}
	
	public static Long getStart(Player p) {
		return cooldown.get(p);
	}
    
    // Records when each test armor piece is clicked while a check is running
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
    	// Only clicks within 1000 ms of a check start count: with a start of 5000, a click at 5999
    	// is recorded but one at 6000 is not.
    	if (cooldown.containsKey(e.getWhoClicked())) {    	
        	if ((cooldown.get(e.getWhoClicked()) + 1000) > System.currentTimeMillis()) {
        		// The list is created before the null check below, so even a click on an empty
        		// slot leaves a list of -1 sentinels.
        		if (!times.containsKey(e.getWhoClicked())) times.put(e.getWhoClicked(), new ArrayList<Long>(Arrays.asList((long) -1, (long) -1, (long) -1, (long) -1)));
        		ArrayList<Long> clickTimes = times.get(e.getWhoClicked());
        		if (e.getCurrentItem() == null) return;
        		// Each diamond type maps to its fixed index, and a later click on the same piece
        		// overwrites the earlier time.
        		if (e.getCurrentItem().getType().equals(Material.DIAMOND_HELMET)) clickTimes.set(0, System.currentTimeMillis());
        		else if (e.getCurrentItem().getType().equals(Material.DIAMOND_CHESTPLATE)) clickTimes.set(1, System.currentTimeMillis());
        		else if (e.getCurrentItem().getType().equals(Material.DIAMOND_LEGGINGS)) clickTimes.set(2, System.currentTimeMillis());
        		else if (e.getCurrentItem().getType().equals(Material.DIAMOND_BOOTS)) clickTimes.set(3, System.currentTimeMillis());
        	}
    	}
    }
	
	/**
	 * Returns false and changes nothing if a check began less than 1000 ms ago or its task has not
	 * yet put the player's items back; otherwise it starts a new check and returns true.
	 */
	public static boolean autoArmor(final Player p) {
		if (cooldown.containsKey(p))
    		if ((cooldown.get(p) + 1000) > System.currentTimeMillis()) return false;
		// On a lagging server the task can still be due after 1000 ms.
		if (armorRestore.containsKey(p)) return false;
		// The start is stamped before any inventory change, so a second call inside the window is
		// refused.
		cooldown.put(p, System.currentTimeMillis());
		times.put(p, new ArrayList<Long>(Arrays.asList(-1L, -1L, -1L, -1L)));
		final PlayerInventory inv = p.getInventory();
		// This list is captured by the delayed task and also stored in result, so flags set later
		// show through getResult.
		final ArrayList<Boolean> results = new ArrayList<Boolean>(Arrays.asList(false, false, false, false));
		
		EntityEquipment wearing = p.getEquipment();
        // Saved before clearing, since the setters below empty these slots.
        armorRestore.put(p, new ArrayList<ItemStack>(Arrays.asList(wearing.getHelmet(), wearing.getChestplate(), wearing.getLeggings(), wearing.getBoots())));
        if (wearing.getHelmet() != null) wearing.setHelmet(null);
        if (wearing.getChestplate() != null) wearing.setChestplate(null);
        if (wearing.getLeggings() != null) wearing.setLeggings(null);
        if (wearing.getBoots() != null) wearing.setBoots(null);
		
        // Slots fall in 8–12, 14–17, 19–22 and 25–27; the ranges don't overlap, so the four pieces
        // always land in distinct slots.
        final int slot1 = (new Random().nextInt(5) + 8);
        final int slot2 = (new Random().nextInt(4) + 14);
        final int slot3 = (new Random().nextInt(4) + 19);
        final int slot4 = (new Random().nextInt(3) + 25);
		// The current contents are saved first because setItem below replaces them.
		itemRestore.put(p, new ArrayList<ItemStack>(Arrays.asList(((Inventory) inv).getItem(slot1), ((Inventory) inv).getItem(slot2), ((Inventory) inv).getItem(slot3), ((Inventory) inv).getItem(slot4))));
		itemLocations.put(p, new ArrayList<Integer>(Arrays.asList(slot1, slot2, slot3, slot4)));
		
		((Inventory) inv).setItem(slot1, new ItemStack(Material.DIAMOND_HELMET, 1));
		((Inventory) inv).setItem(slot2, new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
		((Inventory) inv).setItem(slot3, new ItemStack(Material.DIAMOND_LEGGINGS, 1));
		((Inventory) inv).setItem(slot4, new ItemStack(Material.DIAMOND_BOOTS, 1));
		
		// Runs 20 ticks later, about one second at the normal tick rate, matching the cooldown
		// window; the plugin is looked up by the name AutoArmor.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getServer().getPluginManager().getPlugin("AutoArmor"), new Runnable() {
			public void run() {
				EntityEquipment wearing = p.getEquipment();
				// Only the exact diamond type counts, so a worn piece of another material leaves
				// the flag false.
				if (wearing.getHelmet() != null) {
					if (wearing.getHelmet().getType().equals(Material.DIAMOND_HELMET))
						results.set(0,  true);
				}
				if (wearing.getChestplate() != null) {
					if (wearing.getChestplate().getType().equals(Material.DIAMOND_CHESTPLATE))
						results.set(1,  true);
				}
				if (wearing.getLeggings() != null) {
					if (wearing.getLeggings().getType().equals(Material.DIAMOND_LEGGINGS))
						results.set(2,  true);
				}
				if (wearing.getBoots() != null) {
					if (wearing.getBoots().getType().equals(Material.DIAMOND_BOOTS))
						results.set(3,  true);
				}
				
				ArrayList<Integer> itemlocs = itemLocations.get(p);
				// A piece still in its slot is cleared there and a worn one comes off with the armor
				// below, so only a moved piece is looked for by type and the player's own diamond
				// pieces stay.
				if (new ItemStack(Material.DIAMOND_HELMET, 1).equals(((Inventory) inv).getItem(itemlocs.get(0)))) ((Inventory) inv).setItem(itemlocs.get(0), null);
				else if (!results.get(0)) ((Inventory) inv).removeItem(new ItemStack(Material.DIAMOND_HELMET, 1));
				if (new ItemStack(Material.DIAMOND_CHESTPLATE, 1).equals(((Inventory) inv).getItem(itemlocs.get(1)))) ((Inventory) inv).setItem(itemlocs.get(1), null);
				else if (!results.get(1)) ((Inventory) inv).removeItem(new ItemStack(Material.DIAMOND_CHESTPLATE, 1));	
				if (new ItemStack(Material.DIAMOND_LEGGINGS, 1).equals(((Inventory) inv).getItem(itemlocs.get(2)))) ((Inventory) inv).setItem(itemlocs.get(2), null);
				else if (!results.get(2)) ((Inventory) inv).removeItem(new ItemStack(Material.DIAMOND_LEGGINGS, 1));
				if (new ItemStack(Material.DIAMOND_BOOTS, 1).equals(((Inventory) inv).getItem(itemlocs.get(3)))) ((Inventory) inv).setItem(itemlocs.get(3), null);
				else if (!results.get(3)) ((Inventory) inv).removeItem(new ItemStack(Material.DIAMOND_BOOTS, 1));
				ArrayList<ItemStack> items = itemRestore.get(p);
				// Null entries are skipped, so those slots keep whatever the cleanup above left.
				if (items.get(0) != null) ((Inventory) inv).setItem(itemlocs.get(0), items.get(0));
				if (items.get(1) != null) ((Inventory) inv).setItem(itemlocs.get(1), items.get(1));
				if (items.get(2) != null) ((Inventory) inv).setItem(itemlocs.get(2), items.get(2));
				if (items.get(3) != null) ((Inventory) inv).setItem(itemlocs.get(3), items.get(3));
				ArrayList<ItemStack> armorItems = armorRestore.remove(p);
				// Each saved piece is put back as it was; an empty saved slot is set to null, which
				// also takes off any diamond piece the player put on.
				if (armorItems.get(0) != null) wearing.setHelmet(armorItems.get(0)); else wearing.setHelmet(null);
				if (armorItems.get(1) != null) wearing.setChestplate(armorItems.get(1)); else wearing.setChestplate(null);
				if (armorItems.get(2) != null) wearing.setLeggings(armorItems.get(2)); else wearing.setLeggings(null);
				if (armorItems.get(3) != null) wearing.setBoots(armorItems.get(3)); else wearing.setBoots(null);
			}
		}, 20);
		// Stored before the task runs on a later tick, so Main's report reads the same list the
		// task fills.
		result.put(p, results);
		return true;
	}
}
