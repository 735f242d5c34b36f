/*
 * Handles the bchat command: a sender with the reload permission makes the plugin re-read
 * config.yml and rebuild its settings, then gets a confirmation; anyone else gets the
 * no-permission message.
 */
package be.melteria.bplugins.bchat.command;

import be.melteria.bplugins.bchat.BChat;
import be.melteria.bplugins.bchat.handler.Messages;
import be.melteria.bplugins.bchat.handler.Permissions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BChatCommand implements CommandExecutor {
	
	private BChat plugin;
	
	public BChatCommand(BChat plugin) {
		this.plugin = plugin;
		
		plugin.getCommand("bchat").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(!Permissions.has(sender, Permissions.RELOAD)) {
			Messages.sendMessage(sender, Messages.ERROR_NOPERMISSION);
			return true;
		}
		
		// Arguments are ignored, so any use of the command by a permitted sender reloads.
		plugin.reload();
		Messages.sendMessage(sender, Messages.RELOADED);
		
		return true;
	}

}
