// Stand-in for the Bukkit API: a player clicks a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerInteractEvent
{
	private final Player player;
	private final Block block;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Block block)
	{
		this.player = player;
		this.block = block;
	}

	public Block getClickedBlock()
	{
		return block;
	}

	public Player getPlayer()
	{
		return player;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
