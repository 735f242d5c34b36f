/*
 * Wraps one YAML file for a BungeeCord plugin: every constructor hands its arguments to
 * BungeeConfig, adding ".yml" to names that lack it, and then calls reload at once, so getConfig
 * has a loaded tree right after construction unless the load fails. reload and save both use
 * BungeeCord's YAML ConfigurationProvider on the inherited file field. Both log IO failures as
 * warnings through the plugin's logger instead of throwing, and save returns this so calls can be
 * chained.
 */
package be.melteria.bplugins.bapi.utilities.bungee.config.implementation;

import be.melteria.bplugins.bapi.utilities.bungee.config.BungeeConfig;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class YMLBungeeConfig extends BungeeConfig {

    /**
     * Holds the last tree that loaded successfully; it stays null if the first load fails, and a
     * failed later reload keeps the previous tree because the exception comes before the
     * assignment.
     */
    private Configuration config;

    public YMLBungeeConfig(Plugin plugin, File file, ConfigType configType, String injarName) {
        // The File is used exactly as given; only the in-jar resource name gets the .yml suffix.
        super(plugin, file, configType, checkString(injarName));
        reload();
    }

    public YMLBungeeConfig(Plugin plugin, File file, ConfigType configType) {
        super(plugin, file, configType);
        reload();
    }

    public YMLBungeeConfig(Plugin plugin, File file) {
        super(plugin, file, ConfigType.NEW);
        reload();
    }

    public YMLBungeeConfig(Plugin plugin, String name, File folder, ConfigType configType, String injarName) {
        super(plugin, checkString(name), folder, configType, checkString(injarName));
        reload();
    }

    public YMLBungeeConfig(Plugin plugin, String name, File folder, ConfigType configType) {
        super(plugin, checkString(name), folder, configType);
        reload();
    }

    public YMLBungeeConfig(Plugin plugin, String name, File folder) {
        super(plugin, checkString(name), folder);
        reload();
    }

    public YMLBungeeConfig(Plugin plugin, String name, ConfigType configType, String injarName) {
        super(plugin, checkString(name), configType, checkString(injarName));
        reload();
    }

    public YMLBungeeConfig(Plugin plugin, String name, ConfigType configType) {
        super(plugin, checkString(name), configType);
        reload();
    }

    public YMLBungeeConfig(Plugin plugin, String name) {
        super(plugin, checkString(name));
        reload();
    }

    /**
     * For example, "messages" becomes "messages.yml" and "messages.yml" is kept as is; the check
     * is case-sensitive, so "a.YML" becomes "a.YML.yml".
     */
    private static String checkString(String name) {
        return name.endsWith(".yml") ? name : name + ".yml";
    }

    public void reload() {
        try {
            // Replaces the whole in-memory tree with a fresh one, so edits made to the previous
            // object and not saved are dropped.
            config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (IOException e) {
            plugin.getLogger().log(Level.WARNING, "Could not load the config named: " + file.getName(), e);
        }
    }

    @Override
    public YMLBungeeConfig save() {
        try {
            ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, file);
        } catch (IOException e) {
            plugin.getLogger().log(Level.WARNING, "Could not save the config named: " + file.getName(), e);
        }
        return this;
    }

    /**
     * Returns the live object, so edits made through it are written out by the next save.
     */
    public Configuration getConfig() {
        return config;
    }

}
