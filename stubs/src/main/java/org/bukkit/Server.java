// Stand-in for Bukkit's org.bukkit.Server (Spigot 1.11.2 API); the stand-in server implements it.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {

    String getVersion();

    CommandSender getConsoleSender();

    Collection<? extends Player> getOnlinePlayers();

    /** Every player who ever joined. */
    Player[] getOfflinePlayers();

    PluginManager getPluginManager();

    ServicesManager getServicesManager();
}
