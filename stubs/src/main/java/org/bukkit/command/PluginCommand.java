// Stand-in for Bukkit's org.bukkit.command.PluginCommand (Spigot 1.11.2 API): a command from a plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }
}
