/*
 * Returns a new ArrayList snapshot of the online players who are operators; it is empty when no
 * operator is online.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.player;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class EasyPlayerList {

    public static List<Player> getOPPlayers() {
        return Bukkit.getOnlinePlayers().stream().filter(online -> online.isOp()).collect(Collectors.toCollection(ArrayList::new));
    }

}
