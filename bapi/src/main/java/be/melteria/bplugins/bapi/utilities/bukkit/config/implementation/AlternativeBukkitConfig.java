/*
 * Plain-text config that reads its file as a list of lines. Creation comes from BukkitConfig
 * through constructors that only forward to it. save() writes nothing and just returns this, so
 * any changes must go to the file directly.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.config.implementation;

import be.melteria.bplugins.bapi.utilities.bukkit.config.BukkitConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class AlternativeBukkitConfig extends BukkitConfig {

    public AlternativeBukkitConfig(JavaPlugin plugin, File file, ConfigType type, String injarName) {
        super(plugin, file, type, injarName);
    }

    public AlternativeBukkitConfig(JavaPlugin plugin, File file, ConfigType type) {
        super(plugin, file, type);
    }

    /**
     * Passing ConfigType.NEW explicitly matches the super constructor's own default.
     */
    public AlternativeBukkitConfig(JavaPlugin plugin, File file) {
        super(plugin, file, ConfigType.NEW);
    }

    public AlternativeBukkitConfig(JavaPlugin plugin, String name, File folder, ConfigType type, String injarName) {
        super(plugin, name, folder, type, injarName);
    }

    public AlternativeBukkitConfig(JavaPlugin plugin, String name, File folder, ConfigType type) {
        super(plugin, name, folder, type);
    }

    public AlternativeBukkitConfig(JavaPlugin plugin, String name, File folder) {
        super(plugin, name, folder);
    }

    public AlternativeBukkitConfig(JavaPlugin plugin, String name, ConfigType type, String injarName) {
        super(plugin, name, type, injarName);
    }

    public AlternativeBukkitConfig(JavaPlugin plugin, String name, ConfigType type) {
        super(plugin, name, type);
    }

    public AlternativeBukkitConfig(JavaPlugin plugin, String name) {
        super(plugin, name);
    }

    @Override
    public AlternativeBukkitConfig save() {
        return this;
    }

    /**
     * Rereads the whole file on every call into a new list, one entry per line with line
     * terminators removed. An empty file gives an empty list.
     */
    public List<String> getLines() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                List<String> lines = new ArrayList<>();
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
                return lines;
            } finally {
                // The finally block closes the reader whether the loop ends or throws.
                reader.close();
            }
        } catch (IOException ex) {
            // Read failures are logged as SEVERE, and the method then falls through to an empty
            // list.
            plugin.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
        }

        // Collections.emptyList is immutable, so callers can't add to the result on failure.
        return Collections.emptyList();
    }
}
