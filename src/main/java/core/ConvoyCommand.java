/*
 * Handles the Convoy command: a sender with convoy.admin and exactly one argument, REFILL in any
 * case, triggers a refill; every other call only prints the credit message.
 */
package core;

import com.google.inject.Inject;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConvoyCommand implements CommandExecutor
{
	@Inject RefillCommand refillCommand;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if(args.length == 1 && sender.hasPermission("convoy.admin"))
		{
			switch(args[0].toUpperCase())
			{
				case "REFILL":
					refillCommand.refill(sender);
					return true;
			}
		}
		sender.sendMessage("§6Convoy §3was created by §6SampleAuthor");
		return true;
	}


}
