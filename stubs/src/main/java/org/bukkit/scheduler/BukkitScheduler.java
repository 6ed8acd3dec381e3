// Stand-in for the Bukkit API: runs each task on its tick, as ticks are let pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private record Task(JavaPlugin plugin, Runnable runnable, long tick)
	{
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	/**
	 * Returns no task id, unlike Bukkit, whose method returns an int id.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay)
	{
		tasks.add(new Task(plugin, runnable, now + Math.max(1, delay)));
	}

	public void cancelTasks(JavaPlugin plugin)
	{
		tasks.removeIf(t -> t.plugin == plugin);
	}

	public void runTicks(long ticks)
	{
		for (long end = now + ticks; now < end;)
		{
			now++;
			for (Task task; (task = tasks.stream().filter(t -> t.tick <= now).findFirst().orElse(null)) != null;)
			{
				tasks.remove(task);
				task.runnable.run();
			}
		}
	}
}
