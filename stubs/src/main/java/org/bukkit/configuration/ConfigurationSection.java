// Stand-in for the Bukkit API: a section of a YAML config, read by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ConfigurationSection
{
	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map)
	{
		this.map = map;
	}

	private Object get(String path)
	{
		Object value = map;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map<?, ?> m ? m.get(key) : null;
		}
		return value;
	}

	/**
	 * Ignores deep and gives only the top-level keys, while Bukkit also lists nested paths when
	 * deep is true.
	 */
	public Set<String> getKeys(boolean deep)
	{
		return map.keySet();
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path)
	{
		return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).collect(Collectors.toList()) : new ArrayList<>();
	}

	/**
	 * A missing value gives 0 here, never a default; Bukkit falls back to the configured defaults.
	 */
	public int getInt(String path)
	{
		return get(path) instanceof Number n ? n.intValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path)
	{
		return get(path) instanceof Map<?, ?> m ? new ConfigurationSection((Map<String, Object>) m) : null;
	}
}
