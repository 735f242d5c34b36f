/*
 * Answers PlaceholderAPI requests under the "bchat" prefix, handling only the "mcmmo_party"
 * identifier through mcMMO's PartyAPI.
 */
package be.melteria.bplugins.bchat.placeholders;

import be.melteria.bplugins.bchat.BChat;

import com.gmail.nossr50.api.PartyAPI;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public class BChatPlaceholder extends EZPlaceholderHook {

    public BChatPlaceholder(BChat plugin) {
        super(plugin, "bchat");
    }

    @Override
    public String onPlaceholderRequest(Player player, String indentifier) {
        if(indentifier.equalsIgnoreCase("mcmmo_party")) {
            if(PartyAPI.getPartyName(player) != null) {
                return PartyAPI.getPartyName(player);
            } else {
                // A player without a party gets an empty string, so the placeholder still resolves
                // to text.
                return "";
            }
        }
        // Returning null marks any other identifier as unhandled by this hook.
        return null;
    }

}
