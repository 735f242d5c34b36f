/*
 * Reports which server build is running, by matching the CraftBukkit package suffix against fixed
 * revision strings, and tells whether an inventory is a player's own by its name.
 */
package be.melteria.bplugins.bapi.utilities.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class BukkitChecker {

    /**
     * Example: for a server class in org.bukkit.craftbukkit.v1_8_R3, dots become commas, and
     * element 3 of the split is "v1_8_R3". The swap is needed because split takes a regex, where a
     * bare dot matches any character.
     */
    public static final String BUKKIT_VERSION = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];

    public static boolean isSpigot() {
        return Bukkit.getVersion().contains("Spigot");
    }

    public static boolean is1_7_R4() {
        return BUKKIT_VERSION.equals("v1_7_R4");
    }

    public static boolean is1_7() {
        return is1_7_R4();
    }

    public static boolean is1_8_R1() {
        return BUKKIT_VERSION.equals("v1_8_R1");
    }

    public static boolean is1_8_R2() {
        return BUKKIT_VERSION.equals("v1_8_R2");
    }

    public static boolean is1_8_R3() {
        return BUKKIT_VERSION.equals("v1_8_R3");
    }

    /**
     * Groups the revisions of one minor version; a revision not listed here makes every check
     * false.
     */
    public static boolean is1_8() {
        return is1_8_R1() || is1_8_R2() || is1_8_R3();
    }

    public static boolean is1_9_R1() {
        return BUKKIT_VERSION.equals("v1_9_R1");
    }

    public static boolean is1_9_R2() {
        return BUKKIT_VERSION.equals("v1_9_R2");
    }

    public static boolean is1_9() {
        return is1_9_R1() || is1_9_R2();
    }

    public static boolean is1_10_R1() {
        return BUKKIT_VERSION.equals("v1_10_R1");
    }

    public static boolean is1_10() {
        return is1_10_R1();
    }

    public static boolean is1_11_R1() {
        return BUKKIT_VERSION.equals("v1_11_R1");
    }

    public static boolean is1_11() {
        return is1_11_R1();
    }

    public static boolean isPlayerInventory(Inventory inventory) {
        // Matching is case-insensitive against "container.inventory".
        return inventory.getName().equalsIgnoreCase("container.inventory");
    }
}
