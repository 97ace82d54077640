/*
 * Applies a kill counter when a player clicks a weapon while holding an orb on the cursor. The
 * click is ignored unless both items are non-air, the clicked material name ends in _SWORD, _AXE
 * or _HOE, and the cursor has savageCustomItem set to killCounter. If the weapon already has
 * killCounterApplied, the player gets a message and a sound. Otherwise one orb is taken from the
 * cursor, the weapon is replaced by the result of KillCounterAPI.addOrbToItem, and a success
 * message and sound follow.
 */
package net.selvalor.killcounters.listeners;

import de.tr7zw.nbtapi.NBTItem;

import net.selvalor.killcounters.KillCounterAPI;
import net.selvalor.killcounters.KillCounterPlugin;
import net.selvalor.killcounters.file.Language;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("unused")
public class CounterApplyListener implements Listener {

    private final KillCounterPlugin plugin;

    public CounterApplyListener(KillCounterPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void applyKillCounterOrb(InventoryClickEvent event) {
        if (event.getCursor() == null || event.getCurrentItem() == null) {
            return;
        }

        if (event.getCursor().getType() == Material.AIR || event.getCurrentItem().getType() == Material.AIR) {
            return;
        }

        if (!itemIsWeapon(event.getCurrentItem())) {
            return;
        }

        NBTItem nbtClickedItem = new NBTItem(event.getCurrentItem());
        NBTItem nbtCursorItem = new NBTItem(event.getCursor());

        if (!nbtCursorItem.hasKey("savageCustomItem")) {
            return;
        }

        if (!nbtCursorItem.getString("savageCustomItem").equals("killCounter")) {
            return;
        }

        // Cancelling stops the normal click from swapping the orb and the weapon, on the
        // already-applied path as well.
        event.setCancelled(true);

        if (nbtClickedItem.hasKey("killCounterApplied")) {
            Language.KILLCOUNTER_ALREADY_APPLIED.send(event.getWhoClicked());
            ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(),
                    Sound.ANVIL_LAND,
                    3,
                    1.2F);
            return;
        }

        event.setCursor(removeHeldItem(event.getCursor(), 1));

        event.setCurrentItem(KillCounterAPI.addOrbToItem(event.getCurrentItem()));

        // The message uses the custom name if present, else the material name such as
        // DIAMOND_SWORD.
        String itemName = event.getCurrentItem().getItemMeta().hasDisplayName() ?
                event.getCurrentItem().getItemMeta().getDisplayName() :
                event.getCurrentItem().getType().name();

        event.getWhoClicked().sendMessage(Language.KILLCOUNTER_APPLIED.getValue().replace("%item%", itemName));
        ((Player) event.getWhoClicked()).playSound(event.getWhoClicked().getLocation(), Sound.SUCCESSFUL_HIT, 5, 1.2F);

    }

    /**
     * Suffix match on the material name: IRON_AXE passes, while DIAMOND_PICKAXE does not because
     * its name ends in KAXE rather than _AXE.
     */
    private boolean itemIsWeapon(ItemStack itemStack) {
        return (itemStack.getType().name().endsWith("_SWORD") ||
                itemStack.getType().name().endsWith("_AXE") ||
                itemStack.getType().name().endsWith("_HOE"));
    }

    /**
     * A stack of 3 orbs with toRemove 1 becomes 2 and the same stack is returned; a stack of 1 is
     * replaced by air, so the cursor empties.
     */
    private ItemStack removeHeldItem(ItemStack itemStack, int toRemove) {
        if (itemStack.getAmount() > toRemove) {
            itemStack.setAmount(itemStack.getAmount() - toRemove);
            return itemStack;
        }
        return new ItemStack(Material.AIR);
    }
}
