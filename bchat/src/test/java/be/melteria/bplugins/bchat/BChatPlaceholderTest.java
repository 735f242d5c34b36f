/*
 * Writes a bChat format that mixes vault_, mcmmo_ and bchat_ placeholders, starts a server with
 * those plugins' data, and checks that Alice's chat line reaches Bob with each placeholder filled.
 */
package be.melteria.bplugins.bchat;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BChatPlaceholderTest {

    @Test
    void formatShowsPlaceholdersOfInstalledPlugins(@TempDir Path folder) throws Exception {
        Files.writeString(Files.createDirectories(folder.resolve("plugins/bChat")).resolve("config.yml"),
                "formatting: {enabled: true, format: '%vault_prefix%%player% (%bchat_mcmmo_party%, %mcmmo_party_name%): %message%'}\n");
        Files.writeString(Files.createDirectories(folder.resolve("plugins/mcMMO")).resolve("data.yml"),
                "players: {Alice: {mining: 1}}\nparties: {Knights: {leader: Alice, members: [Alice]}}\n");
        Files.writeString(Files.createDirectories(folder.resolve("plugins/Vault")).resolve("data.yml"), "players: {Alice: {prefix: '&c[Admin] '}}\n");
        CraftServer server = TestServer.start(folder, "PlaceholderAPI", "mcMMO", "Vault");
        server.handle("join Alice");
        server.handle("join Bob");
        server.handle("Alice: hi");
        // Both %bchat_mcmmo_party% and %mcmmo_party_name% give Knights, and the &c in Alice's
        // prefix becomes a colour code.
        assertTrue(server.getPlayer("Bob").received.contains("\u00a7c[Admin] Alice (Knights, Knights): hi"));
        // The sender receives exactly the same lines as Bob.
        assertEquals(server.getPlayer("Bob").received, server.getPlayer("Alice").received);
    }
}
