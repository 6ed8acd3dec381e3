/*
 * Turns a right-click on a placed chest into loot. The chest is not opened; instead, random items
 * go straight into the player's inventory. The block and its entry in the filler's set are then
 * removed, so each chest is looted only once.
 */
package core;

import com.google.inject.Inject;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.BlockVector;

public class RightClickEvent implements Listener
{
	@Inject FillChests fillChests;
	@Inject Loot loot;
	
	@EventHandler
	public void onEvent(PlayerInteractEvent e)
	{
		Block block = e.getClickedBlock();
		if (block == null || e.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		
		BlockVector blockVector = block.getLocation().toVector().toBlockVector();
		
		if (fillChests.chests.contains(blockVector))
		{
			// The type check skips positions that are still listed but whose chest block has been
			// replaced.
			if (block.getType().equals(Material.CHEST))
			{
                e.setCancelled(true);
				PlayerInventory playerInventory = e.getPlayer().getInventory();
				loot.getRandomItems().forEach(i -> playerInventory.addItem(i));
				block.setType(Material.AIR);
				fillChests.chests.remove(block.getLocation().toVector().toBlockVector());
				return;
			}

		}
	}

}
