package org.bukkit.craftbukkit.v1_10_R1;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

/** The stand-in server as if it ran Minecraft 1.10 (v1_10_R1). */
public class CraftServer extends org.bukkit.craftbukkit.v1_11_R1.CraftServer {

    public CraftServer(File root, List<URL> sources) throws IOException {
        super(root, sources);
    }
}
