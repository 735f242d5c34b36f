// Stand-in for Bukkit's org.bukkit.command.CommandSender (Spigot 1.11.2 API): a player or the console.
// Each line it receives is kept in received and printed with its name in front.
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CommandSender {

    private final String name;
    public final List<String> received = new CopyOnWriteArrayList<>();

    protected CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public abstract boolean hasPermission(String permission);
}
