package be.melteria.bplugins.bchat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.craftbukkit.v1_11_R1.CraftServer;

class TestServer {

    /** The stand-in server in folder, with bAPI and bChat from their classes folders and Debian's GeoIP.dat placed first. */
    static CraftServer start(Path folder, String... standIns) throws IOException {
        Path geoIP = Files.createDirectories(folder.resolve("plugins/bAPI")).resolve("GeoIP.dat");
        // The file is copied only when absent, so one folder can be started twice, as BChatTest
        // does. Files.copy would throw otherwise.
        if (!Files.exists(geoIP)) Files.copy(Path.of("/usr/share/GeoIP/GeoIP.dat"), geoIP);
        // bChat is loaded together with bAPI's classes from the sibling module's build folder.
        return new CraftServer(folder.toFile(), List.of(Path.of("../bapi/target/classes").toUri().toURL(), Path.of("target/classes").toUri().toURL()), standIns);
    }
}
