// Stand-in for Bukkit's org.bukkit.entity.Player (Spigot 1.11.2 API): an offline-mode player at the world's spawn,
// with Minecraft's default values; an op has every permission, another player none.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public abstract class Player extends CommandSender {

    private final UUID uuid;
    private final Location location;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final long joined = System.currentTimeMillis();
    private boolean op;

    protected Player(String name, World world) {
        super(name);
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        location = new Location(world, 0.5, 64, 0.5);
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Player getPlayer() {
        return this;
    }

    public String getDisplayName() {
        return getName();
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public GameMode getGameMode() {
        return GameMode.SURVIVAL;
    }

    public Location getLocation() {
        // The same object on each call, so changing it moves the player; Bukkit gives a new copy.
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public InetSocketAddress getAddress() {
        // A fixed loopback address here, for every player.
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
    }

    public boolean getAllowFlight() {
        return false;
    }

    public boolean getCanPickupItems() {
        return true;
    }

    public Location getCompassTarget() {
        return location;
    }

    public float getFlySpeed() {
        return 0.1f;
    }

    public int getFoodLevel() {
        return 20;
    }

    public double getHealth() {
        return 20;
    }

    public double getMaxHealth() {
        return 20;
    }

    public double getHealthScale() {
        return 20;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void updateInventory() {
    }

    public double getLastDamage() {
        return 0;
    }

    public int getMaximumAir() {
        return 300;
    }

    public int getRemainingAir() {
        return 300;
    }

    public int getNoDamageTicks() {
        return 0;
    }

    public int getMaximumNoDamageTicks() {
        return 20;
    }

    public long getPlayerTime() {
        return 0;
    }

    public long getPlayerTimeOffset() {
        return 0;
    }

    public float getSaturation() {
        return 5;
    }

    public int getSleepTicks() {
        return 0;
    }

    public float getWalkSpeed() {
        return 0.2f;
    }

    /** 20 ticks a second since the player joined. */
    public int getTicksLived() {
        // Worked: 2.5 s after joining gives 2500 / 50 = 50; Bukkit counts the server's real ticks,
        // which fall behind when it lags.
        return (int) ((System.currentTimeMillis() - joined) / 50);
    }
}
