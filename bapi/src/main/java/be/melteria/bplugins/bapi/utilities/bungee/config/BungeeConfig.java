package be.melteria.bplugins.bapi.utilities.bungee.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;

import net.md_5.bungee.api.plugin.Plugin;

/**
 * Base for config files that are either copied from a jar resource or created empty; subclasses
 * decide how to save.
 */
public abstract class BungeeConfig {

    @SuppressWarnings("unused")
    private final static int METHOD_CREATE = 2;

    /**
     * Plugin which the config is from.
     */
    protected Plugin plugin;
    /**
     * Whether the given name is a jar file path or not.
     */
    protected ConfigType type;
    /**
     * The config file name which exists in the jar.
     */
    protected String injarName;
    /**
     * The {@link File} of the config.
     */
    protected File file;

    /**
     * Creates a new Config file.
     *
     * @param plugin  Plugin which the config is from.
     * @param file    The {@link File} in which the config must be created.
     * @param type    The cofig {@link ConfigType}.
     * @param injarName the config file name which exists in the jar.
     */
    public BungeeConfig(Plugin plugin, File file, ConfigType type, String injarName) {
        this.plugin = plugin;
        this.type = type;
        this.injarName = injarName;
        this.file = file;

        // Parent folders are made first, since neither Files.copy nor createNewFile creates them.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Runs inside the constructor, so an overriding create runs before subclass fields are set
        // and must not rely on them.
        create();
    }

    /**
     * Creates a new Config file.
     * <br>
     * Uses name parameter as jarname when using {@link ConfigType#IN_JAR}.
     *
     * @param plugin Plugin which the config is from.
     * @param file   The {@link File} in which the config must be created.
     * @param type   The cofig {@link ConfigType}.
     */
    public BungeeConfig(Plugin plugin, File file, ConfigType type) {
        // The file's own name is used as the jar resource name.
        this(plugin, file, type, file.getName());
    }

    /**
     * Creates a new Config file.
     * <br>
     * Uses {@link ConfigType#NEW}.
     *
     * @param plugin Plugin which the config is from.
     * @param file   The {@link File} in which the config must be created.
     */
    public BungeeConfig(Plugin plugin, File file) {
        this(plugin, file, ConfigType.NEW);
    }

    /**
     * Creates a new Config file.
     *
     * @param plugin  Plugin which the config is from.
     * @param name    The name of the config.
     * @param folder  The folder in which the config must be located.
     * @param type    Whether the given name is a jar file path or not.
     * @param injarName the config file name which exists in the jar.
     */
    public BungeeConfig(Plugin plugin, String name, File folder, ConfigType type, String injarName) {
        this(plugin, new File(folder, name), type, injarName);
    }

    /**
     * Creates a new Config file.
     *
     * @param plugin Plugin which the config is from.
     * @param name   The name of the config.
     * @param folder The folder in which the config must be located.
     * @param type   Whether the given name is a jar file path or not.
     */
    public BungeeConfig(Plugin plugin, String name, File folder, ConfigType type) {
        // The config name is also used as the jar resource name.
        this(plugin, new File(folder, name), type, name);
    }

    /**
     * Creates a new Config file.
     * <br>
     * Uses {@link ConfigType#NEW}.
     *
     * @param plugin Plugin which the config is from.
     * @param name   The name of the config.
     * @param folder The folder in which the config must be located.
     */
    public BungeeConfig(Plugin plugin, String name, File folder) {
        this(plugin, name, folder, ConfigType.NEW);
    }

    /**
     * Creates a new Config file.
     *
     * @param plugin Plugin which the config is from.
     * @param name   The name of the config.
     * @param type   Type of the config.
     * @param injarName the config file name which exists in the jar.
     */
    public BungeeConfig(Plugin plugin, String name, ConfigType type, String injarName) {
        // The file is placed in the plugin's data folder.
        this(plugin, name, plugin.getDataFolder(), type, injarName);
    }

    /**
     * Creates a new Config file.
     *
     * @param plugin Plugin which the config is from.
     * @param name   The name of the config.
     * @param type   Type of the config.
     */
    public BungeeConfig(Plugin plugin, String name, ConfigType type) {
        this(plugin, name, plugin.getDataFolder(), type, name);
    }

    /**
     * Creates a new Config file.
     * <br>
     * Uses {@link ConfigType#NEW}.
     *
     * @param plugin Plugin which the config is from.
     * @param name   The name of the config.
     */
    public BungeeConfig(Plugin plugin, String name) {
        this(plugin, name, ConfigType.NEW);
    }

    /**
     * Creates the config file.
     *
     * @return Itself
     */
    public BungeeConfig create() {
        return create(false);
    }

    /**
     * Creates the config file.
     *
     * @param force Create file even when exists.
     * @return Itself
     */
    public BungeeConfig create(boolean force) {
        // Without force an existing file is left untouched, so edits to it survive restarts.
        if (!force && file.exists())
            return this;

        if (type == ConfigType.IN_JAR) {
            // injarName is looked up among the plugin's jar resources.
            try (InputStream in = plugin.getResourceAsStream(injarName)) {
                if (force) {
                    // REPLACE_EXISTING is needed because Files.copy otherwise throws when the
                    // target exists.
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } else {
                    Files.copy(in, file.toPath());
                }
            } catch (IOException e) {
                // Failures are only logged; the object is still returned and the file may be
                // missing.
                plugin.getLogger().log(Level.WARNING, "Could not create the config named: " + file.getName(), e);
            }
        } else if (type == ConfigType.NEW) {
            try {
                if (force) {
                    // createNewFile leaves an existing file as it is, so force deletes it first to
                    // get an empty one.
                    delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                plugin.getLogger().log(Level.WARNING, "Could not create the config named: " + file.getName(), e);
            }
        } else {
            plugin.getLogger().log(Level.WARNING, "Could not create the config named: " + file.getName(), "Unknown type was given. (Wrong version of the API/plugin?)");
        }

        return this;
    }

    /**
     * Saves the file.
     *
     * @return Itself
     */
    public abstract BungeeConfig save();

    /**
     * Deletes the file.
     *
     * @return Itself
     */
    public BungeeConfig delete() {
        // Returns this whether or not a file was removed.
        file.delete();
        return this;
    }

    /**
     * Selects how create makes a missing file.
     */
    public enum ConfigType {

        /**
         * Config file will be released from the jar.
         */
        IN_JAR,
        /**
         * Config file will be created.
         */
        NEW

    }
}
