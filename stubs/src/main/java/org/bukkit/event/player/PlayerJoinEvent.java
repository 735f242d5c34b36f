// Stand-in for Bukkit's org.bukkit.event.player.PlayerJoinEvent (Spigot 1.11.2 API).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

    public PlayerJoinEvent(Player player) {
        super(player);
    }
}
