/*
 * Replaces %name% tokens in text with live values from a player, the server and, when installed,
 * mcMMO, Vault chat and PlaceholderAPI. Each replace method fills a token-to-value map and
 * substitutes each token with String.valueOf of its value. replacePlayerPlaceholders runs its own
 * tokens first, then chains the mcMMO, Vault and PlaceholderAPI passes in that order. Each plugin
 * pass returns the input unchanged when its plugin is not loaded. The Vault chat provider is
 * looked up once and cached in a static field shared by later calls.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.message;

import be.melteria.bplugins.bapi.utilities.java.date.TimeUtilities;
import be.melteria.bplugins.bapi.utilities.java.file.RAMUtilities;

import com.gmail.nossr50.api.ExperienceAPI;
import com.gmail.nossr50.api.PartyAPI;
import com.gmail.nossr50.util.player.UserManager;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class MessagePlaceholder {

    /**
     * Cached Vault chat provider; stays null until setupChat finds a registration.
     */
    private static Chat chat;

    /**
     * Performs no substitution and returns the input as given.
     */
    public static String replacePlaceholder(String input) {
        return input;
    }

    /**
     * Player values are '&'-translated, so a display name "&aBob" renders green. A value that
     * itself contains a later pass's token, such as a display name containing a Vault token, is
     * also replaced by that later pass.
     */
    public static String replacePlayerPlaceholders(String input, Player player) {
        Map<String, Object> placeholders = new HashMap<>();
        placeholders.put("%player_name%", player.getName());
        placeholders.put("%player_displayname%", player.getDisplayName());
        placeholders.put("%player_uuid%", player.getUniqueId());
        placeholders.put("%player_gamemode%", player.getGameMode().name());
        placeholders.put("%player_x%", player.getLocation().getBlockX());
        placeholders.put("%player_y%", player.getLocation().getBlockY());
        placeholders.put("%player_z%", player.getLocation().getBlockZ());
        placeholders.put("%player_world%", player.getLocation().getWorld().getName());
        placeholders.put("%player_ip%", player.getAddress().getAddress().getHostAddress());
        placeholders.put("%player_allow_flight%", player.getAllowFlight());
        placeholders.put("%player_can_pickup_items%", player.getCanPickupItems());
        // Compass fields become empty strings when the player has no compass target.
        placeholders.put("%player_compass_x%", player.getCompassTarget() != null ? player.getCompassTarget().getBlockX() : "");
        placeholders.put("%player_compass_y%", player.getCompassTarget() != null ? player.getCompassTarget().getBlockY() : "");
        placeholders.put("%player_compass_z%", player.getCompassTarget() != null ? player.getCompassTarget().getBlockZ() : "");
        placeholders.put("%player_compass_world%", player.getCompassTarget() != null ? player.getCompassTarget().getWorld().getName() : "");
        // Filled from the display name, so it always equals %player_displayname%.
        placeholders.put("%player_custom_name%", player.getDisplayName());
        placeholders.put("%player_fly_speed%", player.getFlySpeed());
        placeholders.put("%player_food_level%", player.getFoodLevel());
        placeholders.put("%player_health%", player.getHealth());
        placeholders.put("%player_max_health%", player.getMaxHealth());
        placeholders.put("%player_health_scale%", player.getHealthScale());
        placeholders.put("%player_item_in_main_hand%", player.getInventory().getItemInMainHand() != null ? player.getInventory().getItemInMainHand().getType().name() : "");
        placeholders.put("%player_item_in_off_hand%", player.getInventory().getItemInOffHand() != null ? player.getInventory().getItemInOffHand().getType().name() : "");
        placeholders.put("%player_last_damage%", player.getLastDamage());
        placeholders.put("%player_max_air%", player.getMaximumAir());
        placeholders.put("%player_remaining_air%", player.getRemainingAir());
        placeholders.put("%player_no_damage_ticks%", player.getNoDamageTicks());
        placeholders.put("%player_max_no_damage_ticks%", player.getMaximumNoDamageTicks());
        placeholders.put("%player_time%", player.getPlayerTime());
        placeholders.put("%player_time_offset%", player.getPlayerTimeOffset());
        placeholders.put("%player_saturation%", player.getSaturation());
        placeholders.put("%player_sleep_ticks%", player.getSleepTicks());
        placeholders.put("%player_walk_speed%", player.getWalkSpeed());
        placeholders.put("%player_ticks_lived%", player.getTicksLived());
        // 20 ticks per second
        placeholders.put("%player_seconds_lived%", player.getTicksLived() / 20);
        // Integer division truncates at each step; 1210 ticks give 60 seconds, not 60.5.
        placeholders.put("%player_minutes_lived%", (player.getTicksLived() / 20) / TimeUtilities.SECONDS_IN_MINUTE);
        // HashMap order is unspecified, but it does not matter here: every token is wrapped in
        // '%', so none occurs inside another (%player_time% is not found inside
        // %player_time_offset%).
        for (Map.Entry<String, Object> entry : placeholders.entrySet()) {
            input = input.replace(entry.getKey(), ChatColor.translateAlternateColorCodes('&', String.valueOf(entry.getValue())));
        }
        input = replaceMCMMOPlaceholders(input, player);
        input = replaceVaultPlaceholders(input, player);
        input = replacePAPIPlaceholders(input, player);
        return input;
    }

    /**
     * Unlike the player passes, these values are not color-translated. The unique-joins figure is
     * the length of Bukkit's offline player array.
     */
    public static String replaceGeneralPlaceholders(String input) {
        Map<String, Object> placeholders = new HashMap<>();
        placeholders.put("%server_online%", Bukkit.getOnlinePlayers().size());
        placeholders.put("%server_unique_joins%", Bukkit.getOfflinePlayers().length);
        placeholders.put("%server_ram_used%", RAMUtilities.getUsedRAM());
        placeholders.put("%server_ram_free%", RAMUtilities.getFreeRAM());
        placeholders.put("%server_ram_total%", RAMUtilities.getTotalRAM());
        placeholders.put("%server_ram_max%", RAMUtilities.getMaximumRAM());
        for (Map.Entry<String, Object> entry : placeholders.entrySet()) {
            input = input.replace(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return input;
    }

    public static String replaceMCMMOPlaceholders(String input, Player player) {
        if (Bukkit.getPluginManager().getPlugin("mcMMO") == null) return input;
        // Skips the mcMMO pass when UserManager reports no data key for this player.
        if (!UserManager.hasPlayerDataKey(player)) return input;
        Map<String, Object> placeholders = new HashMap<>();
        placeholders.put("%mcmmo_power_level%", ExperienceAPI.getPowerLevel(player));
        placeholders.put("%mcmmo_power_level_cap%", ExperienceAPI.getPowerLevelCap());
        placeholders.put("%mcmmo_party_name%", PartyAPI.getPartyName(player) != null ? PartyAPI.getPartyName(player) : "");
        // The leader is looked up by party name; players outside a party get an empty string for
        // both name and leader.
        placeholders.put("%mcmmo_party_leader%", PartyAPI.getPartyName(player) != null ? PartyAPI.getPartyLeader(PartyAPI.getPartyName(player)) : "");
        // Party size falls back to 0 when no members map is returned.
        placeholders.put("%mcmmo_party_size%", PartyAPI.getMembersMap(player) != null ? PartyAPI.getMembersMap(player).size() : 0);
        for (Map.Entry<String, Object> entry : placeholders.entrySet()) {
            input = input.replace(entry.getKey(), ChatColor.translateAlternateColorCodes('&', String.valueOf(entry.getValue())));
        }
        return input;
    }

    public static String replaceVaultPlaceholders(String input, Player player) {
        if (Bukkit.getPluginManager().getPlugin("Vault") == null) return input;
        // setupChat both checks for a provider and fills the cached field, so it must run before
        // chat is used.
        if (!setupChat()) return input;
        String primaryGroup = chat.getPrimaryGroup(player);
        Map<String, Object> placeholders = new HashMap<>();
        placeholders.put("%vault_prefix%", chat.getPlayerPrefix(player));
        placeholders.put("%vault_suffix%", chat.getPlayerSuffix(player));
        // Group prefix and suffix need the primary group; they become empty strings when it is
        // null.
        placeholders.put("%vault_group_prefix%", primaryGroup != null ? chat.getGroupPrefix(player.getWorld(), primaryGroup) : "");
        placeholders.put("%vault_group_suffix%", primaryGroup != null ? chat.getGroupSuffix(player.getWorld(), primaryGroup) : "");
        for (Map.Entry<String, Object> entry : placeholders.entrySet()) {
            input = input.replace(entry.getKey(), ChatColor.translateAlternateColorCodes('&', String.valueOf(entry.getValue())));
        }
        return input;
    }

    /**
     * Delegates entirely to PlaceholderAPI, which replaces its own tokens.
     */
    public static String replacePAPIPlaceholders(String input, Player player) {
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) return input;
        return PlaceholderAPI.setPlaceholders(player, input);
    }

    /**
     * Returns the cached provider when present; otherwise asks the services manager. When no chat
     * provider is registered it returns false and leaves chat null, so the lookup is tried again
     * on the next call.
     */
    private static boolean setupChat() {
        if (Bukkit.getPluginManager().getPlugin("Vault") == null) return false;
        if (chat != null) return true;
        RegisteredServiceProvider<Chat> rsp = Bukkit.getServer().getServicesManager().getRegistration(Chat.class);
        if (rsp == null) return false;
        chat = rsp.getProvider();
        return chat != null;
    }
}
