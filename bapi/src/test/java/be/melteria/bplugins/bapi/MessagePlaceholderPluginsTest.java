/*
 * Starts a server with data files for the plugins named in TestServer.start, registers a
 * placeholder hook for the identifier test, and checks which placeholders
 * replacePlayerPlaceholders fills for Alice, who has data, and for Bob, who has none.
 */
package be.melteria.bplugins.bapi;

import static org.junit.jupiter.api.Assertions.*;

import be.melteria.bplugins.bapi.utilities.bukkit.message.MessagePlaceholder;

import java.nio.file.Files;
import java.nio.file.Path;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MessagePlaceholderPluginsTest {

    @Test
    void installedPluginsFillTheirPlaceholders(@TempDir Path folder) throws Exception {
        // Alice's power level is her skills summed, 10 + 5 = 15; the party has two members and she
        // leads it.
        Files.writeString(Files.createDirectories(folder.resolve("plugins/mcMMO")).resolve("data.yml"), "players: {Alice: {mining: 10, swords: 5}}\n"
                + "parties: {Knights: {leader: Alice, members: [Alice, Bob]}}\npowerLevelCap: 2000\n");
        Files.writeString(Files.createDirectories(folder.resolve("plugins/Vault")).resolve("data.yml"), "players: {Alice: {prefix: '&c[Admin] ', suffix: '!', group: admin}}\n"
                + "groups: {admin: {prefix: '&4', suffix: '&r'}}\n");
        CraftServer server = TestServer.start(folder, "mcMMO", "Vault", "PlaceholderAPI");
        server.handle("join Alice");
        server.handle("join Bob");
        // The hook answers each test_ placeholder with the identifier and the player name, so
        // %test_abc% becomes abc@Alice; other_ has no hook and stays as typed.
        new EZPlaceholderHook(Bukkit.getPluginManager().getPlugin("bAPI"), "test") {
            @Override
            public String onPlaceholderRequest(Player player, String identifier) {
                return identifier + "@" + player.getName();
            }
        }.hook();
        String text = "%mcmmo_power_level% %mcmmo_power_level_cap% %mcmmo_party_name% %mcmmo_party_leader% %mcmmo_party_size% "
                + "%vault_prefix%%vault_suffix% %vault_group_prefix%%vault_group_suffix% %test_abc% %other_abc%";
        assertEquals("15 2000 Knights Alice 2 \u00a7c[Admin] ! \u00a74\u00a7r abc@Alice %other_abc%", MessagePlaceholder.replacePlayerPlaceholders(text, server.getPlayer("Alice")));
        // Bob has no mcmmo data, so those placeholders stay, while the vault_ ones become empty,
        // which leaves the run of three spaces.
        assertEquals("%mcmmo_power_level% %mcmmo_power_level_cap% %mcmmo_party_name% %mcmmo_party_leader% %mcmmo_party_size%   abc@Bob %other_abc%",
                MessagePlaceholder.replacePlayerPlaceholders(text, server.getPlayer("Bob")));
    }
}
