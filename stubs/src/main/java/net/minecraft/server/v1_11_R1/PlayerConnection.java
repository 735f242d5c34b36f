// Stand-in for the Minecraft server's PlayerConnection (v1_11_R1): each packet sent reaches the player as a line.
package net.minecraft.server.v1_11_R1;

import org.bukkit.entity.Player;

public class PlayerConnection {

    private final Player player;

    public PlayerConnection(Player player) {
        this.player = player;
    }

    /**
     * Sends the packet as a chat line, unlike the server, which writes it to the client.
     */
    public void sendPacket(Object packet) {
        player.sendMessage(packet.toString());
    }
}
