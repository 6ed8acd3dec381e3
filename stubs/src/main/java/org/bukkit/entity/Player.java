// Stand-in for the Bukkit API: a player, who has a permission only when op, and keeps the messages received.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
	private final String name;
	public boolean op;
	public final List<String> messages = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name)
	{
		this.name = name;
	}

	@Override
	public boolean hasPermission(String permission)
	{
		return op;
	}

	@Override
	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}
}
