/*
 * Starts a BungeeCord proxy in a temporary folder with the packaged bAPI jar among its plugins,
 * then checks that the plugin loads with its data folder under plugins/bAPI and that its YAML
 * config class creates, saves, reloads, deletes and copies files there. config builds the
 * ConfigType constant by name and picks the three- or four-argument constructor, and call invokes
 * a public method found by name and argument count.
 */
package be.melteria.bplugins.bapi;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** bAPI.jar on the stand-in proxy. bAPI's classes come from its jar only, so its configs are reached through reflection. */
class BAPIBungeeIT {

    /**
     * Package prefix joined to class names; the '$' form reaches the nested ConfigType enum.
     */
    private static final String CONFIG = "be.melteria.bplugins.bapi.utilities.bungee.config.";

    @TempDir
    static Path folder;
    static Plugin bapi;

    @BeforeAll
    static void start() throws Exception {
        // The jar must already be built at target/bAPI.jar; it is copied in before the proxy is
        // constructed, so it is present when plugins load.
        Files.copy(Path.of("target/bAPI.jar"), Files.createDirectories(folder.resolve("plugins")).resolve("bAPI.jar"));
        new BungeeCord(folder.resolve("plugins").toFile());
        bapi = ProxyServer.getInstance().getPluginManager().getPlugin("bAPI");
    }

    /** new YMLBungeeConfig(bAPI, name, type[, injarName]) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object config(String name, String type, String... injarName) throws Exception {
        // Classes are looked up through the plugin's own loader, so the enum and constructor are
        // the ones the plugin itself uses.
        ClassLoader loader = bapi.getClass().getClassLoader();
        Class configType = loader.loadClass(CONFIG + "BungeeConfig$ConfigType");
        Class<?> yml = loader.loadClass(CONFIG + "implementation.YMLBungeeConfig");
        // With no injarName the three-argument constructor is used; otherwise only the first
        // element is passed.
        if (injarName.length == 0) return yml.getConstructor(Plugin.class, String.class, configType).newInstance(bapi, name, Enum.valueOf(configType, type));
        return yml.getConstructor(Plugin.class, String.class, configType, String.class).newInstance(bapi, name, Enum.valueOf(configType, type), injarName[0]);
    }

    static Object call(Object target, String name, Object... args) throws Exception {
        // getMethods includes inherited public methods; argument types are not compared, so the
        // first method matching name and count is invoked.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) return method.invoke(target, args);
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    void theProxyLoadsBAPIFromItsJar() {
        assertEquals("be.melteria.bplugins.bapi.BAPIBungee", bapi.getClass().getName());
        assertEquals(folder.resolve("plugins/bAPI").toFile(), bapi.getDataFolder());
    }

    @Test
    void newConfigKeepsSavedValuesUntilDeleted() throws Exception {
        Object settings = config("settings", "NEW");
        Path file = folder.resolve("plugins/bAPI/settings.yml");
        assertTrue(Files.exists(file));
        ((Configuration) call(settings, "getConfig")).set("a.b", 3);
        call(settings, "save");
        ((Configuration) call(settings, "getConfig")).set("a.b", 4);
        call(settings, "reload");
        // After reload only the saved 3 remains; the unsaved 4 is gone.
        assertEquals(3, ((Configuration) call(settings, "getConfig")).getInt("a.b"));
        call(settings, "delete");
        assertFalse(Files.exists(file));
    }

    @Test
    void inJarConfigIsCopiedOnceAndAgainWhenForced() throws Exception {
        Object copy = config("copy", "IN_JAR", "bungee");
        Path file = folder.resolve("plugins/bAPI/copy.yml");
        assertEquals("bAPI", ((Configuration) call(copy, "getConfig")).getString("name"));
        Files.writeString(file, "name: edited\n");
        // A new object for the same name leaves the edited file in place.
        assertEquals("edited", ((Configuration) call(config("copy", "IN_JAR", "bungee"), "getConfig")).getString("name"));
        // true is boxed to Boolean for invoke; the forced create makes the file equal to the jar's
        // bungee.yml again.
        call(copy, "create", true);
        assertEquals(new String(bapi.getResourceAsStream("bungee.yml").readAllBytes()), Files.readString(file));
    }
}
