// Stand-in for the Bukkit API: not the real interface. Runs tasks on the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private static class Task {
		int id;
		Runnable runnable;
		long next, period;
	}

	private long currentTick;
	private int lastId;
	private List<Task> tasks = new ArrayList<Task>();

	/**
	 * The task first runs after delay ticks (a delay of 0 is the next tick), then every period
	 * ticks. Gives the task's id.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.id = ++lastId;
		task.runnable = runnable;
		task.next = currentTick + Math.max(1, delay);
		task.period = period;
		tasks.add(task);
		return task.id;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	/**
	 * Stand-in only: one server tick, which runs every task that is due.
	 */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.next > currentTick)
				continue;
			task.next += task.period;
			try {
				task.runnable.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
