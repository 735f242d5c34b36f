/*
 * Base for file-backed configs. Every constructor chains to the first one, which makes missing
 * parent folders and then calls create(). That way the file exists before any subclass code runs.
 * An IN_JAR file is copied from a resource packed in the plugin, while a NEW file starts out
 * empty. Subclasses supply save(); delete() removes the file.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitConfig {

    private static final int METHOD_CREATE = 1;

    protected JavaPlugin plugin;
    protected ConfigType type;
    /**
     * Resource path inside the plugin jar. When not given, it defaults to the file's own name.
     */
    protected String injarName;
    protected File file;

    public BukkitConfig(JavaPlugin plugin, File file, ConfigType type, String injarName) {
        this.plugin = plugin;
        this.type = type;
        this.injarName = injarName;
        this.file = file;
        if (file.getParentFile() != null && !file.getParentFile().exists()) file.getParentFile().mkdirs();

        // This runs in the superclass constructor, before any subclass field initializers or
        // constructor body.
        create();
    }

    public BukkitConfig(JavaPlugin plugin, File file, ConfigType type) {
        this(plugin, file, type, file.getName());
    }

    public BukkitConfig(JavaPlugin plugin, File file) {
        this(plugin, file, ConfigType.NEW);
    }

    public BukkitConfig(JavaPlugin plugin, String name, File folder, ConfigType type, String injarName) {
        this(plugin, new File(folder, name), type, injarName);
    }

    public BukkitConfig(JavaPlugin plugin, String name, File folder, ConfigType type) {
        this(plugin, new File(folder, name), type, name);
    }

    public BukkitConfig(JavaPlugin plugin, String name, File folder) {
        this(plugin, name, folder, ConfigType.NEW);
    }

    public BukkitConfig(JavaPlugin plugin, String name, ConfigType type, String injarName) {
        this(plugin, name, plugin.getDataFolder(), type, injarName);
    }

    public BukkitConfig(JavaPlugin plugin, String name, ConfigType type) {
        this(plugin, name, plugin.getDataFolder(), type, name);
    }

    public BukkitConfig(JavaPlugin plugin, String name) {
        this(plugin, name, ConfigType.NEW);
    }

    public BukkitConfig create() {
        return create(false);
    }

    public BukkitConfig create(boolean force) {
        // Without force, an existing file is left untouched, so user edits survive a restart.
        if (!force && file.exists())
            return this;

        if (type == ConfigType.IN_JAR) {
            InputStream in = plugin.getResource(injarName);
            try {
                OutputStream out = new FileOutputStream(file);
                // Copies the resource in 4096-byte chunks until read returns -1 at the end of the
                // stream.
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                plugin.getLogger().log(Level.WARNING, "Could not create the configapi named: " + file.getName(), e);
            }
        } else if (type == ConfigType.NEW) {
            try {
                // A forced NEW create deletes the file first, since createNewFile does nothing
                // when the file already exists.
                if (force)
                    delete();
                file.createNewFile();
            } catch (IOException e) {
                plugin.getLogger().log(Level.WARNING, "Could not create the configapi named: " + file.getName(), e);
            }
        } else {
            // Reached only when type is null, because the enum has just two constants.
            plugin.getLogger().log(Level.WARNING, "Could not create the configapi named: " + file.getName(), "Unknown type was given. (Wrong version of the API/plugin?)");
        }

        return this;
    }

    public abstract BukkitConfig save();

    public BukkitConfig delete() {
        file.delete();
        return this;
    }

    public enum ConfigType {
        IN_JAR,
        NEW;
    }
}
