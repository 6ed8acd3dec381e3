// Stand-in for the Bukkit API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	private File configFile;
	private FileConfiguration config;

	public void init(File dataFolder)
	{
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml"))
			{
				config = new FileConfiguration(configFile.exists() ? load(new FileReader(configFile, UTF_8)) : new LinkedHashMap<>(), load(new InputStreamReader(defaults, UTF_8)));
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	private static Map<String, Object> load(Reader reader) throws IOException
	{
		try (reader)
		{
			Map<String, Object> map = new Yaml().load(reader);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	public void saveConfig()
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		configFile.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(configFile, UTF_8))
		{
			new Yaml(options).dump(getConfig().getValues(), writer);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Returns any declared command by name; Bukkit's JavaPlugin returns null for a command owned
	 * by another plugin.
	 */
	public PluginCommand getCommand(String name)
	{
		return Bukkit.getPluginCommand(name);
	}
}
