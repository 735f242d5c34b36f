package be.melteria.bplugins.bapi.utilities.bukkit.nms;

import org.bukkit.entity.Player;

/**
 * Fallback whose methods do nothing, so callers can send titles without checking the server
 * version.
 */
public class NSTitle implements ITitle {

    // This class will be used when an incompatible version has been found.

    @Override
    public void sendTitle(Player player, boolean JSON, String title, String subtitle, int fadeIn, int stay, int fadeOut) {

    }

    @Override
    public void broadcastTitle(String title, boolean JSON, String subtitle, int fadeIn, int stay, int fadeOut) {

    }
}
