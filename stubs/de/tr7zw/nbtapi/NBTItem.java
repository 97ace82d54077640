// Stand-in for NBT-API's NBTItem: it works on a copy of the item, which getItem returns.
package de.tr7zw.nbtapi;

import org.bukkit.inventory.ItemStack;

public class NBTItem {
    private final ItemStack item;

    public NBTItem(ItemStack item) { this.item = item.clone(); }
    public ItemStack getItem() { return item; }
    public boolean hasKey(String key) { return item.getTags().containsKey(key); }
    public void removeKey(String key) { item.getTags().remove(key); }
    public Boolean getBoolean(String key) { return Boolean.TRUE.equals(item.getTags().get(key)); }
    public void setBoolean(String key, Boolean value) { item.getTags().put(key, value); }
    public Integer getInteger(String key) { return (Integer) item.getTags().getOrDefault(key, 0); }
    public void setInteger(String key, Integer value) { item.getTags().put(key, value); }
    public String getString(String key) { return (String) item.getTags().get(key); }
    public void setString(String key, String value) { item.getTags().put(key, value); }
}
