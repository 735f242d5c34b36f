// Stand-in for mcMMO's ExperienceAPI: the power level is the sum of the player's skill levels in data.yml.
package com.gmail.nossr50.api;

import com.gmail.nossr50.mcMMO;

import java.util.Map;

import org.bukkit.entity.Player;

public class ExperienceAPI {

    public static int getPowerLevel(Player player) {
        int level = 0;
        for (Object skill : ((Map<?, ?>) mcMMO.data.get("players." + player.getName())).values()) {
            level += ((Number) skill).intValue();
        }
        return level;
    }

    public static int getPowerLevelCap() {
        return mcMMO.data.getInt("powerLevelCap", Integer.MAX_VALUE);
    }
}
