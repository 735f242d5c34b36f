/*
 * Contract for showing a title and subtitle with fade-in, stay and fade-out times to one or all
 * players.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.nms;

import org.bukkit.entity.Player;

public interface ITitle {

    void sendTitle(Player player, boolean JSON, String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void broadcastTitle(String title, boolean JSON, String subtitle, int fadeIn, int stay, int fadeOut);

}
