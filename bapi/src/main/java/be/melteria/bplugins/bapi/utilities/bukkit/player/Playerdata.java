/*
 * Keeps one YAML data file per player UUID in a configured folder, cached in a static map.
 * Registering adds a listener that creates or loads a player's data on join and saves it on quit.
 * setFolder has to run before any file lookup, since every path is resolved against
 * playerdataFolder.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.player;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Playerdata implements Listener {

    private static File playerdataFolder;
    /**
     * Filled only by the UUID constructor; nothing in this class removes entries, so loaded data
     * stays cached.
     */
    private static Map<UUID, Playerdata> playerdatas = new HashMap<>();

    public static void register(JavaPlugin plugin) {
        Bukkit.getPluginManager().registerEvents(new Playerdata(), plugin);
    }

    private UUID uuid;
    private YamlConfiguration data;

    private Playerdata() {
    }

    private Playerdata(UUID uuid) {
        this.uuid = uuid;

        File file = getPlayerdataFile(uuid);

        // A missing file is created empty; if that fails the trace is printed and loading
        // continues.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        data = YamlConfiguration.loadConfiguration(file);

        // Caching here means later getPlayerdata calls return this same instance.
        playerdatas.put(uuid, this);
    }

    public static void setFolder(File parent, String folder) {
        playerdataFolder = new File(parent, folder);

        if (!playerdataFolder.exists())
            playerdataFolder.mkdirs();
    }

    public static boolean hasPlayerdata(UUID uuid) {
        return getPlayerdataFile(uuid).exists();
    }

    public static Playerdata getPlayerdata(UUID uuid) {
        // Lookup order is cache, then file on disk, then null when neither exists.
        if (playerdatas.containsKey(uuid)) {
            return playerdatas.get(uuid);
        } else if (hasPlayerdata(uuid)) {
            return new Playerdata(uuid);
        }

        return null;
    }

    public static Playerdata createPlayerdata(UUID uuid) {
        // The repeated call hits the cache, since the first one caches any instance it loads from
        // disk.
        if (getPlayerdata(uuid) != null)
            return getPlayerdata(uuid);

        return new Playerdata(uuid);
    }

    private static File getPlayerdataFile(UUID uuid) {
        return new File(playerdataFolder, uuid.toString() + ".yml");
    }

    public boolean save() {
        try {
            // Returns false and prints the trace when writing fails.
            data.save(getPlayerdataFile(uuid));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public YamlConfiguration getData() {
        return data;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        createPlayerdata(event.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        getPlayerdata(event.getPlayer().getUniqueId()).save();
    }
}
