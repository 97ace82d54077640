/*
 * When a player caused a death, hands the killer's held stack to KillCounterAPI with an increment
 * of 1, and puts any stack it returns back in the hand.
 */
package net.selvalor.killcounters.listeners;

import net.selvalor.killcounters.KillCounterAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Adds one kill to the counter on the killer's held item.
 */
@SuppressWarnings("unused")
public class DeathEventListener implements Listener {

    @EventHandler
    public void countKill(PlayerDeathEvent event) {
        Player killer = event.getEntity().getKiller();

        // getKiller is null when no player caused the death, and such deaths change nothing.
        if (killer == null) {
            return;
        }

        // Null when the held item has no counter.
        ItemStack itemStack = KillCounterAPI.incrementKillsOnCounter(killer.getItemInHand(), 1);

        if (itemStack != null) {
            killer.setItemInHand(itemStack);
        }
    }
}
