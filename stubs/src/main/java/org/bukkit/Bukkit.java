// Stand-in for Bukkit's org.bukkit.Bukkit (Spigot 1.11.2 API): static access to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Replaces any earlier server here, where Bukkit's setServer throws once a server is set.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static String getVersion() {
        return server.getVersion();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player[] getOfflinePlayers() {
        return server.getOfflinePlayers();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
