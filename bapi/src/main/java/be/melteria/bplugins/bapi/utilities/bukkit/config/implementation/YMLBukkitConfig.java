/*
 * YAML config built on BukkitConfig. The base constructor first makes sure the file exists. Each
 * constructor here then calls reload() to parse it into a YamlConfiguration. getConfig() hands out
 * that object for reads and edits, and save() writes it back to the same file.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.config.implementation;

import be.melteria.bplugins.bapi.utilities.bukkit.config.BukkitConfig;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class YMLBukkitConfig extends BukkitConfig {

    private YamlConfiguration config;

    public YMLBukkitConfig(JavaPlugin plugin, File file, ConfigType type, String injarName) {
        // File-based constructors keep the given file as is, and only the jar resource name gets
        // the .yml suffix.
        super(plugin, file, type, checkString(injarName));
        // Must follow super(), which has already created or copied the file that reload parses.
        reload();
    }

    public YMLBukkitConfig(JavaPlugin plugin, File file, ConfigType type) {
        super(plugin, file, type);
        reload();
    }

    public YMLBukkitConfig(JavaPlugin plugin, File file) {
        super(plugin, file, ConfigType.NEW);
        reload();
    }

    public YMLBukkitConfig(JavaPlugin plugin, String name, File folder, ConfigType type, String injarName) {
        super(plugin, checkString(name), folder, type, checkString(injarName));
        reload();
    }

    public YMLBukkitConfig(JavaPlugin plugin, String name, File folder, ConfigType type) {
        super(plugin, checkString(name), folder, type);
        reload();
    }

    public YMLBukkitConfig(JavaPlugin plugin, String name, File folder) {
        super(plugin, checkString(name), folder);
        reload();
    }

    public YMLBukkitConfig(JavaPlugin plugin, String name, ConfigType type, String injarName) {
        super(plugin, checkString(name), type, checkString(injarName));
        reload();
    }

    public YMLBukkitConfig(JavaPlugin plugin, String name, ConfigType type) {
        super(plugin, checkString(name), type);
        reload();
    }

    public YMLBukkitConfig(JavaPlugin plugin, String name) {
        super(plugin, checkString(name));
        reload();
    }

    private static String checkString(String name) {
        // Example: "settings" becomes "settings.yml" and "a.yml" is unchanged. The check is
        // case-sensitive, so "A.YML" becomes "A.YML.yml".
        return name.endsWith(".yml") ? name : name + ".yml";
    }

    public void reload() {
        // Replaces the cached config with a fresh parse of the file, so earlier unsaved edits are
        // dropped.
        config = YamlConfiguration.loadConfiguration(file);
    }

    @Override
    public YMLBukkitConfig save() {
        try {
            // Writes the whole in-memory configuration over the file. An I/O failure is logged as
            // a warning and the method still returns this.
            config.save(file);
        } catch (IOException e) {
            plugin.getLogger().log(Level.WARNING, "Could not save the config named: " + file.getName(), e);
        }

        return this;
    }

    public YamlConfiguration getConfig() {
        // Returns the live object, so edits to it take effect on the next save, until reload swaps
        // it out.
        return config;
    }
}
