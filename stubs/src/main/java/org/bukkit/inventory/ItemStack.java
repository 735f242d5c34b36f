// Stand-in for Bukkit's org.bukkit.inventory.ItemStack (Spigot 1.11.2 API).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {

    private final Material type;
    private final short durability;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private int amount;

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** The same item, whatever the amount. */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && stack.type == type && stack.durability == durability && stack.enchantments.equals(enchantments);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getEnchantments() {
        // The live map is given, so changing it enchants the stack; Bukkit gives an unmodifiable
        // copy.
        return enchantments;
    }
}
