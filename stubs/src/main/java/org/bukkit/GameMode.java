// Stand-in for Bukkit's org.bukkit.GameMode (Spigot 1.11.2 API).
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
