// Stand-in for the Bukkit API: a position that is equal to another in the same block.
package org.bukkit.util;

import java.util.Objects;

public class BlockVector extends Vector
{
	public BlockVector(double x, double y, double z)
	{
		super(x, y, z);
	}

	public int getBlockX()
	{
		return (int) Math.floor(x);
	}

	public int getBlockY()
	{
		return (int) Math.floor(y);
	}

	public int getBlockZ()
	{
		return (int) Math.floor(z);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof BlockVector v && v.getBlockX() == getBlockX() && v.getBlockY() == getBlockY() && v.getBlockZ() == getBlockZ();
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(getBlockX(), getBlockY(), getBlockZ());
	}
}
