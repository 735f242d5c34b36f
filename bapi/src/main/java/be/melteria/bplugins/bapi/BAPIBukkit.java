/*
 * Bukkit entry point that builds an APIUtilities helper on enable and forwards the disable hook to
 * it.
 */
package be.melteria.bplugins.bapi;

import be.melteria.bplugins.bapi.utilities.APIUtilities;

import org.bukkit.plugin.java.JavaPlugin;

public class BAPIBukkit extends JavaPlugin {

    private APIUtilities api;

    public void onEnable() {
        api = new APIUtilities(this);
        api.onEnable();
    }

    public void onDisable() {
        // Depends on onEnable having set api first.
        api.onDisable();
    }

}
