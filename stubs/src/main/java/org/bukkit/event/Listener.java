// Stand-in for Bukkit's org.bukkit.event.Listener (Spigot 1.11.2 API).
package org.bukkit.event;

public interface Listener {
}
