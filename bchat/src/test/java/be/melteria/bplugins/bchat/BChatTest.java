/*
 * Checks bChat on one shared server with operator Alice and plain player Bob: line formatting, the
 * word and repeat filter, and the reload, clear-chat and global-mute commands. start first runs
 * the server with no config so the bundled one is copied, then writes CONFIG and starts again to
 * show an edited file is kept. type feeds typed lines to the server, and last reads a player's
 * newest line.
 */
package be.melteria.bplugins.bchat;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BChatTest {

    static final String PREFIX = "\u00a77[\u00a76bChat\u00a77] ";
    /**
     * The " WORDS" marker is replaced by nothing or by ", darn" to build the word list with or
     * without darn; repeatingLetters 2 caps runs of one letter at two.
     */
    static final String CONFIG = "formatting:\n  enabled: true\n  format: '&7[%player_world%] %player%: %message%'\n"
            + "filter:\n  enabled: true\n  repeatingLetters: 2\n  words: [badword, heck WORDS]\n";

    @TempDir
    static Path folder;
    static Path config;
    static String copied, kept;
    static CraftServer server;
    static CraftPlayer alice, bob;

    @BeforeAll
    static void start() throws Exception {
        config = folder.resolve("plugins/bChat/config.yml");
        // With no config on disk yet, this first start copies the bundled one, which is then read
        // as copied.
        TestServer.start(folder).stop();
        copied = Files.readString(config);
        Files.writeString(config, CONFIG.replace(" WORDS", ""));
        // The second start must keep the file written just before; kept records what it left.
        server = TestServer.start(folder);
        kept = Files.readString(config);
        type("op Alice", "join Alice", "join Bob");
        alice = server.getPlayer("Alice");
        bob = server.getPlayer("Bob");
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    static void type(String... lines) {
        for (String line : lines) server.handle(line);
    }

    static String last(CraftPlayer player) {
        return player.received.get(player.received.size() - 1);
    }

    @Test
    void chatLineReachesAnotherPlayer() {
        type("Alice: hello");
        assertEquals("\u00a77[world] Alice: hello", last(bob));
    }

    @Test
    void configIsCopiedOnceAndAnEditedOneKept() throws Exception {
        assertNotNull(Bukkit.getPluginManager().getPlugin("bChat"));
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), copied);
        assertEquals(CONFIG.replace(" WORDS", ""), kept);
    }

    @Test
    void reloadNeedsThePermission() throws Exception {
        // darn is only on disk until a reload; Bob may not reload, so his line passes, and only
        // after Alice's /bchat is the word removed. The changed file stays for later tests.
        Files.writeString(config, CONFIG.replace(" WORDS", ", darn"));
        type("Bob: /bchat", "Bob: darn it");
        assertTrue(bob.received.contains(PREFIX + "\u00a7cYou don't have enough permissions to do that!"));
        // Bob's lines end in a space and Alice's do not, since only non-op lines pass through the
        // filter.
        assertEquals("\u00a77[world] Bob: darn it ", last(bob));
        type("Alice: /bchat", "Bob: darn it");
        assertTrue(alice.received.contains(PREFIX + "\u00a7aYou reloaded the config!"));
        assertEquals("\u00a77[world] Bob: it ", last(bob));
    }

    @Test
    void clearChatSendsEmptyLinesAndWhoClearedIt() {
        type("Bob: /clearchat");
        assertEquals(PREFIX + "\u00a7cYou don't have enough permissions to do that!", last(bob));
        // Bob's refused attempt sent no empty lines to Alice.
        assertFalse(alice.received.contains(""));
        type("Alice: /clearchat");
        List<String> tail = bob.received.subList(bob.received.size() - 101, bob.received.size());
        // A clear is 100 empty lines followed by the notice naming who cleared it.
        assertEquals(Collections.nCopies(100, ""), tail.subList(0, 100));
        assertEquals(PREFIX + "\u00a7aThe chat was cleared by \u00a77Alice \u00a7a!", tail.get(100));
    }

    @Test
    void globalMuteSilencesPlayersButNotOps() {
        type("Bob: /globalmute");
        assertEquals(PREFIX + "\u00a7cYou don't have enough permissions to do that!", last(bob));
        type("Alice: /globalmute");
        assertEquals(PREFIX + "\u00a7aAlice \u00a77disabled chat for everyone!", last(bob));
        type("Bob: muted?");
        // While muted, Bob gets a notice and his line does not reach Alice, yet Alice as an
        // operator still chats.
        assertEquals(PREFIX + "\u00a77The chat is currently muted!", last(bob));
        assertFalse(last(alice).contains("muted?"));
        type("Alice: still here");
        assertEquals("\u00a77[world] Alice: still here", last(bob));
        type("Alice: /globalmute");
        assertEquals(PREFIX + "\u00a7aAlice \u00a77enabled chat for everyone!", last(bob));
        type("Bob: back");
        assertEquals("\u00a77[world] Bob: back ", last(alice));
    }

    @Test
    void filterCutsRepeatsAndRemovesWordsOfPlayersOnly() {
        type("Bob: Heeeelllo b.a.d.w.o.r.d world");
        // Runs longer than two letters are cut to two, and b.a.d.w.o.r.d still matches badword and
        // is removed; ops get a debug line showing the message after the cut, and Bob gets none.
        assertEquals("\u00a77[world] Bob: Heello world ", last(bob));
        assertTrue(alice.received.contains("\u00a77[\u00a76bAPI \u00a77- \u00a7cDEBUG\u00a77] PlayerChatListener:56, Removing word: badword ,message: Heello b.a.d.w.o.r.d world"));
        assertFalse(bob.received.stream().anyMatch(line -> line.contains("DEBUG")));
        type("Bob: HECK!");
        // A line holding only the filtered word, in capitals with punctuation, brings Bob no new
        // chat line.
        assertEquals("\u00a77[world] Bob: Heello world ", last(bob));
        type("Alice: heck yeees");
        // Alice's line is not filtered, so heck and the repeated e stay.
        assertEquals("\u00a77[world] Alice: heck yeees", last(bob));
    }

    @Test
    void formatColoursTheLinesOfOpsOnly() {
        type("Alice: &chi");
        assertEquals("\u00a77[world] Alice: \u00a7chi", last(bob));
        type("Bob: &chi");
        // Only the operator's &c becomes a colour; Bob's stays literal.
        assertEquals("\u00a77[world] Bob: &chi ", last(alice));
    }
}
