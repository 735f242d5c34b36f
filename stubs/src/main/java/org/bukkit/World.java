// Stand-in for Bukkit's org.bukkit.World (Spigot 1.11.2 API): a named world; a dropped item is told to the console.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void dropItem(Location location, ItemStack item) {
        Bukkit.getConsoleSender().sendMessage("Dropped " + item.getAmount() + " " + item.getType() + " in " + name + " at "
                + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ());
    }
}
