/*
 * Wraps one TCP socket opened in the constructor: writeOutput sends one byte and flushes,
 * getInputStream exposes the reply stream, and close ends the socket, so it fits
 * try-with-resources.
 */
package be.melteria.bplugins.bapi.utilities.java.site;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class SocketUtilities implements Closeable {

    private Socket socket;

    public SocketUtilities(String ip, int port) throws IOException {
        socket = new Socket(ip, port);
    }

    public void writeOutput(int output) throws IOException {
        // write(int) sends only the low 8 bits, so 300 goes out as 44.
        socket.getOutputStream().write(output);
        socket.getOutputStream().flush();
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
