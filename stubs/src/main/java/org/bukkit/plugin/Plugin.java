// Stand-in for Bukkit's org.bukkit.plugin.Plugin (Spigot 1.11.2 API).
package org.bukkit.plugin;

public interface Plugin {

    String getName();
}
