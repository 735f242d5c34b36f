// Stand-in for Bukkit's org.bukkit.command.CommandMap (Spigot 1.11.2 API): the server's commands by label.
package org.bukkit.command;

import java.util.HashMap;
import java.util.Map;

public class CommandMap {

    final Map<String, Command> knownCommands = new HashMap<>();

    /** Registers the command as prefix:name, and as name where no other command holds it. */
    public boolean register(String fallbackPrefix, Command command) {
        String name = command.getName().toLowerCase();
        knownCommands.put(fallbackPrefix.toLowerCase() + ":" + name, command);
        return knownCommands.putIfAbsent(name, command) == null;
    }

    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase());
    }
}
