package be.melteria.bplugins.bapi;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;

class TestServer {

    /** The stand-in server in folder, with bAPI from target/classes and Debian's GeoIP.dat placed first. */
    static CraftServer start(Path folder, String... standIns) throws IOException {
        return new CraftServer(folder.toFile(), placeBAPI(folder), standIns);
    }

    /** Places Debian's GeoIP.dat in folder's plugins/bAPI and gives bAPI's classes folder as the plugins to load. */
    static List<URL> placeBAPI(Path folder) throws IOException {
        // Files.copy throws FileAlreadyExistsException if GeoIP.dat is already there, so this
        // works only once per folder.
        Files.copy(Path.of("/usr/share/GeoIP/GeoIP.dat"), Files.createDirectories(folder.resolve("plugins/bAPI")).resolve("GeoIP.dat"));
        // Only bAPI's compiled classes are loaded here, not the jar.
        return List.of(Path.of("target/classes").toUri().toURL());
    }
}
