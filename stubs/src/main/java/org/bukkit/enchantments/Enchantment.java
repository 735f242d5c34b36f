// Stand-in for Bukkit's org.bukkit.enchantments.Enchantment (Spigot 1.11.2 API): a few enchantments, with their ids.
package org.bukkit.enchantments;

public enum Enchantment {
    /**
     * Only these five exist here; Bukkit's other enchantments give null.
     */
    PROTECTION_ENVIRONMENTAL(0), DAMAGE_ALL(16), DIG_SPEED(32), DURABILITY(34), LOOT_BONUS_BLOCKS(35);

    private final int id;

    Enchantment(int id) {
        this.id = id;
    }

    public static Enchantment getById(int id) {
        for (Enchantment enchantment : values()) {
            if (enchantment.id == id) return enchantment;
        }
        return null;
    }

    public static Enchantment getByName(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
