// Stand-in for the Bukkit API: a player clicks a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent
{
	private final Player player;
	private final Action action;
	private final Block block;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, Block block)
	{
		this.player = player;
		this.action = action;
		this.block = block;
	}

	public Action getAction()
	{
		return action;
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

	/**
	 * Only sets a flag here; Bukkit's event also denies block and item use.
	 */
	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
