/*
 * Copies chat options from the loaded config.yml into public fields read by the listener and the
 * mute command, using defaults for missing keys; reload overwrites every field except GLOBALMUTE,
 * which lives only in memory.
 */
package be.melteria.bplugins.bchat.handler;

import be.melteria.bplugins.bchat.BChat;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class Settings {
	
	private Config config;
	
	public boolean FORMATTING_ENABLED;
	public String FORMATTING_FORMAT;
	
	public boolean FILTER_ENABLED;
	public int FILTER_REPEATINGLETTERS;
	public List<String> FILTER_WORDS;
	
	public boolean GLOBALMUTE = false;
	
	public Settings(BChat plugin) {
		this.config = plugin.getConfiguration();
		
		reload();
	}
	
	public void reload() {
		YamlConfiguration conf = config.getConfig();
		this.FORMATTING_ENABLED = conf.getBoolean("formatting.enabled", false);
		this.FORMATTING_FORMAT = conf.getString("formatting.format", "%player%&7: &r%message%");
		this.FILTER_ENABLED = conf.getBoolean("filter.enabled", false);
		this.FILTER_REPEATINGLETTERS = conf.getInt("filter.repeatingLetters", 3);
		// getStringList yields an empty list when the key is absent, so the word filter then
		// removes nothing.
		this.FILTER_WORDS = conf.getStringList("filter.words");
		
		// Colors are translated before the placeholders become positional format slots, so the
		// default turns into %1$s, a gray colon, a reset and %2$s.
		this.FORMATTING_FORMAT = ChatColor.translateAlternateColorCodes('&', this.FORMATTING_FORMAT);
		this.FORMATTING_FORMAT = FORMATTING_FORMAT.replace("%player%", "%1$s"); //%1$s = Player given in the event.
		this.FORMATTING_FORMAT = FORMATTING_FORMAT.replace("%message%", "%2$s"); //%2$s = Message given in the event.
	}

}
