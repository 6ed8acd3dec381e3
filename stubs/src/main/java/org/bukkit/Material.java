// Stand-in for the Bukkit API: the materials that the plug-in and its config.yml name.
package org.bukkit;

import java.util.Arrays;

public enum Material
{
	AIR, CHEST, DIAMOND, IRON_INGOT, BREAD, DIAMOND_SWORD;

	public static Material getMaterial(String name)
	{
		return Arrays.stream(values()).filter(m -> m.name().equals(name)).findFirst().orElse(null);
	}
}
