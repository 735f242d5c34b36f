/*
 * Sends formatted debug and log lines built from PrivateMessages templates through
 * MessageFormatter. Debug lines go to the console and to the players from
 * EasyPlayerList.getOPPlayers; log lines go only to the console.
 */
package be.melteria.bplugins.bapi.utilities.bukkit;

import be.melteria.bplugins.bapi.utilities.bukkit.message.MessageFormatter;
import be.melteria.bplugins.bapi.utilities.bukkit.player.EasyPlayerList;

import org.bukkit.Bukkit;

public class BukkitDebug {

    public static final boolean DEBUG_VERSION = false;

    /**
     * Passes -1 as the line, so the simple format is always used.
     */
    public static void debug(Class clazz, String message) {
        debug(clazz, -1, message);
    }

    public static void debug(Class clazz, int line, String message) {
        // Only a positive line number picks the "Class:line, message" format; 0 or -1 fall back to
        // "(Class) message".
        if (line > 0) {
            MessageFormatter.sendFormattedMessage(Bukkit.getConsoleSender(), PrivateMessages.DEBUG, clazz.getSimpleName(), String.valueOf(line), message);
            MessageFormatter.sendFormattedMessage(EasyPlayerList.getOPPlayers(), PrivateMessages.DEBUG, clazz.getSimpleName(), String.valueOf(line), message);
        } else {
            MessageFormatter.sendFormattedMessage(Bukkit.getConsoleSender(), PrivateMessages.DEBUG_SIMPLE, clazz.getSimpleName(), message);
            MessageFormatter.sendFormattedMessage(EasyPlayerList.getOPPlayers(), PrivateMessages.DEBUG_SIMPLE, clazz.getSimpleName(), message);
        }
    }

    public static void log(String message) {
        MessageFormatter.sendFormattedMessage(Bukkit.getConsoleSender(), PrivateMessages.LOG, message);
    }

}
