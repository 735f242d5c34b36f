/*
 * Drives one shared server, started once for the class with Alice as an operator and Bob as a
 * plain player, and checks bAPI's Bukkit utilities against what that server records. Typed lines
 * given to server.handle join, quit or op players and send chat or commands, and players and the
 * console keep a received list of what reached them. The tests share the server and run in no
 * fixed order, so those needing a new player join one under a name of their own, and checks read
 * only the newest lines or use contains.
 */
package be.melteria.bplugins.bapi;

import static org.junit.jupiter.api.Assertions.*;

import be.melteria.bplugins.bapi.utilities.bukkit.BukkitChecker;
import be.melteria.bplugins.bapi.utilities.bukkit.BukkitDebug;
import be.melteria.bplugins.bapi.utilities.bukkit.command.EasyCommand;
import be.melteria.bplugins.bapi.utilities.bukkit.config.BukkitConfig.ConfigType;
import be.melteria.bplugins.bapi.utilities.bukkit.config.implementation.AlternativeBukkitConfig;
import be.melteria.bplugins.bapi.utilities.bukkit.config.implementation.YMLBukkitConfig;
import be.melteria.bplugins.bapi.utilities.bukkit.item.ItemUtilities;
import be.melteria.bplugins.bapi.utilities.bukkit.message.MessageFormatter;
import be.melteria.bplugins.bapi.utilities.bukkit.message.MessagePlaceholder;
import be.melteria.bplugins.bapi.utilities.bukkit.nms.NMSUtilities;
import be.melteria.bplugins.bapi.utilities.bukkit.nms.Title_v1_11_R1;
import be.melteria.bplugins.bapi.utilities.bukkit.ping.ServerPinger;
import be.melteria.bplugins.bapi.utilities.bukkit.player.EasyPlayerList;
import be.melteria.bplugins.bapi.utilities.bukkit.player.Playerdata;
import be.melteria.bplugins.bapi.utilities.java.JavaChecker;
import be.melteria.bplugins.bapi.utilities.java.datatypes.ArrayUtilities;
import be.melteria.bplugins.bapi.utilities.java.date.TimeUtilities;
import be.melteria.bplugins.bapi.utilities.java.location.GeoIP;

import java.io.File;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BAPIBukkitTest {

    @TempDir
    static Path folder;
    /**
     * Free local port found in start and given to the server through server.port; the pinger test
     * connects to it.
     */
    static int port;
    static CraftServer server;
    /**
     * Alice is an operator and Bob is not; the debug, permission and op-list checks depend on that
     * split.
     */
    static CraftPlayer alice, bob;

    @BeforeAll
    static void start() throws Exception {
        // Binding port 0 lets the OS choose an unused port, and closing the socket at once leaves
        // that port for the server to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Both properties are set before TestServer.start so they are in place when the server
        // starts; the pinger test expects this exact MOTD back.
        System.setProperty("server.port", String.valueOf(port));
        System.setProperty("server.motd", "bAPI test server");
        server = TestServer.start(folder);
        for (String line : List.of("op Alice", "join Alice", "join Bob")) server.handle(line);
        alice = server.getPlayer("Alice");
        bob = server.getPlayer("Bob");
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    static CraftPlayer join(String name) {
        server.handle("join " + name);
        return server.getPlayer(name);
    }

    @Test
    void startOpensGeoIPAndPicksTheTitleOfTheVersion() {
        assertNotNull(Bukkit.getPluginManager().getPlugin("bAPI"));
        assertInstanceOf(Title_v1_11_R1.class, NMSUtilities.getTitle());
        // The lookup uses the GeoIP.dat that TestServer copies into plugins/bAPI; a null address
        // gives UNKNOWN rather than an exception.
        assertEquals("United States", GeoIP.getCountry("8.8.8.8"));
        assertEquals("UNKNOWN", GeoIP.getCountry((InetAddress) null));
    }

    @Test
    void playerdataIsWrittenForAJoiningPlayerAndSavedOnQuit() {
        UUID uuid = join("Carol").getUniqueId();
        File file = folder.resolve("plugins/bAPI/playerdata/" + uuid + ".yml").toFile();
        assertTrue(file.exists());
        assertTrue(Playerdata.hasPlayerdata(uuid));
        Playerdata.getPlayerdata(uuid).getData().set("coins", 5);
        // For a UUID that already has data, createPlayerdata returns the same cached object, so
        // the 5 set above is kept.
        assertSame(Playerdata.getPlayerdata(uuid), Playerdata.createPlayerdata(uuid));
        server.handle("quit Carol");
        // Quitting saves the in-memory data, so reading the YAML file back shows coins on disk.
        assertEquals(5, YamlConfiguration.loadConfiguration(file).getInt("coins", 0));
        assertNull(Playerdata.getPlayerdata(UUID.randomUUID()));
    }

    @Test
    void titlesReachThePlayerAsPackets() {
        CraftPlayer dave = join("Dave");
        // Packets are recorded in the order times, subtitle, title; with false the text is kept as
        // typed, quotes included.
        NMSUtilities.getTitle().sendTitle(dave, false, "Hi \"you\"", "sub", 10, 70, 20);
        assertEquals(List.of("TIMES 10/70/20", "SUBTITLE sub", "TITLE Hi \"you\""), dave.received);
        dave.received.clear();
        // With true the strings are JSON and only their text reaches the packet; the broadcast
        // goes to every online player, so Bob's uncleared list also holds it.
        NMSUtilities.getTitle().broadcastTitle("{\"text\": \"All\"}", true, "{\"text\": \"s\"}", 1, 2, 3);
        assertEquals(List.of("TIMES 1/2/3", "SUBTITLE s", "TITLE All"), dave.received);
        assertTrue(bob.received.contains("TITLE All"));
        server.handle("quit Dave");
    }

    @Test
    void checkers() {
        assertEquals("v1_11_R1", BukkitChecker.BUKKIT_VERSION);
        assertTrue(BukkitChecker.is1_11());
        assertFalse(BukkitChecker.is1_8());
        assertTrue(BukkitChecker.isSpigot());
        assertTrue(BukkitChecker.isPlayerInventory(bob.getInventory()));
        assertFalse(BukkitChecker.isPlayerInventory(new Inventory("container.chest", 27)));
        // Files.writeString, used in these tests, needs Java 11, so the running JVM is never Java
        // 8.
        assertFalse(JavaChecker.hasJava8());
    }

    @Test
    void debugReachesTheConsoleAndOpsOnly() {
        // Bob's list is cleared first, so the isEmpty check at the end covers only these three
        // calls.
        bob.received.clear();
        BukkitDebug.debug(getClass(), 12, "boom");
        BukkitDebug.debug(getClass(), "simple");
        BukkitDebug.log("note");
        List<String> debug = List.of("\u00a77[\u00a76bAPI \u00a77- \u00a7cDEBUG\u00a77] BAPIBukkitTest:12, boom",
                "\u00a77[\u00a76bAPI \u00a77- \u00a7cDEBUG\u00a77] (BAPIBukkitTest) simple");
        // Alice's last two lines are the debug lines although log ran after them, so log reached
        // the console but not the op.
        assertEquals(debug, alice.received.subList(alice.received.size() - 2, alice.received.size()));
        assertTrue(server.getConsoleSender().received.containsAll(debug));
        assertTrue(server.getConsoleSender().received.contains("\u00a77[\u00a76bAPI \u00a77- \u00a7aLOG\u00a77] note"));
        assertTrue(bob.received.isEmpty());
        // Only Alice is listed, since no test makes anyone else an operator on this shared server.
        assertEquals(List.of(alice), EasyPlayerList.getOPPlayers());
    }

    @Test
    void formatMessageColoursOnlyWithThePermission() {
        // Alice holds bchat.chat, so &c becomes a colour code; Bob lacks it and gets the text
        // unchanged.
        assertEquals("\u00a7chi", MessageFormatter.formatMessage(alice, "bchat.chat", "&chi"));
        assertEquals("&chi", MessageFormatter.formatMessage(bob, "bchat.chat", "&chi"));
    }

    @Test
    void placeholdersOfAbsentPluginsStayAsTyped() {
        // Player placeholders take Bob's name, world, coordinates, address and game mode; the
        // mcmmo_, vault_ and bchat_ ones stay as typed because those plugins are absent here.
        assertEquals("Bob world 0 64 127.0.0.1 SURVIVAL %mcmmo_power_level% %vault_prefix% %bchat_x%", MessagePlaceholder.replacePlayerPlaceholders(
                "%player_name% %player_world% %player_x% %player_y% %player_ip% %player_gamemode% %mcmmo_power_level% %vault_prefix% %bchat_x%", bob));
        String general = MessagePlaceholder.replaceGeneralPlaceholders("%server_online% %server_unique_joins% %server_ram_used% %server_ram_max%");
        // RAM figures vary, so they are only checked to be digits; the second argument prints the
        // actual text on failure.
        assertTrue(general.matches(Bukkit.getOnlinePlayers().size() + " " + Bukkit.getOfflinePlayers().length + " \\d+ \\d+"), general);
    }

    @Test
    void registeredCommandRunsUntilUnregistered() {
        // Echoes its arguments joined by commas, so "/hello a b" comes back as "hello a,b".
        Command hello = new Command("hello") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                sender.sendMessage("hello " + String.join(",", args));
                return true;
            }
        };
        assertTrue(EasyCommand.registerCommand("myplugin", hello));
        server.handle("Bob: /hello a b");
        assertEquals("hello a,b", bob.received.get(bob.received.size() - 1));
        assertTrue(EasyCommand.unregisterCommand(hello));
        server.handle("Bob: /hello");
        // Once unregistered, the server answers with its unknown-command text.
        assertEquals("Unknown command. Type \"/help\" for help.", bob.received.get(bob.received.size() - 1));
    }

    @Test
    void configsAreCreatedCopiedSavedAndDeleted() throws Exception {
        JavaPlugin bapi = (JavaPlugin) Bukkit.getPluginManager().getPlugin("bAPI");
        YMLBukkitConfig settings = new YMLBukkitConfig(bapi, "settings");
        File file = new File(bapi.getDataFolder(), "settings.yml");
        assertTrue(file.exists());
        settings.getConfig().set("a.b", 3);
        // save returns the config, so 4 is set in memory after 3 was written; reload rereads the
        // file and drops the unsaved 4.
        settings.save().getConfig().set("a.b", 4);
        settings.reload();
        assertEquals(3, settings.getConfig().getInt("a.b", 0));
        settings.delete();
        assertFalse(file.exists());

        // IN_JAR with "plugin" copies the jar's plugin.yml to copy.yml, so name reads bAPI.
        YMLBukkitConfig copy = new YMLBukkitConfig(bapi, "copy", ConfigType.IN_JAR, "plugin");
        Path copied = bapi.getDataFolder().toPath().resolve("copy.yml");
        assertEquals("bAPI", copy.getConfig().getString("name"));
        Files.writeString(copied, "name: edited\n");
        // A second object for the same name keeps the edited file rather than copying over it.
        assertEquals("edited", new YMLBukkitConfig(bapi, "copy", ConfigType.IN_JAR, "plugin").getConfig().getString("name"));
        // create(true) forces the copy again, and reload is needed before this object sees the
        // restored name.
        copy.create(true);
        copy.reload();
        assertEquals("bAPI", copy.getConfig().getString("name"));
        assertEquals("name: bAPI", new AlternativeBukkitConfig(bapi, "plugin.yml", ConfigType.IN_JAR).getLines().get(0));
    }

    @Test
    void itemsAreReadFromText() {
        // Materials parse from a numeric id or from a name with a :data suffix; durability falls
        // back to 0 for non-numbers.
        assertEquals(Material.DIAMOND, ItemUtilities.getMaterial("264"));
        assertEquals(Material.DIAMOND, ItemUtilities.getMaterial("diamond:0"));
        assertEquals(4, ItemUtilities.getDurability("4"));
        assertEquals(0, ItemUtilities.getDurability("x"));
        assertEquals(List.of("\u00a7cred"), ItemUtilities.getLore(List.of("&cred")));

        // Each section names an enchant by name or numeric id with an optional level that defaults
        // to 1; the unknown name is skipped, and enchants are added even to a plain diamond item.
        YamlConfiguration enchants = new YamlConfiguration();
        enchants.set("sharp.enchant", "damage_all");
        enchants.set("sharp.level", 3);
        enchants.set("unbreaking.enchant", "34");
        enchants.set("unknown.enchant", "nothing");
        ItemStack sword = new ItemStack(Material.DIAMOND, 1);
        ItemUtilities.addEnchants(sword, enchants);
        assertEquals(Map.of(Enchantment.DAMAGE_ALL, 3, Enchantment.DURABILITY, 1), sword.getEnchantments());
    }

    @Test
    void removeTakesAcrossStacksOrNothing() {
        PlayerInventory inventory = join("Erin").getInventory();
        inventory.setContents(new ItemStack[] {new ItemStack(Material.DIAMOND, 5), new ItemStack(Material.COAL, 1), new ItemStack(Material.DIAMOND, 5)});
        // contains counts matching items across stacks, so the two stacks of 5 give 10 but not 11.
        assertTrue(ItemUtilities.contains(inventory, Material.DIAMOND, (short) 0, 10));
        assertFalse(ItemUtilities.contains(inventory, Material.DIAMOND, (short) 0, 11));
        // Removing 7 takes from both diamond stacks and leaves 3.
        ItemUtilities.remove(inventory, Material.DIAMOND, (short) 0, 7);
        assertTrue(ItemUtilities.contains(inventory, Material.DIAMOND, (short) 0, 3));
        assertFalse(ItemUtilities.contains(inventory, Material.DIAMOND, (short) 0, 4));
        // Asking for 4 when only 3 remain removes nothing, so 3 are still there.
        ItemUtilities.remove(inventory, Material.DIAMOND, (short) 0, 4);
        assertTrue(ItemUtilities.contains(inventory, Material.DIAMOND, (short) 0, 3));
    }

    @Test
    void condenseItemsMakesBlocksAndDropsWhatDoesNotFit() {
        PlayerInventory inventory = join("Finn").getInventory();
        inventory.setContents(new ItemStack[] {new ItemStack(Material.COAL, 10), new ItemStack(Material.INK_SACK, 9, (short) 4),
                new ItemStack(Material.INK_SACK, 9), new ItemStack(Material.GOLD_NUGGET, 9), new ItemStack(Material.DIAMOND, 20)});
        // Nine items make one block: 10 coal give a block plus 1 coal, 9 nuggets an ingot, and 20
        // diamonds 2 blocks plus 2 diamonds.
        assertTrue(ItemUtilities.condenseItems(inventory));
        assertTrue(ItemUtilities.contains(inventory, Material.COAL_BLOCK, (short) 0, 1));
        assertTrue(ItemUtilities.contains(inventory, Material.COAL, (short) 0, 1));
        assertTrue(ItemUtilities.contains(inventory, Material.LAPIS_BLOCK, (short) 0, 1));
        // Only INK_SACK with data 4 becomes lapis; the nine with data 0 are left alone.
        assertTrue(ItemUtilities.contains(inventory, Material.INK_SACK, (short) 0, 9));
        assertFalse(ItemUtilities.contains(inventory, Material.INK_SACK, (short) 4, 1));
        assertTrue(ItemUtilities.contains(inventory, Material.GOLD_INGOT, (short) 0, 1));
        assertTrue(ItemUtilities.contains(inventory, Material.DIAMOND_BLOCK, (short) 0, 2));
        assertFalse(ItemUtilities.contains(inventory, Material.DIAMOND, (short) 0, 3));

        ItemStack[] full = new ItemStack[36];
        // With 35 slots of full redstone-block stacks there is no room, so the emerald block made
        // from 9 of the 10 emeralds is dropped at the player and logged, leaving 1 emerald.
        for (int slot = 0; slot < 35; slot++) full[slot] = new ItemStack(Material.REDSTONE_BLOCK, 64);
        full[35] = new ItemStack(Material.EMERALD, 10);
        inventory.setContents(full);
        assertTrue(ItemUtilities.condenseItems(inventory));
        assertFalse(ItemUtilities.contains(inventory, Material.EMERALD, (short) 0, 2));
        assertTrue(server.getConsoleSender().received.contains("Dropped 1 EMERALD_BLOCK in world at 0,64,0"));
        // A further pass finds nothing to condense and returns false.
        assertFalse(ItemUtilities.condenseItems(inventory));
    }

    @Test
    void playerInventoryHoldsContentsAndArmour() {
        // bAPI's own PlayerInventory, written in full to avoid Bukkit's type of the same name; it
        // sees armour set on the live inventory after it was built.
        be.melteria.bplugins.bapi.utilities.bukkit.player.PlayerInventory inventory = new be.melteria.bplugins.bapi.utilities.bukkit.player.PlayerInventory(join("Gus"));
        assertTrue(inventory.hasEmptyInventory());
        server.getPlayer("Gus").getInventory().setArmorContents(new ItemStack[] {null, null, null, new ItemStack(Material.DIAMOND, 1)});
        assertEquals(40, inventory.getPlayerItemSlots().length);
        assertFalse(inventory.hasEmptyInventory());
        inventory.setHotbarSlot(3);
        assertEquals(3, server.getPlayer("Gus").getInventory().getHeldItemSlot());
    }

    @Test
    void serverPingerReadsTheServerListAndClosesItsSocket() throws Exception {
        // Listing /proc/self/fd before and after construction shows that the pinger closed its
        // socket; this works on Linux only.
        int openFiles = new File("/proc/self/fd").list().length;
        ServerPinger pinger = new ServerPinger("127.0.0.1", port);
        assertEquals(openFiles, new File("/proc/self/fd").list().length);
        assertEquals("bAPI test server", pinger.getMOTD());
        assertEquals(Bukkit.getOnlinePlayers().size(), pinger.getOnlinePlayers());
        assertEquals(20, pinger.getMaxPlayers());
        int closed;
        // A port freed right after binding has no listener, so the connection fails and the pinger
        // throws UncheckedIOException.
        try (ServerSocket free = new ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        assertThrows(UncheckedIOException.class, () -> new ServerPinger("127.0.0.1", closed));
    }

    @Test
    void timeAndArrayUtilities() {
        // 1d2h3m4s is 86400 + 7200 + 180 + 4 = 93784 seconds, and a year counts as 365 days.
        assertEquals(93784, TimeUtilities.stringToSeconds("1d2h3m4s"));
        assertEquals((365 + 7) * 86400, TimeUtilities.stringToSeconds("1y1w"));
        assertEquals("1 days 2 hours 3 minutes 4 seconds", TimeUtilities.secondsToString(93784));
        // Elements before the index are skipped, so from 1 only b and c are joined; units above
        // are written in the plural even for 1.
        assertEquals("b, c", new ArrayUtilities<String>().toString(", ", 1, "a", "b", "c"));
    }
}
