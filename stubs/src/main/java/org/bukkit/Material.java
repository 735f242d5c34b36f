// Stand-in for Bukkit's org.bukkit.Material (Spigot 1.11.2 API): the materials the plugins name, with their 1.11 ids.
package org.bukkit;

/**
 * Only these constants exist, so other ids or names give null, though Bukkit knows them.
 */
public enum Material {
    AIR(0), LAPIS_BLOCK(22), GOLD_BLOCK(41), IRON_BLOCK(42), DIAMOND_BLOCK(57), EMERALD_BLOCK(133), REDSTONE_BLOCK(152), COAL_BLOCK(173),
    COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), REDSTONE(331), INK_SACK(351), GOLD_NUGGET(371), EMERALD(388);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
