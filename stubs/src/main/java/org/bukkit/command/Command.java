// Stand-in for Bukkit's org.bukkit.command.Command (Spigot 1.11.2 API).
package org.bukkit.command;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /** Takes this command out of the map, under each of its labels. */
    public boolean unregister(CommandMap commandMap) {
        return commandMap.knownCommands.values().removeIf(command -> command == this);
    }
}
