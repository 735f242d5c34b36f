// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory (Spigot 1.11.2 API): 36 slots, the armour, the off hand.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {

    private final Player holder;
    private ItemStack[] armor = new ItemStack[4];
    private ItemStack offHand;
    private int heldItemSlot;

    public PlayerInventory(Player holder) {
        super("container.inventory", 36);
        this.holder = holder;
    }

    public Player getHolder() {
        return holder;
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        armor = items.clone();
    }

    public ItemStack getItemInMainHand() {
        return contents[heldItemSlot];
    }

    public ItemStack getItemInOffHand() {
        return offHand;
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        // Any slot is kept here, where Bukkit rejects one outside 0 to 8.
        heldItemSlot = slot;
    }
}
