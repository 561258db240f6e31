// Stand-in of the server API's scheduler: runs each task once its delay in ticks has passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private long tick;
	private final TreeMap<Long, List<Runnable>> due = new TreeMap<Long, List<Runnable>>();

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		due.computeIfAbsent(tick + delay, t -> new ArrayList<Runnable>()).add(task);
	}

	// Called by the server once a tick: runs the tasks now due, in the order they are due.
	public void tick() {
		while (!due.isEmpty() && due.firstKey() <= tick) {
			for (Runnable task : due.pollFirstEntry().getValue()) task.run();
		}
		tick++;
	}
}
