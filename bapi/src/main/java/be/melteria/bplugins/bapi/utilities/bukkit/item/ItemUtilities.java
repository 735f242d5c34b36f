/*
 * Static helpers that turn configuration strings into item properties (material, durability,
 * colored lore, enchantments) and that count, remove and compress matching stacks in an inventory.
 * Stacks match on material plus durability (data value). condenseItems builds on remove: it totals
 * eight materials, removes whole multiples of nine through remove, adds one compressed item per
 * nine, drops what no longer fits at a player holder's feet, and resyncs that player's client.
 */
package be.melteria.bplugins.bapi.utilities.bukkit.item;

import be.melteria.bplugins.bapi.utilities.java.datatypes.NumberUtilities;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ItemUtilities {

    /**
     * Only the text before the first ':' is used, so "stone:3" and "STONE" both resolve to the
     * same material and the data part is discarded. A numeric part goes to the id lookup, anything
     * else to the name lookup. A null argument throws at toUpperCase.
     */
    public static Material getMaterial(String material) {
        material = material.toUpperCase();
        material = material.split(":")[0];

        if (NumberUtilities.isInteger(material)) return Material.getMaterial(Integer.parseInt(material));
        else return Material.getMaterial(material);
    }

    /**
     * Any text that NumberUtilities.isShort rejects yields 0 instead of a parse exception, so bad
     * config values fall back to durability 0.
     */
    public static short getDurability(String durability) {
        if (!NumberUtilities.isShort(durability)) return 0;
        return Short.parseShort(durability);
    }

    /**
     * Builds a new list rather than editing the given one; each '&' code becomes a section-sign
     * code, so "&cSword" renders red.
     */
    public static List<String> getLore(List<String> lore) {
        List<String> colored = new ArrayList<>();
        for (String line : lore)
            colored.add(ChatColor.translateAlternateColorCodes('&', line));
        return colored;
    }

    /**
     * Totals amounts across every matching stack, so stacks of 40 and 30 satisfy an amount of 64.
     * An amount of 0 or less is always met.
     */
    public static boolean contains(Inventory inventory, Material material, short datavalue, int amount) {
        int found = 0;
        for (ItemStack item : inventory.getContents()) {
            if (item == null) continue;
            if (item.getType() != material || item.getDurability() != datavalue) continue;
            found += item.getAmount();
        }
        return found >= amount;
    }

    /**
     * Walks slots in order and takes from each matching stack until the requested amount is gone.
     * For example, with amount 20 and matching stacks of 8 then 16, the first is removed (removed
     * becomes 8) and the second is cut to 4.
     */
    public static void remove(PlayerInventory inventory, Material material, short datavalue, int amount) {
        int removed = 0;
        ItemStack[] contents = inventory.getContents();
        for (int i = 0; i < contents.length; i++) {
            ItemStack item = contents[i];
            if (item == null) continue;
            if (item.getType() == material && item.getDurability() == datavalue) {
                // The stack holds exactly what is still owed, so it is removed whole and nothing
                // more is needed.
                if (item.getAmount() == amount - removed) {
                    inventory.removeItem(item);
                    return;
                } else if (item.getAmount() > amount - removed) {
                    item.setAmount(item.getAmount() - (amount - removed));
                    return;
                } else {
                    removed += item.getAmount();
                    inventory.removeItem(item);
                    contents[i] = item;
                }
            }
        }
        inventory.setContents(contents);
    }

    /**
     * Each child key of the section is one entry with an "enchant" value (numeric id or name,
     * upper-cased before lookup) and an optional "level" that defaults to 1. A null section adds
     * nothing.
     */
    public static void addEnchants(ItemStack item, ConfigurationSection enchants) {
        if (enchants == null) return;
        for (String name : enchants.getKeys(false)) {
            String ench = enchants.getString(name + ".enchant");
            if (ench == null) continue;
            Enchantment enchantment;
            if (NumberUtilities.isInteger(ench)) {
                enchantment = Enchantment.getById(Integer.parseInt(ench));
            } else {
                enchantment = Enchantment.getByName(ench.toUpperCase());
            }

            // Entries whose id or name does not resolve to an enchantment are skipped silently.
            if (enchantment == null) {
                continue;
            }

            int level = enchants.getInt(name + ".level", 1);

            // The unsafe variant accepts levels above the normal maximum and enchantments not
            // normally allowed on the item type.
            item.addUnsafeEnchantment(enchantment, level);
        }
    }

    /**
     * Returns true when at least one of the eight materials reached nine or more, even if the
     * compressed items had to be dropped.
     */
    public static boolean condenseItems(PlayerInventory inventory) {
        boolean condensed = false;
        int amountCoal = 0, amountLapisLazulli = 0, amountRedstone = 0, amountIronIngot = 0, amountGoldNugget = 0, amountGoldIngot = 0, amountDiamond = 0, amountEmerald = 0;
        for (ItemStack item : inventory.getContents()) {
            if (item == null) continue;
            if (item.getType() == Material.AIR) continue;
            // Coal is counted only at durability 0.
            if (item.getType() == Material.COAL && item.getDurability() == 0) amountCoal += item.getAmount();
            // Only ink sacks with durability 4 count toward the lapis total.
            if (item.getType() == Material.INK_SACK && item.getDurability() == 4)
                amountLapisLazulli += item.getAmount();
            if (item.getType() == Material.REDSTONE) amountRedstone += item.getAmount();
            if (item.getType() == Material.IRON_INGOT) amountIronIngot += item.getAmount();
            if (item.getType() == Material.GOLD_NUGGET) amountGoldNugget += item.getAmount();
            if (item.getType() == Material.GOLD_INGOT) amountGoldIngot += item.getAmount();
            if (item.getType() == Material.DIAMOND) amountDiamond += item.getAmount();
            if (item.getType() == Material.EMERALD) amountEmerald += item.getAmount();
        }

        // Each total is rounded down to a multiple of nine so the remainder stays in the
        // inventory, e.g. 25 coal becomes 18, leaving 7.
        amountCoal -= amountCoal % 9;
        amountLapisLazulli -= amountLapisLazulli % 9;
        amountRedstone -= amountRedstone % 9;
        amountIronIngot -= amountIronIngot % 9;
        amountGoldNugget -= amountGoldNugget % 9;
        amountGoldIngot -= amountGoldIngot % 9;
        amountDiamond -= amountDiamond % 9;
        amountEmerald -= amountEmerald % 9;

        List<ItemStack> remaining = new ArrayList<>();

        if (amountCoal / 9 != 0) {
            condensed = true;
            ItemUtilities.remove(inventory, Material.COAL, (short) 0, amountCoal);
            // addItem returns the stacks that did not fit; they are collected for dropping below.
            remaining.addAll(inventory.addItem(new ItemStack(Material.COAL_BLOCK, amountCoal / 9)).values());
        }
        if (amountLapisLazulli / 9 != 0) {
            condensed = true;
            ItemUtilities.remove(inventory, Material.INK_SACK, (short) 4, amountLapisLazulli);
            remaining.addAll(inventory.addItem(new ItemStack(Material.LAPIS_BLOCK, amountLapisLazulli / 9)).values());
        }
        if (amountRedstone / 9 != 0) {
            condensed = true;
            ItemUtilities.remove(inventory, Material.REDSTONE, (short) 0, amountRedstone);
            remaining.addAll(inventory.addItem(new ItemStack(Material.REDSTONE_BLOCK, amountRedstone / 9)).values());
        }
        if (amountIronIngot / 9 != 0) {
            condensed = true;
            ItemUtilities.remove(inventory, Material.IRON_INGOT, (short) 0, amountIronIngot);
            remaining.addAll(inventory.addItem(new ItemStack(Material.IRON_BLOCK, amountIronIngot / 9)).values());
        }
        if (amountGoldNugget / 9 != 0) {
            condensed = true;
            ItemUtilities.remove(inventory, Material.GOLD_NUGGET, (short) 0, amountGoldNugget);
            // Nuggets turn into ingots, but the ingot total was taken before this point, so 81
            // nuggets with no ingots yield 9 ingots that are only compressed into a block on a
            // later call.
            remaining.addAll(inventory.addItem(new ItemStack(Material.GOLD_INGOT, amountGoldNugget / 9)).values());
        }
        if (amountGoldIngot / 9 != 0) {
            condensed = true;
            ItemUtilities.remove(inventory, Material.GOLD_INGOT, (short) 0, amountGoldIngot);
            remaining.addAll(inventory.addItem(new ItemStack(Material.GOLD_BLOCK, amountGoldIngot / 9)).values());
        }
        if (amountDiamond / 9 != 0) {
            condensed = true;
            ItemUtilities.remove(inventory, Material.DIAMOND, (short) 0, amountDiamond);
            remaining.addAll(inventory.addItem(new ItemStack(Material.DIAMOND_BLOCK, amountDiamond / 9)).values());
        }
        if (amountEmerald / 9 != 0) {
            condensed = true;
            ItemUtilities.remove(inventory, Material.EMERALD, (short) 0, amountEmerald);
            remaining.addAll(inventory.addItem(new ItemStack(Material.EMERALD_BLOCK, amountEmerald / 9)).values());
        }

        // Dropping leftovers and resyncing happen only when the inventory's holder is a player.
        if (inventory.getHolder() instanceof Player) {
            Player player = (Player) inventory.getHolder();

            if (!remaining.isEmpty()) {
                for (ItemStack stack : remaining) {
                    player.getWorld().dropItem(player.getLocation(), stack);
                }
            }

            // Pushes the changed slots to the client so the player sees the new contents.
            player.updateInventory();
        }

        return condensed;
    }

}
