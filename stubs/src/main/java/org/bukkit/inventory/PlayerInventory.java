// Stand-in for the Bukkit API: the items a player holds.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory
{
	public final List<ItemStack> contents = new ArrayList<>();

	public void addItem(ItemStack item)
	{
		contents.add(item);
	}
}
