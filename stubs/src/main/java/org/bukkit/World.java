// Stand-in for the Bukkit API: a world whose blocks are AIR until set.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World
{
	final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public World(String name)
	{
		this.name = name;
	}

	public Block getBlockAt(int x, int y, int z)
	{
		return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
	}
}
