// Stand-in for Bukkit's org.bukkit.event.player.PlayerQuitEvent (Spigot 1.11.2 API).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
