// Stand-in for CraftBukkit's CraftPlayer (v1_11_R1): a player with its connection.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPlayer;
import net.minecraft.server.v1_11_R1.PlayerConnection;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));

    public CraftPlayer(String name, World world) {
        super(name, world);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
