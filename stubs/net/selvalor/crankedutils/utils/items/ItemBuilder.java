// Stand-in for CrankedUtils' ItemBuilder.
package net.selvalor.crankedutils.utils.items;

import java.util.List;
import net.selvalor.crankedutils.utils.CC;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
    private final ItemStack itemStack;
    private final ItemMeta itemMeta;

    public ItemBuilder(Material material) {
        itemStack = new ItemStack(material);
        itemMeta = itemStack.getItemMeta();
    }

    public ItemBuilder setName(String name) { itemMeta.setDisplayName(name); return this; }
    public ItemBuilder setLore(List<String> lore) { itemMeta.setLore(lore); return this; }

    public ItemBuilder colorize() {
        List<String> lore = itemMeta.getLore();
        lore.replaceAll(CC::translate);
        return setName(CC.translate(itemMeta.getDisplayName())).setLore(lore);
    }

    public ItemStack build() { itemStack.setItemMeta(itemMeta); return itemStack; }
}
