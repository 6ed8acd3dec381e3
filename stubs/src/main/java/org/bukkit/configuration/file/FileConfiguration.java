// Stand-in for the Bukkit API: the values of a config file, with the bundled defaults beside them.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection
{
	private final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults)
	{
		super(values);
		this.defaults = defaults;
	}

	public FileConfiguration options()
	{
		return this;
	}

	/**
	 * Merges the defaults in at once without overwriting set values; Bukkit's options() returns a
	 * separate options object.
	 */
	public void copyDefaults(boolean copy)
	{
		if (copy)
		{
			merge(map, defaults);
		}
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from)
	{
		from.forEach((key, value) ->
		{
			if (into.get(key) instanceof Map<?, ?> have && value instanceof Map<?, ?> add)
			{
				merge((Map<String, Object>) have, (Map<String, Object>) add);
			}
			else
			{
				into.putIfAbsent(key, value);
			}
		});
	}

	public Map<String, Object> getValues()
	{
		return map;
	}
}
