/*
 * Bootstraps the plugin: builds a Guice injector, takes the shared chest filler and loot table
 * from it, and hooks up the command and the right-click listener. It then reads the config into
 * those objects and the Locations singleton. The timer can only start after that, because the
 * scheduler flag and delay come from the config. On shutdown the chests still listed by the filler
 * are turned back to air.
 */
package core;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Convoy extends JavaPlugin
{
	/**
	 * Set in onEnable and read by FillChests when it schedules tasks under this plugin.
	 */
	private static Convoy instance = null;
	private FillChests filler;
	private Loot loot;
	
	public void onEnable()
	{
		instance = this;
		
		// The module binds FillChests and Loot as eager singletons, so the instances fetched here
		// are the same ones injected into the command and listener.
		Injector injector = Guice.createInjector(new CreateInjector());
		
		filler = injector.getInstance(FillChests.class);
		loot = injector.getInstance(Loot.class);
		//register commands
		getCommand("Convoy").setExecutor(injector.getInstance(ConvoyCommand.class));
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(injector.getInstance(RightClickEvent.class), this);
		
		parseConfig();	
		
		if(filler.isSchedularEnabled())
		{
			filler.startTimer();
		}
		
	
	}
	
	public void onDisable()
	{
		filler.removeExistingChests();
	}
	
	private void parseConfig()
	{
		FileConfiguration config = getConfig();
		// With copyDefaults on, saveConfig writes default values for missing keys into the file.
		config.options().copyDefaults(true);
		saveConfig();
		
		parseLocation(config.getStringList("locations"));
		parseLoot(config.getStringList("loot"));
		
		Locations.getInstance().setWorldName(config.getString("world"));
		filler.setMinNumberOfChests(config.getInt("minnumberofchests"));
		filler.setMaxNumberOfChests(config.getInt("maxnumberofchests"));
		
		loot.setMinNumber(config.getInt("minnumberofitems"));
		loot.setMaxNumber(config.getInt("maxnumberofitems"));
		
		filler.setSchedularEnabled(config.getBoolean("schedular.enabled"));
		filler.setDelay(config.getInt("schedular.delay"));
		
		// Each direct child of the complexloot section is one item definition, parsed by its full
		// path.
		for(String key : config.getConfigurationSection("complexloot.").getKeys(false))
		{
			parseComplexLoot("complexloot." + key);
		}
	}
	
	private void parseLocation(List<String> list)
	{
		list.stream().filter(m -> m.contains(",")).forEach(Locations::addVector);
		
		
	}
	
	private void parseLoot(List<String> list)
	{
		list.stream().filter(m -> m.contains(">>")).forEach(loot::addItem);
	}
	
	private void parseComplexLoot(String path)
	{
		// Builds one configured item. Missing fields keep the defaults of amount one, data zero
		// and chance one. Keys are matched case-insensitively, and unknown ones are only logged.
		ConfigurationSection section = getConfig().getConfigurationSection(path);
		String name = null;
		List<String> lore = new LinkedList<>();
		short data = 0;
		int amount  = 1;
		Map<Enchantment, Integer> enchantmentIntegerMap = new HashMap<>();
		Material material = null;
		int chance = 1;
		
		try
		{
			for(String p : section.getKeys(false))
			{
				
				switch(p.toLowerCase())
				{
					case "name":
						name = section.getString(p);
						break;
					case "lore":
						lore.addAll(section.getStringList(p));
						break;
					case "amount":
						amount = section.getInt(p);
						break;
					case "data":
						data = Short.parseShort(section.getString(p));
						break;
					case "enchantment":
						for(String line : section.getStringList(p))
						{
							// Each enchantment line is NAME:level, so a line ending in :3 maps
							// that enchantment to level 3.
							String[] parts = line.split(":");
							int level = Integer.parseInt(parts[1]);
							Enchantment enchantment = Enchantment.getByName(parts[0]);
							enchantmentIntegerMap.put(enchantment, level);
						}
						break;
					case "material":
						material = Material.getMaterial(section.getString(p));
						break;
					case "chance":
						chance = section.getInt(p);
						break;
					default:
						Bukkit.getLogger().info("Unknown field: " + p);
				}
			}
			
			// The item is built only after every key is read, so key order does not matter; any
			// exception here or above skips the item and logs its path.
			ItemStack itemStack = new ItemStack(material, amount, data);
			ItemMeta meta = itemStack.getItemMeta();
			if(name != null) meta.setDisplayName(name);
			if(lore.size() > 0) meta.setLore(lore);
			itemStack.setItemMeta(meta);
			itemStack.addUnsafeEnchantments(enchantmentIntegerMap);
			loot.addItem(itemStack, chance);
		}
		catch(Exception e)
		{
			Bukkit.getLogger().info("Error parsing complex item attribute: " + path);
		}
		
		
		
	}
	
	public static Convoy getInstance()
	{
		// Logs, but still returns null, when called before onEnable has run.
		if(instance == null)
		{
			Bukkit.getLogger().info("ERROR: Convoy get instance returning null!");
		}
		return instance;
	}
	
}
