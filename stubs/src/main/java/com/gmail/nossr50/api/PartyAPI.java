// Stand-in for mcMMO's PartyAPI: the parties of data.yml.
package com.gmail.nossr50.api;

import com.gmail.nossr50.mcMMO;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class PartyAPI {

    public static String getPartyName(Player player) {
        Object parties = mcMMO.data.get("parties");
        if (parties instanceof Map) {
            for (Object party : ((Map<?, ?>) parties).keySet()) {
                if (mcMMO.data.getStringList("parties." + party + ".members").contains(player.getName())) return party.toString();
            }
        }
        return null;
    }

    public static String getPartyLeader(String party) {
        return mcMMO.data.getString("parties." + party + ".leader");
    }

    /** The members of the player's party by their offline-mode UUID; null when it is in none. */
    public static LinkedHashMap<UUID, String> getMembersMap(Player player) {
        String party = getPartyName(player);
        if (party == null) return null;
        LinkedHashMap<UUID, String> members = new LinkedHashMap<>();
        for (String name : mcMMO.data.getStringList("parties." + party + ".members")) {
            members.put(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        }
        return members;
    }
}
