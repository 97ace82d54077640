/*
 * Adds, changes and removes a kill counter on an item by keeping two NBT tags, boolean
 * killCounterApplied and integer killCount, in step with lore lines built from the Applied.Lore
 * config list, where %kills% becomes the count. The change methods find the lines written for the
 * current tag value, delete them and write lines for the new value. Each method reads the config
 * through the plugin singleton, so the plugin must be enabled first. Each returns the stack from
 * NBTItem.getItem(), which callers put back in place of the argument.
 */
package net.selvalor.killcounters;

import de.tr7zw.nbtapi.NBTItem;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KillCounterAPI {

    /**
     * Adds a kill counter orb to the given item. This will change the lore of the item and add the <code>killCounterApplied</code>
     * and <code>killCount</code> nbt tags to the item.
     *
     * @param itemStack the item to be given a kill counter orb
     * @return The item in a transformed state.
     */
    public static ItemStack addOrbToItem(ItemStack itemStack) {
        ItemMeta itemMeta = itemStack.getItemMeta();

        // Existing lore is kept and the counter lines go after it; an item with no lore starts
        // from an empty list.
        List<String> lore = itemMeta.hasLore() ? itemMeta.getLore() : new ArrayList<String>();

        KillCounterPlugin.getInstance().getConfig().getStringList("Applied.Lore")
                .forEach(string -> lore.add(CC.translate(string.replace("%kills%", "0"))));

        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);

        // No check is made for an existing counter here, so CounterApplyListener tests
        // killCounterApplied before calling this.
        NBTItem nbtItem = new NBTItem(itemStack);
        nbtItem.setBoolean("killCounterApplied", true);
        nbtItem.setInteger("killCount", 0);

        return nbtItem.getItem();
    }

    /**
     * Returns null for a null item or one missing either tag. Example: stored count 3, killAmount
     * 2, template '&7Kills: %kills%': lines equal to translated '&7Kills: 3' are removed, a
     * translated '&7Kills: 5' is appended at the end of the lore, and killCount becomes 5.
     */
    public static ItemStack incrementKillsOnCounter(ItemStack itemStack, int killAmount) {
        if (itemStack == null) {
            return null;
        }

        NBTItem nbtItem = new NBTItem(itemStack);

        if (!nbtItem.getBoolean("killCounterApplied")) {
            return null;
        }

        if (!nbtItem.hasKey("killCount")) {
            return null;
        }

        ItemMeta itemMeta = itemStack.getItemMeta();

        List<String> lore = itemMeta.getLore();

        KillCounterPlugin.getInstance().getConfig().getStringList("Applied.Lore")
                .forEach(string -> {
                    String oldLine = string.replace("%kills%", String.valueOf(nbtItem.getInteger("killCount")));
                    // Both sides go through CC.translate so stored, already translated lines match
                    // the raw template; every equal line is removed, duplicates included.
                    lore.removeIf(loreLine -> CC.translate(loreLine).equals(CC.translate(oldLine)));
                });

        KillCounterPlugin.getInstance().getConfig().getStringList("Applied.Lore")
                .forEach(string -> lore.add(CC.translate(string.replace("%kills%", String.valueOf(nbtItem.getInteger("killCount") + killAmount)))));
        itemMeta.setLore(lore);

        itemStack.setItemMeta(itemMeta);

        NBTItem updatedNbtItem = new NBTItem(itemStack);
        updatedNbtItem.setInteger("killCount", updatedNbtItem.getInteger("killCount") + killAmount);

        return updatedNbtItem.getItem();
    }

    /**
     * Same as incrementKillsOnCounter but subtracting, with no lower bound: stored count 1 minus 3
     * gives lore and a tag of -2.
     */
    public static ItemStack removeKillsOnCounter(ItemStack itemStack, int killAmount) {
        if (itemStack == null) {
            return null;
        }

        NBTItem nbtItem = new NBTItem(itemStack);

        if (!nbtItem.getBoolean("killCounterApplied")) {
            return null;
        }

        if (!nbtItem.hasKey("killCount")) {
            return null;
        }

        ItemMeta itemMeta = itemStack.getItemMeta();

        List<String> lore = itemMeta.getLore();

        KillCounterPlugin.getInstance().getConfig().getStringList("Applied.Lore")
                .forEach(string -> {
                    String oldLine = string.replace("%kills%", String.valueOf(nbtItem.getInteger("killCount")));
                    lore.removeIf(loreLine -> CC.translate(loreLine).equals(CC.translate(oldLine)));
                });

        KillCounterPlugin.getInstance().getConfig().getStringList("Applied.Lore")
                .forEach(string -> lore.add(CC.translate(string.replace("%kills%", String.valueOf(nbtItem.getInteger("killCount") - killAmount)))));
        itemMeta.setLore(lore);

        itemStack.setItemMeta(itemMeta);

        NBTItem updatedNbtItem = new NBTItem(itemStack);
        updatedNbtItem.setInteger("killCount", updatedNbtItem.getInteger("killCount") - killAmount);

        return updatedNbtItem.getItem();
    }

    /**
     * After the lore lines and both tags are removed, the item no longer passes the
     * killCounterApplied checks, and CounterApplyListener will let an orb be applied to it again.
     */
    public static ItemStack deleteKillCounterFromItem(ItemStack itemStack) {
        if (itemStack == null) {
            return null;
        }
        NBTItem nbtItem = new NBTItem(itemStack);

        if (!nbtItem.getBoolean("killCounterApplied")) {
            return null;
        }

        if (!nbtItem.hasKey("killCount")) {
            return null;
        }

        ItemMeta itemMeta = itemStack.getItemMeta();

        List<String> lore = itemMeta.getLore();

        KillCounterPlugin.getInstance().getConfig().getStringList("Applied.Lore")
                .forEach(string -> {
                    String oldLine = string.replace("%kills%", String.valueOf(nbtItem.getInteger("killCount")));
                    lore.removeIf(loreLine -> CC.translate(loreLine).equals(CC.translate(oldLine)));
                });
        itemMeta.setLore(lore);

        itemStack.setItemMeta(itemMeta);

        NBTItem updatedNbtItem = new NBTItem(itemStack);
        updatedNbtItem.removeKey("killCount");
        updatedNbtItem.removeKey("killCounterApplied");

        return updatedNbtItem.getItem();
    }
}
