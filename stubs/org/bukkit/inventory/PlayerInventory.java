// Stand-in for Bukkit's PlayerInventory: 36 slots, slot 0 held; it keeps copies of what is put in.
package org.bukkit.inventory;

public class PlayerInventory {
    private final ItemStack[] items = new ItemStack[36];

    /**
     * This returns a copy; CraftBukkit returns a live view of the slot.
     */
    public ItemStack getItem(int index) { return items[index] == null ? null : items[index].clone(); }
    public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == org.bukkit.Material.AIR ? null : item.clone(); }

    public int firstEmpty() { return java.util.Arrays.asList(items).indexOf(null); }

    /** Each stack goes into the first empty slot; the stand-in does not merge stacks. */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) setItem(firstEmpty(), stack);
    }
}
