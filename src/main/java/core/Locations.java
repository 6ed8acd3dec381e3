/*
 * Holds, as a lazily created singleton, the configured chest positions and the world name used to
 * turn them into Bukkit locations.
 */
package core;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.util.BlockVector;

/**
 * Singleton holding the possible chest locations.
 */
public class Locations
{
	private Set<BlockVector> vectors = new HashSet<>();
	public String worldName;
	
	private static Locations instance = null;
	
	public void addVector(BlockVector vector)
	{
		vectors.add(vector);
	}
	
	
	/**
	 * Parses an x,y,z config string such as 10,64,-3 into a block vector; bad numbers or too few
	 * parts are only logged.
	 */
	public static void addVector(String string) 
	{
		String split[] = string.split(",");
		try
		{
			double x = Double.parseDouble(split[0]);
			double y = Double.parseDouble(split[1]);
			double z = Double.parseDouble(split[2]);
			
			BlockVector vector = new BlockVector(x, y, z);
			getInstance().addVector(vector);
		}
		catch(Exception e)
		{
			Bukkit.getLogger().info("Error parsing: " + split[0]);
		}
	}
		
	public static Locations getInstance()
	{
		if (instance == null)
			instance = new Locations();
		return instance;
	}
	
	public Location toLocation(BlockVector blockVector)
	{
		// The world is looked up by name on each call, so the name must be set before any chest is
		// placed or removed.
		return new Location(Bukkit.getWorld(worldName), blockVector.getBlockX(), blockVector.getBlockY(), blockVector.getBlockZ());
	}
	private Locations() 
	{
	}
	
	public Set<BlockVector> getVectors()
	{
		return vectors;
	}
	
	public String getWorldName()
	{
		return worldName;
	}

	public void setWorldName(String worldName)
	{
		this.worldName = worldName;
	}
}
