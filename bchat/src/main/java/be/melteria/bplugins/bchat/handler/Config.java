/*
 * Wraps config.yml through YMLBukkitConfig and caches its YamlConfiguration; reload re-reads the
 * file and swaps the cached reference, so callers fetch getConfig again after a reload instead of
 * holding the old one.
 */
package be.melteria.bplugins.bchat.handler;

import be.melteria.bplugins.bapi.utilities.bukkit.config.BukkitConfig;
import be.melteria.bplugins.bapi.utilities.bukkit.config.implementation.YMLBukkitConfig;
import be.melteria.bplugins.bchat.BChat;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
	private YMLBukkitConfig configYML;
	private YamlConfiguration config;
	
	public Config(BChat plugin) {
		this.configYML = new YMLBukkitConfig(plugin, "config.yml", BukkitConfig.ConfigType.IN_JAR);
		
		reload();
	}
	
	public void reload() {
		configYML.reload();
		this.config = configYML.getConfig();
	}
	
	public YamlConfiguration getConfig() {
		return config;
	}

}
