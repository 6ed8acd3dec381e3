// Stand-in for the Bukkit API: a stack of items; a null material or enchantment is refused.
package org.bukkit.inventory;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta = new ItemMeta();
	private final Map<Enchantment, Integer> enchantments = new TreeMap<>();

	public ItemStack(Material type, int amount, short data)
	{
		this.type = Objects.requireNonNull(type, "material");
		this.amount = amount;
		this.data = data;
	}

	/**
	 * Returns the stored object itself; Bukkit returns a copy, so edits there need setItemMeta.
	 */
	public ItemMeta getItemMeta()
	{
		return meta;
	}

	public void setItemMeta(ItemMeta meta)
	{
		this.meta = meta;
	}

	public void addUnsafeEnchantments(Map<Enchantment, Integer> map)
	{
		map.forEach((e, level) -> enchantments.put(Objects.requireNonNull(e, "enchantment"), level));
	}

	@Override
	public String toString()
	{
		return type + " x" + amount + " data " + data + meta + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
