// Stand-in for the mcMMO plugin: reads parties and skill levels from plugins/mcMMO/data.yml as it starts, e.g.
// players: {Alice: {mining: 10, swords: 5}}, parties: {Knights: {leader: Alice, members: [Alice, Bob]}}, powerLevelCap: 2000
package com.gmail.nossr50;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class mcMMO extends JavaPlugin {

    public static YamlConfiguration data;

    @Override
    public void onEnable() {
        data = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "data.yml"));
    }
}
