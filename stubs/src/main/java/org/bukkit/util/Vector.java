// Stand-in for the Bukkit API: a position.
package org.bukkit.util;

public class Vector
{
	protected final double x, y, z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockVector toBlockVector()
	{
		return new BlockVector(x, y, z);
	}
}
