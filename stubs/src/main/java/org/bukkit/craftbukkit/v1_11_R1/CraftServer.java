// Stand-in for CraftBukkit's CraftServer (v1_11_R1): a plain Spigot 1.11.2 server that hosts plugins, run from its console.
// It loads plugins/*.jar by their plugin.yml (tests may give classes folders), dependencies first, and the mcMMO, Vault
// and PlaceholderAPI stand-ins that its arguments name. Console lines: join <name>, quit <name>, op <name>,
// <name>: <text> (chat, or a command when it starts with /), stop; any other line is a console command.
// It answers the legacy server list ping on loopback, port -Dserver.port (25565), with -Dserver.motd (A Minecraft Server).
package org.bukkit.craftbukkit.v1_11_R1;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {

    /**
     * Port and MOTD come from system properties here, whereas a real Spigot server reads them from
     * server.properties.
     */
    private static final String MOTD = System.getProperty("server.motd", "A Minecraft Server");
    private static final int MAX_PLAYERS = 20;
    private static final Map<String, String> STAND_INS = new HashMap<>();

    static {
        STAND_INS.put("mcMMO", "com.gmail.nossr50.mcMMO");
        STAND_INS.put("Vault", "net.milkbowl.vault.Vault");
        STAND_INS.put("PlaceholderAPI", JavaPlugin.class.getName());
    }

    private final CommandMap commandMap = new CommandMap();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final World world = new World("world");
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<CraftPlayer> online = new CopyOnWriteArrayList<>();
    private final Set<String> ops = new HashSet<>();
    private final CommandSender console = new CommandSender("CONSOLE") {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private final File root;
    private ServerSocket ping;

    public static void main(String[] args) throws IOException {
        List<URL> sources = new ArrayList<>();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) sources.add(jar.toURI().toURL());
        CraftServer server = new CraftServer(new File("."), sources, args);
        server.log("Done! Type join <name>, quit <name>, op <name>, <name>: <text>, or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.handle(line);
        }
        server.stop();
    }

    /** Starts a server in root with the plugins of sources (jars or classes folders) and the named stand-ins. */
    public CraftServer(File root, List<URL> sources, String... standIns) throws IOException {
        this.root = root;
        Bukkit.setServer(this);
        int port = Integer.getInteger("server.port", 25565);
        try {
            ping = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            Thread pinger = new Thread(this::answerPings, "Server list ping");
            pinger.setDaemon(true);
            pinger.start();
        } catch (IOException e) {
            log("Cannot answer server list pings on port " + port + ": " + e.getMessage());
        }

        List<Map<String, Object>> pending = new ArrayList<>();
        for (String name : standIns) {
            Map<String, Object> description = new HashMap<>();
            description.put("name", name);
            description.put("main", STAND_INS.get(name));
            pending.add(description);
        }
        for (URL source : sources) {
            URLClassLoader own = new URLClassLoader(new URL[] {source}, null);
            try (InputStream in = own.getResourceAsStream("plugin.yml")) {
                if (in == null) {
                    log(source + " has no plugin.yml");
                    continue;
                }
                Map<String, Object> description = new Yaml().load(in);
                description.put("source", own);
                pending.add(description);
            }
        }

        // All plugins share one class loader here, whereas Bukkit gives each plugin its own.
        URLClassLoader classes = new URLClassLoader(sources.toArray(new URL[0]), getClass().getClassLoader());
        while (!pending.isEmpty()) {
            Map<String, Object> next = null;
            for (Map<String, Object> description : pending) {
                if (next == null && ready(description, pending)) next = description;
            }
            // When no plugin is ready, every remaining plugin is dropped, so a softdepend cycle
            // loads neither side. Bukkit instead loads one of them anyway.
            if (next == null) {
                for (Map<String, Object> description : pending) log("Could not load " + description.get("name") + ": a dependency is missing");
                break;
            }
            pending.remove(next);
            enable(next, classes);
        }
    }

    private boolean ready(Map<String, Object> description, List<Map<String, Object>> pending) {
        for (Object name : list(description.get("depend"))) {
            if (pluginManager.getPlugin(name.toString()) == null) return false;
        }
        for (Object name : list(description.get("softdepend"))) {
            for (Map<String, Object> other : pending) {
                if (name.equals(other.get("name"))) return false;
            }
        }
        return true;
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }

    private void enable(Map<String, Object> description, ClassLoader classes) {
        String name = description.get("name").toString();
        Map<String, PluginCommand> commands = new HashMap<>();
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Object label : ((Map<?, ?>) declared).keySet()) {
                PluginCommand command = new PluginCommand(label.toString());
                commands.put(command.getName().toLowerCase(), command);
                commandMap.register(name, command);
            }
        }
        try {
            JavaPlugin plugin = (JavaPlugin) classes.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
            plugin.init(name, new File(root, "plugins/" + name), (ClassLoader) description.get("source"), commands);
            pluginManager.addPlugin(plugin);
            log("Enabling " + name);
            plugin.onEnable();
        } catch (Exception | LinkageError e) {
            log("Error occurred while enabling " + name + ": " + e);
            e.printStackTrace();
        }
    }

    public void handle(String line) {
        String[] words = line.trim().split(" ", 2);
        if (words.length == 2 && words[0].equals("join")) {
            CraftPlayer player = players.computeIfAbsent(words[1], name -> new CraftPlayer(name, world));
            if (online.contains(player)) return;
            player.setOp(ops.contains(player.getName()));
            online.add(player);
            log(player.getName() + " joined the game");
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words.length == 2 && words[0].equals("quit")) {
            CraftPlayer player = players.get(words[1]);
            if (player == null || !online.remove(player)) return;
            log(player.getName() + " left the game");
            pluginManager.callEvent(new PlayerQuitEvent(player));
        } else if (words.length == 2 && words[0].equals("op")) {
            ops.add(words[1]);
            if (players.containsKey(words[1])) players.get(words[1]).setOp(true);
            log("Made " + words[1] + " a server operator");
        } else if (line.contains(": ")) {
            String[] chat = line.split(": ", 2);
            CraftPlayer player = players.get(chat[0]);
            if (player == null || !online.contains(player)) log(chat[0] + " is not online");
            else if (chat[1].startsWith("/")) dispatch(player, chat[1].substring(1));
            else chat(player, chat[1]);
        } else if (!line.trim().isEmpty()) {
            dispatch(console, line.trim());
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commandMap.getCommand(words[0]);
        if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private void chat(CraftPlayer player, String message) {
        // The event fires synchronously on the console thread here, whereas Spigot fires player
        // chat off the main thread.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        String line = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
        // Every online player receives the line here, whereas Bukkit sends it only to the event's
        // recipients.
        for (CraftPlayer receiver : online) receiver.sendMessage(line);
        console.sendMessage(line);
    }

    /** Answers the legacy ping (0xFE) with 0xFF, the length and "motd§online§max" in UTF-16BE, then closes. */
    private void answerPings() {
        while (!ping.isClosed()) {
            try (Socket socket = ping.accept()) {
                if (socket.getInputStream().read() != 0xFE) continue;
                String answer = MOTD + "\u00A7" + online.size() + "\u00A7" + MAX_PLAYERS;
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.write(0xFF);
                out.writeShort(answer.length());
                out.writeChars(answer);
                out.flush();
            } catch (IOException e) {
                // the server stopped, or the client left
            }
        }
    }

    public void stop() throws IOException {
        List<Plugin> plugins = pluginManager.getPlugins();
        Collections.reverse(plugins);
        for (Plugin plugin : plugins) {
            log("Disabling " + plugin.getName());
            ((JavaPlugin) plugin).onDisable();
        }
        if (ping != null) ping.close();
    }

    private void log(String message) {
        console.sendMessage(message);
    }

    public CraftPlayer getPlayer(String name) {
        return players.get(name);
    }

    @Override
    public String getVersion() {
        return "git-Spigot-stand-in (MC: 1.11.2)";
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(online);
    }

    @Override
    public Player[] getOfflinePlayers() {
        // Only players who joined since this server started are kept. Bukkit also returns players
        // saved from earlier runs, as OfflinePlayer[].
        return players.values().toArray(new Player[0]);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }
}
