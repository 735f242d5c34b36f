// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin (Spigot 1.11.2 API); the stand-in server calls init.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

    private String name;
    private File dataFolder;
    private ClassLoader resources;
    private Map<String, PluginCommand> commands;
    private Logger logger;

    /** resources reads the plugin's own jar or classes folder only; commands are those its plugin.yml declares. */
    public final void init(String name, File dataFolder, ClassLoader resources, Map<String, PluginCommand> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.resources = resources;
        this.commands = commands;
        // A plain named logger; Bukkit's PluginLogger puts [name] before each message.
        this.logger = Logger.getLogger(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public InputStream getResource(String filename) {
        return resources == null ? null : resources.getResourceAsStream(filename);
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
