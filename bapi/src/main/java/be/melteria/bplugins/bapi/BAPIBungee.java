/*
 * BungeeCord entry point whose enable and disable hooks do nothing.
 */
package be.melteria.bplugins.bapi;

import net.md_5.bungee.api.plugin.Plugin;

public class BAPIBungee extends Plugin {

    public void onEnable() {

    }

    public void onDisable() {

    }

}
