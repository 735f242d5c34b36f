// Stand-in for Bukkit's org.bukkit.inventory.Inventory (Spigot 1.11.2 API): slots of item stacks, 64 to a stack.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {

    private final String name;
    protected ItemStack[] contents;

    public Inventory(String name, int size) {
        this.name = name;
        this.contents = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    /** A copy of the slots, holding the inventory's own stacks. */
    public ItemStack[] getContents() {
        return contents.clone();
    }

    /** The items go in the first slots; the slots after them are emptied. */
    public void setContents(ItemStack[] items) {
        contents = Arrays.copyOf(items, contents.length);
    }

    /** Fills like stacks and then empty slots; gives what did not fit, by the index of the item given. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < contents.length && amount > 0; slot++) {
                    if (pass == 1 && contents[slot] == null) contents[slot] = new ItemStack(items[i].getType(), 0, items[i].getDurability());
                    if (!items[i].isSimilar(contents[slot])) continue;
                    int moved = Math.min(amount, 64 - contents[slot].getAmount());
                    contents[slot].setAmount(contents[slot].getAmount() + moved);
                    amount -= moved;
                }
            }
            if (amount > 0) leftover.put(i, new ItemStack(items[i].getType(), amount, items[i].getDurability()));
        }
        return leftover;
    }

    /** Takes each item's amount from the like stacks, first slot first. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int amount = item.getAmount();
            for (int slot = 0; slot < contents.length && amount > 0; slot++) {
                if (!item.isSimilar(contents[slot])) continue;
                int taken = Math.min(amount, contents[slot].getAmount());
                if (taken == contents[slot].getAmount()) contents[slot] = null;
                else contents[slot].setAmount(contents[slot].getAmount() - taken);
                amount -= taken;
            }
        }
    }
}
