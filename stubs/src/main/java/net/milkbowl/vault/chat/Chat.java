// Stand-in for Vault's Chat: prefixes, suffixes and primary groups from the Vault stand-in's data.yml.
package net.milkbowl.vault.chat;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Chat {

    private final YamlConfiguration data;

    public Chat(YamlConfiguration data) {
        this.data = data;
    }

    public String getPrimaryGroup(Player player) {
        return data.getString("players." + player.getName() + ".group");
    }

    public String getPlayerPrefix(Player player) {
        return data.getString("players." + player.getName() + ".prefix", "");
    }

    public String getPlayerSuffix(Player player) {
        return data.getString("players." + player.getName() + ".suffix", "");
    }

    /**
     * The world is ignored here, where Vault hands it to the chat plugin for per-world groups.
     */
    public String getGroupPrefix(World world, String group) {
        return data.getString("groups." + group + ".prefix", "");
    }

    public String getGroupSuffix(World world, String group) {
        return data.getString("groups." + group + ".suffix", "");
    }
}
