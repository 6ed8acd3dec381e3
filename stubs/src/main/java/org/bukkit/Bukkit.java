// Stand-in for the Bukkit API: the static entry to the stand-in server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit
{
	static StandInServer server;
	private static final Logger logger = Logger.getLogger("Server");

	public static Logger getLogger()
	{
		return logger;
	}

	public static PluginManager getPluginManager()
	{
		return server.pluginManager;
	}

	public static BukkitScheduler getScheduler()
	{
		return server.scheduler;
	}

	/**
	 * Returns nothing here, while Bukkit's broadcastMessage returns the number of recipients.
	 */
	public static void broadcastMessage(String message)
	{
		server.players.values().forEach(p -> p.messages.add(message));
		System.out.println(message);
	}

	public static World getWorld(String name)
	{
		return server.world.name.equals(name) ? server.world : null;
	}

	public static PluginCommand getPluginCommand(String name)
	{
		return server.commands.get(name.toLowerCase());
	}
}
