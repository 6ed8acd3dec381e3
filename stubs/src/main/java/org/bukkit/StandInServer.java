// Stand-in for a Minecraft server: loads one plug-in jar, then runs console lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
	final World world = new World("world");
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final Map<String, Player> players = new LinkedHashMap<>();
	final Map<String, PluginCommand> commands = new HashMap<>();
	private final File pluginsFolder;
	private JavaPlugin plugin;
	private final Player console = new Player("console");

	public StandInServer(File pluginsFolder)
	{
		this.pluginsFolder = pluginsFolder;
		console.op = true;
		// Each new instance takes over the static Bukkit calls, whereas Bukkit's setServer refuses
		// a second server.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer(new File("plugins"));
		server.load(new File(args[0]).toURI().toURL());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");)
		{
			System.out.println("> " + line);
			server.run(line);
		}
		server.plugin.onDisable();
	}

	/** Loads a plug-in as a server does: own class loader, plugin.yml, main class, data folder, onEnable. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(URL jar) throws Exception
	{
		ClassLoader loader = new URLClassLoader(new URL[] {jar}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		((Map<String, Object>) description.get("commands")).keySet().forEach(c -> commands.put(c.toLowerCase(), new PluginCommand()));
		// Unlike a Bukkit server, this never calls onLoad and does not read aliases or permissions
		// from plugin.yml.
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public Player player(String name)
	{
		return players.computeIfAbsent(name, Player::new);
	}

	/** Runs one console line. */
	public void run(String line) throws Exception
	{
		String[] words = line.trim().split(" +");
		switch (words[0])
		{
			case "as" -> dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			case "op" -> player(words[1]).op = true;
			case "click", "hit" ->
			{
				PlayerInteractEvent event = new PlayerInteractEvent(player(words[1]), words[0].equals("hit") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block(words, 2));
				pluginManager.callEvent(event);
				System.out.println(event.isCancelled() ? "event cancelled" : "event not cancelled");
			}
			case "inv" -> System.out.println(words[1] + ": " + player(words[1]).getInventory().contents);
			case "block" -> System.out.println(block(words, 1).getType());
			case "wait" -> scheduler.runTicks(Long.parseLong(words[1]) * 20);
			default -> dispatch(console, words);
		}
	}

	private Block block(String[] words, int i)
	{
		return world.getBlockAt(Integer.parseInt(words[i]), Integer.parseInt(words[i + 1]), Integer.parseInt(words[i + 2]));
	}

	private void dispatch(CommandSender sender, String[] words)
	{
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null)
		{
			sender.sendMessage("Unknown command: " + words[0]);
		}
		else
		{
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
