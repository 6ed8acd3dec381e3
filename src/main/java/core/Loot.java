/*
 * Weighted loot table: each item is stored chance times, and getRandomItems draws from a copy
 * without replacement. Heavier items therefore come up more often, and an item can appear in one
 * draw as many times as its weight.
 */
package core;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Loot
{
	private List<ItemStack> items = new LinkedList<>();
	private int minNumber;
	private int maxNumber;
	
	public void addItem(String string) 
	{
		// The line format is MATERIAL:amount:data>>chance; any parse error logs the line and adds
		// nothing.
		String[] split = string.split(">>");
		try
		{
			int chance = Integer.parseInt(split[1]);
			String[] section = split[0].split(":");
			
			ItemStack item =  new ItemStack(Material.getMaterial(section[0]), Integer.parseInt(section[1]), Short.parseShort(section[2]));
			addItem(item, chance);
		}
		catch(Exception e)
		{
			Bukkit.getLogger().info("Error with line: " + string);
		}
		
	}
	
	public void addItem(ItemStack item, int chance)
	{
		for(int i = 0; i < chance; i++)
		{
			items.add(item);
		}
		
	}
	public List<ItemStack> getRandomItems()
	{
		List<ItemStack> returnRandomItems = new LinkedList<>();

		List<ItemStack> randomItems = new LinkedList<>(items);
		Random random = new Random();
		
		// Uses the same inclusive min..max draw as the chest count, capped by the table size; min
		// 1 and max 3 give 1 to 3 items.
		int itemsToGet = random.nextInt(maxNumber - minNumber + 1) + minNumber;
		
		for (int i = 0; i < itemsToGet && randomItems.size() > 0; i++)
		{
			int index = random.nextInt(randomItems.size());
			ItemStack item = randomItems.get(index);
			randomItems.remove(index);
			returnRandomItems.add(item);
		}
		
		return returnRandomItems;
	}

	
	public void setMinNumber(int minNumber)
	{
		this.minNumber = minNumber;
	}

	public void setMaxNumber(int maxNumber)
	{
		this.maxNumber = maxNumber;
	}
	
	
	
}
