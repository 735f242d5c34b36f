/*
 * Registers and unregisters commands straight in the server's command map, which it reads by
 * reflection on each call. Both methods return false when the map can't be read.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.command;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;

public class EasyCommand {

    private static CommandMap commandMap;

    public static boolean registerCommand(String prefix, Command command) {
        if (!getCommandMap())
            return false;

        // The prefix goes to CommandMap.register as its fallback prefix.
        commandMap.register(prefix, command);
        return true;
    }

    public static boolean unregisterCommand(Command command) {
        if (!getCommandMap())
            return false;

        command.unregister(commandMap);
        return true;
    }

    /**
     * Rereads the field on every call, overwriting the static. getDeclaredField only sees fields
     * declared on the server's own runtime class. Any reflection failure is printed and reported
     * as false.
     */
    private static boolean getCommandMap() {
        try {
            Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            field.setAccessible(true);
            commandMap = (CommandMap) field.get(Bukkit.getServer());
            // Access is turned off again once the value has been read.
            field.setAccessible(false);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException ex) {
            ex.printStackTrace();
            return false;
        }
        return commandMap != null;
    }
}
