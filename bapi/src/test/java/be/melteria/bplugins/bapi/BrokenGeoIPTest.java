/*
 * Builds GeoIP on an empty, freshly created GeoIP.dat and checks that the static country lookup
 * then answers UNKNOWN rather than a country or an exception.
 */
package be.melteria.bplugins.bapi;

import static org.junit.jupiter.api.Assertions.*;

import be.melteria.bplugins.bapi.utilities.java.location.GeoIP;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BrokenGeoIPTest {

    @Test
    void aBrokenDatabaseAnswersUnknown(@TempDir Path folder) throws Exception {
        new GeoIP(Files.createFile(folder.resolve("GeoIP.dat")).toFile());
        assertEquals("UNKNOWN", GeoIP.getCountry("8.8.8.8"));
    }
}
