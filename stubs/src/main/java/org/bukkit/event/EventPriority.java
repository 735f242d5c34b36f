// Stand-in for Bukkit's org.bukkit.event.EventPriority (Spigot 1.11.2 API): handlers are called in this order.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
