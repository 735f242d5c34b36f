// Stand-in for Bukkit's org.bukkit.event.player.PlayerEvent (Spigot 1.11.2 API).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, it extends no Event.
 */
public abstract class PlayerEvent {

    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
