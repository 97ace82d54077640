// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private ItemStack cursor;
    private ItemStack currentItem;
    private boolean cancelled;

    /**
     * Bukkit's takes a view, slot and click type instead.
     */
    public InventoryClickEvent(HumanEntity whoClicked, ItemStack cursor, ItemStack currentItem) {
        this.whoClicked = whoClicked;
        this.cursor = cursor;
        this.currentItem = currentItem;
    }

    public HumanEntity getWhoClicked() { return whoClicked; }
    public ItemStack getCursor() { return cursor; }
    /**
     * Stores only; Bukkit updates the view's cursor.
     */
    public void setCursor(ItemStack cursor) { this.cursor = cursor; }
    public ItemStack getCurrentItem() { return currentItem; }
    public void setCurrentItem(ItemStack currentItem) { this.currentItem = currentItem; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
