/*
 * Executor for the globalmute command that flips the shared mute flag in Settings and announces
 * the new state with the sender's name. The chat listener reads the same flag on each message, so
 * the toggle applies at once; Settings.reload never assigns the flag, so it survives a config
 * reload.
 */
package be.melteria.bplugins.bchat.command;

import be.melteria.bplugins.bchat.BChat;
import be.melteria.bplugins.bchat.handler.Messages;
import be.melteria.bplugins.bchat.handler.Permissions;
import be.melteria.bplugins.bchat.handler.Settings;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class GlobalMuteCommand implements CommandExecutor {
	
	private Settings settings;
	
	public GlobalMuteCommand(BChat plugin) {
		// Keeps the Settings object itself, which reload updates in place, so this command and the
		// listener share one flag.
		this.settings = plugin.getSettings();
		
		plugin.getCommand("globalmute").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(!Permissions.has(sender, Permissions.GLOBALMUTE)) { //If the player has not enough permissions.
			Messages.sendMessage(sender, Messages.ERROR_NOPERMISSION);
			return true;
		}
		
		if(settings.GLOBALMUTE) { //If globalmute is enabled.
			settings.GLOBALMUTE = false;
			Messages.broadcast(Messages.GLOBALMUTE_DISABLED, sender.getName());
		}else { //If globalmute is disabled.
			settings.GLOBALMUTE = true;
			Messages.broadcast(Messages.GLOBALMUTE_ENABLED, sender.getName());
		}
		
		return true;
	}

}
