/*
 * Executor for the clearchat command, which pushes earlier chat off every online player's screen
 * and then announces who cleared it.
 */
package be.melteria.bplugins.bchat.command;

import be.melteria.bplugins.bchat.BChat;
import be.melteria.bplugins.bchat.handler.Messages;
import be.melteria.bplugins.bchat.handler.Permissions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ClearChatCommand implements CommandExecutor {
	
	public ClearChatCommand(BChat plugin) {
		plugin.getCommand("clearchat").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(!Permissions.has(sender, Permissions.CLEAR_CHAT)) { //If the player has not enough permissions.
			Messages.sendMessage(sender, Messages.ERROR_NOPERMISSION);
			return true;
		}
		
		// Each pass sends one blank line to every online player, so 100 passes scroll the previous
		// chat out of view.
		for(int i = 0;i < 100;i++) { //Iterate the chat 100 times.
			Messages.broadcast(Messages.EMPTY);
		}
		
		// The sender's name fills the %s slot in CLEARED_CHAT.
		Messages.broadcast(Messages.CLEARED_CHAT, sender.getName()); //Inform everyone that the chat was cleared.
		
		return true;
	}

}
