/*
 * Places and removes loot chests and runs the refill timer. fillChests removes the previous
 * chests, turns a random subset of the configured locations into chest blocks and records them in
 * a set that the right-click listener reads and shrinks. startTimer schedules countdown broadcasts
 * and a delayed fillChests, so with the scheduler enabled the refill repeats every delay seconds.
 * The setters must be called before the first fill or timer start.
 */
package core;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.util.BlockVector;

public class FillChests
{

	Locations locations = Locations.getInstance();
	/**
	 * Positions of chests placed here and not yet looted; RightClickEvent reads this set and
	 * removes entries from it.
	 */
	Set<BlockVector> chests = new HashSet<>();
	private int minNumberOfChests;
	private int maxNumberOfChests;
	private boolean schedularEnabled;
	private int delay;

	public void fillChests()
	{
		removeExistingChests();
		Random random = new Random();

		// The chest count is uniform in min..max inclusive: min 2 and max 5 give nextInt(4)+2,
		// which is 2 to 5. If max is below min, nextInt throws.
		int numberOfChests = random.nextInt(maxNumberOfChests - minNumberOfChests + 1) + minNumberOfChests;
		List<BlockVector> copyOfLocations = new LinkedList<>();
		copyOfLocations.addAll(locations.getVectors());
		chests.clear();
		doRandomChests(copyOfLocations, numberOfChests);

		if (isSchedularEnabled())
		{
		    // Cancelling every task of the plugin also drops pending countdown broadcasts, so a
		    // manual refill does not leave an old countdown running beside the new one.
		    Bukkit.getScheduler().cancelTasks(Convoy.getInstance());
			startTimer();
		}

		Bukkit.broadcastMessage("§6Chests refilled!");
	}

	public void removeExistingChests()
	{
		chests.forEach(this::removeChest);
	}

	public void startTimer()
	{
		configureAnnouncements(); 

		// The delay is in seconds, and the scheduler counts 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Convoy.getInstance(), new Runnable()
		{
			@Override
			public void run()
			{
				fillChests();
			}
		}, delay * 20);
	}

	private void configureAnnouncements()
	{
	    int seconds[] = {1,2,3,4,5,10,30,60,300,600};
	    int i = 0;
	    String message = "§7[§6Convoy§7] §cConvoy arriving in §6";

	    // i counts the thresholds below the delay. With delay 45, the values 1, 2, 3, 4, 5, 10 and
	    // 30 pass, so i is 7 and the switch schedules the 30 second notice down to the 1 second
	    // one.
	    for(int count : seconds)
        {
            if(delay > count) i++;
        }

	    // Intentional fall-through: schedule every countdown shorter than the delay
	    switch(i)
        {
            case 10:
                makeCountdown(seconds[9], message + "10 minutes");
            case 9:
                makeCountdown(seconds[8], message + "5 minutes");
            case 8:
                makeCountdown(seconds[7], message + "1 minute");
            case 7:
                makeCountdown(seconds[6], message + "30 seconds");
            case 6:
                makeCountdown(seconds[5], message + "10 seconds");
            case 5:
                makeCountdown(seconds[4], message + "5 seconds");
            case 4:
                makeCountdown(seconds[3], message + "4 seconds");
            case 3:
                makeCountdown(seconds[2], message + "3 seconds");
            case 2:
                makeCountdown(seconds[1], message + "2 seconds");
            case 1:
                makeCountdown(seconds[0], message + "1 second");
        }
	}

	private void makeCountdown(int secondDelay, final String message)
    {
        // Fires secondDelay seconds before the refill. With delay 45, the 30 second notice runs
        // after (45-30)*20 = 300 ticks.
        Bukkit.getScheduler().scheduleSyncDelayedTask(Convoy.getInstance(), new Runnable()
        {
            @Override
            public void run()
            {
                Bukkit.broadcastMessage(message);
            }
        }, (delay - secondDelay) * 20);
    }

	private void removeChest(BlockVector blockVector)
	{
		Location location = locations.toLocation(blockVector);
		Block block = location.getBlock();
		block.setType(Material.AIR);
	}

	private void doRandomChests(List<BlockVector> blockVectors, int numberOfChests)
	{
		Random random = new Random();
		// Stops early when there are fewer locations than wanted chests; removing each pick means
		// no location is chosen twice.
		for (int i = 0; i < numberOfChests && blockVectors.size() > 0; i++)
		{
			int randomInt = random.nextInt(blockVectors.size());
			BlockVector blockVector = blockVectors.get(randomInt);
			Block block = locations.toLocation(blockVector).getBlock();
			blockVectors.remove(randomInt);
			block.setType(Material.CHEST);
			chests.add(blockVector);
		}
	}

	public Set<BlockVector> getChests()
	{
		return chests;
	}

	public void setMinNumberOfChests(int minNumberOfChests)
	{
		this.minNumberOfChests = minNumberOfChests;
	}

	public void setMaxNumberOfChests(int maxNumberOfChests)
	{
		this.maxNumberOfChests = maxNumberOfChests;
	}

	public boolean isSchedularEnabled()
	{
		return schedularEnabled;
	}

	public void setSchedularEnabled(boolean schedularEnabled)
	{
		this.schedularEnabled = schedularEnabled;
	}

	public void setDelay(int delay)
	{
		this.delay = delay;
	}
}
