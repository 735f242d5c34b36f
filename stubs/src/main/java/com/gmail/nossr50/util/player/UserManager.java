// Stand-in for mcMMO's UserManager: a player has mcMMO data when data.yml lists it under players.
package com.gmail.nossr50.util.player;

import com.gmail.nossr50.mcMMO;

import org.bukkit.entity.Player;

public class UserManager {

    public static boolean hasPlayerDataKey(Player player) {
        return mcMMO.data.get("players." + player.getName()) != null;
    }
}
