/*
 * Picks a title implementation for the running server version when constructed and exposes it
 * statically; getTitle returns null until an instance has been created.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.nms;

import be.melteria.bplugins.bapi.utilities.bukkit.BukkitChecker;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class NMSUtilities {

    private static ITitle title;
    private JavaPlugin plugin;

    public NMSUtilities(JavaPlugin plugin) {
        this.plugin = plugin;

        setupTitle();
    }

    public static ITitle getTitle() {
        return title;
    }

    private void setupTitle() {
        if (BukkitChecker.is1_11_R1()) {
            title = new Title_v1_11_R1();
        } else {
            // NSTitle's methods are empty, so on other versions title calls do nothing and only
            // this warning signals it.
            title = new NSTitle();
            plugin.getLogger().log(Level.WARNING, "Title is not supported on this version!");
        }
    }
}
