/*
 * Sends a title and subtitle to players through 1.11 R1 server packets, building chat JSON from
 * plain text when asked. broadcastTitle loops over online players and delegates to sendTitle,
 * which casts to CraftPlayer and writes three packets in order on the player's connection.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.nms;

import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.PacketPlayOutTitle;
import net.minecraft.server.v1_11_R1.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title_v1_11_R1 implements ITitle {

    @Override
    public void sendTitle(Player player, boolean JSON, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // With JSON false the text is escaped and wrapped, e.g. say "hi" becomes {"text": "say
        // \"hi\""}; with JSON true the string must already be chat JSON. A null string with JSON
        // false becomes the text null through concatenation.
        String tjson = JSON ? title : "{\"text\": \"" + escapeJson(title) + "\"}";
        String stjson = JSON ? subtitle : "{\"text\": \"" + escapeJson(subtitle) + "\"}";
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

        // Set title times.
        PacketPlayOutTitle packetPlayOutTimes = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
        // Times go first so the title that follows is shown with these fade and stay values.
        connection.sendPacket(packetPlayOutTimes);

        // Set subtitle.
        IChatBaseComponent titleSub = IChatBaseComponent.ChatSerializer.a(stjson);
        // The subtitle is sent before the title packet so it is in place when the title is
        // displayed.
        PacketPlayOutTitle packetPlayOutSubTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, titleSub);
        connection.sendPacket(packetPlayOutSubTitle);

        // Set title text.
        IChatBaseComponent titleMain = IChatBaseComponent.ChatSerializer.a(tjson);
        PacketPlayOutTitle packetPlayOutTitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, titleMain);
        connection.sendPacket(packetPlayOutTitle);
    }

    @Override
    public void broadcastTitle(String title, boolean JSON, String subtitle, int fadeIn, int stay, int fadeOut) {
        // Argument order differs from sendTitle: here title comes before JSON.
        for (Player player : Bukkit.getOnlinePlayers()) {
            sendTitle(player, JSON, title, subtitle, fadeIn, stay, fadeOut);
        }
    }

    // Escapes plain text so it can be placed inside a JSON string literal.
    private static String escapeJson(String text) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again.
        return text == null ? null : text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
