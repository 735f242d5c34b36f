/*
 * Starts the API's shared helpers when the owning plugin enables: GeoIP reading GeoIP.dat from the
 * data folder, NMS utilities, and player data with a "playerdata" folder under that folder;
 * disabling does nothing.
 */
package be.melteria.bplugins.bapi.utilities;

import be.melteria.bplugins.bapi.utilities.bukkit.nms.NMSUtilities;
import be.melteria.bplugins.bapi.utilities.bukkit.player.Playerdata;
import be.melteria.bplugins.bapi.utilities.java.location.GeoIP;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class APIUtilities {

    private JavaPlugin plugin;

    public APIUtilities(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void onEnable() {
        new GeoIP(new File(plugin.getDataFolder(), "GeoIP.dat"));

        new NMSUtilities(plugin);

        Playerdata.register(plugin);
        // Player data gets its folder only after registering.
        Playerdata.setFolder(plugin.getDataFolder(), "playerdata");
    }

    public void onDisable() {

    }

}
