/*
 * Queries a server's status over a raw socket and splits the reply into MOTD, online and maximum
 * player counts. Each constructor pings at once and stores the text in response, which every
 * getter splits on the § sign.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.ping;

import be.melteria.bplugins.bapi.utilities.java.site.SocketUtilities;

import java.io.IOException;
import java.io.UncheckedIOException;

public class ServerPinger {

    private static final String SPLIT = "§";

    private String ip;
    private int port;

    private String response;

    public ServerPinger(String ip) {
        this(ip, 25565);
    }

    public ServerPinger(String ip, int port) {
        this.ip = ip;
        this.port = port;

        ping();
    }

    public void ping() {
        try (SocketUtilities socket = new SocketUtilities(ip, port)) {
            // Writes the byte 0xFE, then skips the first three reply bytes before reading the
            // text.
            socket.writeOutput(0xFE);
            socket.getInputStream().skip(3);

            int read;
            StringBuffer buffer = new StringBuffer();

            while ((read = socket.getInputStream().read()) != -1) {
                // Only bytes above 16, except 23, 24 and 255, are kept, each appended as one char;
                // e.g. a kept reply of A§3§20 gives MOTD A, 3 online and 20 max.
                if (read != 0 && read > 16 && read != 255 && read != 23 && read != 24) {
                    buffer.append((char) read);
                }
            }

            response = buffer.toString();
        } catch (IOException e) {
            // I/O failures, including those during construction, surface as UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    public String getMOTD() {
        return response.split(SPLIT)[0];
    }

    public int getOnlinePlayers() {
        return Integer.parseInt(response.split(SPLIT)[1]);
    }

    public int getMaxPlayers() {
        return Integer.parseInt(response.split(SPLIT)[2]);
    }
}
