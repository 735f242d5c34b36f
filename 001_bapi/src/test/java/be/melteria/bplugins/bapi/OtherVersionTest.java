package be.melteria.bplugins.bapi;

import static org.junit.jupiter.api.Assertions.*;

import be.melteria.bplugins.bapi.utilities.bukkit.BukkitChecker;
import be.melteria.bplugins.bapi.utilities.bukkit.nms.NMSUtilities;
import be.melteria.bplugins.bapi.utilities.bukkit.nms.NSTitle;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.craftbukkit.v1_10_R1.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OtherVersionTest {

    @Test
    void titlesAreNotSupportedOnAnotherVersion(@TempDir Path folder) throws Exception {
        Files.copy(Path.of("/usr/share/GeoIP/GeoIP.dat"), Files.createDirectories(folder.resolve("plugins/bAPI")).resolve("GeoIP.dat"));
        new CraftServer(folder.toFile(), List.of(Path.of("target/classes").toUri().toURL())).stop();
        assertEquals("v1_10_R1", BukkitChecker.BUKKIT_VERSION);
        assertInstanceOf(NSTitle.class, NMSUtilities.getTitle());
    }
}
