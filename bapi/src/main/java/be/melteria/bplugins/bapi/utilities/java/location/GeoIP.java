package be.melteria.bplugins.bapi.utilities.java.location;

import com.maxmind.geoip.LookupService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

/**
 * Country lookup from a local MaxMind database. The lookup service is static, so the constructor
 * sets state shared by every instance and by the static getCountry methods. Before any instance
 * exists, they return "UNKNOWN".
 */
public class GeoIP {

    private final static String DATABASE_URL = "http://geolite.maxmind.com/download/geoip/database/GeoLiteCountry/GeoIP.dat.gz";
    private static File database;
    private static LookupService lookup;

    /**
     * Creates a new {@link GeoIP} utilities {@link Object}.
     * @param location The path and file name for the database file.
     */
    public GeoIP(File location) {
        // Downloads only when the file is missing. If opening the file fails, lookup stays null
        // and every query returns "UNKNOWN".
        database = location;
        if (!database.exists()) {
            downloadDatabase();
        }
        try {
            lookup = new LookupService(database);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the country name for an {@link InetAddress}.
     * @param ip The {@link InetAddress} that should be checked.
     * @return The country name.
     */
    public static String getCountry(InetAddress ip) {
        if (ip == null || lookup == null) {
            return "UNKNOWN";
        }
        return lookup.getCountry(ip).getName();
    }

    /**
     * Gets the country name for an ip {@link String}.
     * @param ip The ip {@link String} that should be checked.
     * @return The country name.
     */
    public static String getCountry(String ip) {
        // A host name may be resolved through DNS first; a name that cannot be resolved gives
        // "UNKNOWN".
        try {
            return getCountry(InetAddress.getByName(ip));
        } catch (UnknownHostException e) {
            return "UNKNOWN";
        }
    }

    /**
     * Downloads the database for the {@link GeoIP} utilities {@link Object}
     */
    private void downloadDatabase() {
        if (database.exists()) {
            database.getParentFile().mkdirs();
        }
        // Parent folders are created so FileOutputStream can create the file.
        database.getParentFile().mkdirs();
        try {
            URL download = new URL(DATABASE_URL);
            URLConnection connection = download.openConnection();
            // Waits at most 10 seconds to connect.
            connection.setConnectTimeout(10000);
            connection.connect();
            InputStream input = connection.getInputStream();
            // Decompresses only when the URL names a gzip file.
            if (DATABASE_URL.endsWith(".gz")) {
                input = new GZIPInputStream(input);
            }
            OutputStream output = new FileOutputStream(database);
            byte[] buffer = new byte[2048];
            int length = input.read(buffer);
            while (length >= 0) {
                output.write(buffer, 0, length);
                length = input.read(buffer);
            }
            output.close();
            input.close();
        } catch (IOException ex) {
            return;
        }
    }
}
