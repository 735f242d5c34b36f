/*
 * Plugin entry point: onEnable builds the Config and Settings holders, then wires the chat
 * listener and the three command executors, each of which pulls what it needs back out of this
 * instance.
 */
package be.melteria.bplugins.bchat;

import be.melteria.bplugins.bchat.command.BChatCommand;
import be.melteria.bplugins.bchat.command.ClearChatCommand;
import be.melteria.bplugins.bchat.command.GlobalMuteCommand;
import be.melteria.bplugins.bchat.handler.Config;
import be.melteria.bplugins.bchat.handler.Settings;
import be.melteria.bplugins.bchat.listener.PlayerChatListener;
import be.melteria.bplugins.bchat.placeholders.BChatPlaceholder;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BChat extends JavaPlugin {
	
	private Config config;
	private Settings settings;
	
	@Override
	public void onEnable() {
		config = new Config(this);
		// Settings reads the YAML that Config loaded, so it is built after Config here and must
		// also be reloaded after it in reload.
		settings = new Settings(this);
		
		new PlayerChatListener(this);
		
		new BChatCommand(this);
		new ClearChatCommand(this);
		new GlobalMuteCommand(this);
		
		// The placeholder hook is only registered when PlaceholderAPI is loaded.
		if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			new BChatPlaceholder(this).hook();
		}
	}
	
	public void reload() {
		config.reload();
		settings.reload();
	}
	
	public Config getConfiguration() {
		return config;
	}
	
	public Settings getSettings() {
		return settings;
	}
	
}
