// Stand-in for Bukkit's ItemStack, which also carries its NBT tags.
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * equals is Object's here; Bukkit's ItemStack compares type, amount and meta.
 */
public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta = new ItemMeta();
    private final Map<String, Object> tags = new TreeMap<>();

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    /**
     * AIR gets meta here; Bukkit returns null for AIR.
     */
    public ItemMeta getItemMeta() { return meta.clone(); }
    public boolean setItemMeta(ItemMeta itemMeta) { meta = itemMeta.clone(); return true; }
    /** The stand-in's own: the item's NBT tags, which NBTItem reads and writes. */
    public Map<String, Object> getTags() { return tags; }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta.clone();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public String toString() { return type + " x" + amount + " " + meta + " tags=" + tags; }
}
