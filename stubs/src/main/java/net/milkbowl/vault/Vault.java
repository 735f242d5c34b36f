// Stand-in for the Vault plugin: registers its Chat, which reads plugins/Vault/data.yml, with the ServicesManager, e.g.
// players: {Alice: {prefix: "&c[Admin] ", suffix: "", group: admin}}, groups: {admin: {prefix: "&4", suffix: "&r"}}
package net.milkbowl.vault;

import java.io.File;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

    @Override
    public void onEnable() {
        Chat chat = new Chat(YamlConfiguration.loadConfiguration(new File(getDataFolder(), "data.yml")));
        Bukkit.getServer().getServicesManager().register(Chat.class, chat, this);
    }
}
