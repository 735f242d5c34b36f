// Stand-in for the Minecraft server's EntityPlayer (v1_11_R1): a player's connection.
package net.minecraft.server.v1_11_R1;

public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(PlayerConnection playerConnection) {
        this.playerConnection = playerConnection;
    }
}
