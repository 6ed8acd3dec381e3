/*
 * Forwards the refill command to the shared chest filler.
 */
package core;

import com.google.inject.Inject;

import org.bukkit.command.CommandSender;

public class RefillCommand
{
	@Inject FillChests filler;
	

	public void refill(CommandSender sender)
	{
		filler.fillChests();
	}

}
