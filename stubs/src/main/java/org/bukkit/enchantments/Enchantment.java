// Stand-in for the Bukkit API: the enchantments that config.yml names.
package org.bukkit.enchantments;

import java.util.Arrays;

public enum Enchantment
{
	DURABILITY, DAMAGE_ALL;

	public static Enchantment getByName(String name)
	{
		return Arrays.stream(values()).filter(e -> e.name().equals(name)).findFirst().orElse(null);
	}
}
