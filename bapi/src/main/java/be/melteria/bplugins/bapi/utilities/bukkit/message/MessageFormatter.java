/*
 * Sends or returns chat text with '&' colour codes turned into Bukkit colour codes; the list
 * overload sends the same text to each player, and formatMessage translates only when the player
 * holds the given permission.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.message;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageFormatter {

    public static void sendFormattedMessage(CommandSender sender, String format, String... args) {
        // String.format runs before the colour translation, so an '&' code inside an argument is
        // translated too; the Object[] cast spreads args as separate format arguments.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.format(format, (Object[]) args)));
    }

    public static void sendFormattedMessage(List<Player> players, String format, String... args) {
        for (Player player : players) {
            sendFormattedMessage(player, format, args);
        }
    }

    public static String formatMessage(Player player, String permission, String message) {
        return player.hasPermission(permission) ? ChatColor.translateAlternateColorCodes('&', message) : message;
    }
}
