/*
 * Starts and at once stops a server whose CraftServer class lives in the v1_10_R1 package, then
 * checks that bAPI takes that as its version and returns NSTitle as the title implementation.
 */
package be.melteria.bplugins.bapi;

import static org.junit.jupiter.api.Assertions.*;

import be.melteria.bplugins.bapi.utilities.bukkit.BukkitChecker;
import be.melteria.bplugins.bapi.utilities.bukkit.nms.NMSUtilities;
import be.melteria.bplugins.bapi.utilities.bukkit.nms.NSTitle;

import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_10_R1.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OtherVersionTest {

    @Test
    void titlesAreNotSupportedOnAnotherVersion(@TempDir Path folder) throws Exception {
        // The values set while the server started stay in static fields after stop, which is what
        // the assertions read.
        new CraftServer(folder.toFile(), TestServer.placeBAPI(folder)).stop();
        assertEquals("v1_10_R1", BukkitChecker.BUKKIT_VERSION);
        assertInstanceOf(NSTitle.class, NMSUtilities.getTitle());
    }
}
