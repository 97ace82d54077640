/*
 * Handles /killcounter and its aliases. give adds the orb to a player's inventory; addkills,
 * removekills and deletecounter act on the item in the sender's hand through KillCounterAPI;
 * reload re-reads the config and FileHandler. Every subcommand needs killcounter.*. The hand-item
 * subcommands repeat the API's tag checks first and return silently when they fail, so the API's
 * null result is not written to the hand. Messages come from Language values, with %giving%,
 * %receiving% and %amount% filled in.
 */
package net.selvalor.killcounters.commands;

import de.tr7zw.nbtapi.NBTItem;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Completion;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.annotations.WrongUsage;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.killcounters.KillCounterAPI;
import net.selvalor.killcounters.KillCounterPlugin;
import net.selvalor.killcounters.file.Language;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("unused")
@Command("killcounter")
@Alias({"astrokillcounter", "savagekillcounter"})
public class KillCounterCommand extends CommandBase {

    private final KillCounterPlugin plugin;

    public KillCounterCommand(KillCounterPlugin plugin) {
        this.plugin = plugin;
    }

    @Default
    @Permission("killcounter.*")
    public void defaultCommand(final CommandSender sender) {
        // Only the give usage is shown.
        sender.sendMessage(CC.translate("&c/killcounter give <player>"));
    }

    @SubCommand("give")
    @Permission("killcounter.*")
    @WrongUsage("&cCranked&fPvP &8| &7Usage: /killcounter give <player>")
    public void giveKillCounter(final CommandSender sender, @Completion("#players") Player target) {
        // If the orb item or the target is null, the command does nothing and sends no message.
        if (plugin.getKillCounterOrbItemStack() == null || target == null) {
            return;
        }

        target.getInventory().addItem(plugin.getKillCounterOrbItemStack());

        // In both messages %giving% becomes the sender's name and %receiving% the target's.
        target.sendMessage(CC.translate(Language.KILLCOUNTER_RECEIVED.getValue()
                .replace("%giving%", sender.getName())
                .replace("%receiving%", target.getName())));

        sender.sendMessage(CC.translate(Language.KILLCOUNTER_GIVEN.getValue()
                .replace("%giving%", sender.getName())
                .replace("%receiving%", target.getName())));
    }

    @SubCommand("addkills")
    @Permission("killcounter.*")
    @WrongUsage("&cCranked&fPvP &8| &7Usage: /killcounter addkills <amount>")
    public void addKills(final CommandSender sender, Integer amount) {
        // The held item is read by treating the sender as a Player.
        Player p = (Player) sender;

        ItemStack item = p.getItemInHand();

        if (item == null || amount == null) {
            return;
        }

        NBTItem nbtItem = new NBTItem(item);

        if (!nbtItem.getBoolean("killCounterApplied")) {
            return;
        }

        if (!nbtItem.hasKey("killCount")) {
            return;
        }

        // Example: a counter at 4 with amount 3 leaves the hand item showing and storing 7.
        p.setItemInHand(KillCounterAPI.incrementKillsOnCounter(p.getItemInHand(), amount));
        p.sendMessage(CC.translate(Language.KILLCOUNTER_INCREMENTED.getValue().replace("%amount%", String.valueOf(amount))));
    }

    @SubCommand("removekills")
    @Permission("killcounter.*")
    @WrongUsage("&cCranked&fPvP &8| &7Usage: /killcounter removekills <amount>")
    public void removeKills(final CommandSender sender, Integer amount) {
        Player p = (Player) sender;

        ItemStack item = p.getItemInHand();

        if (item == null || amount == null) {
            return;
        }

        NBTItem nbtItem = new NBTItem(item);

        if (!nbtItem.getBoolean("killCounterApplied")) {
            return;
        }

        if (!nbtItem.hasKey("killCount")) {
            return;
        }

        // The amount is passed as given, so a negative amount here raises the count.
        p.setItemInHand(KillCounterAPI.removeKillsOnCounter(p.getItemInHand(), amount));
        p.sendMessage(CC.translate(Language.KILLCOUNTER_REMOVED.getValue().replace("%amount%", String.valueOf(amount))));
    }

    @SubCommand("deletecounter")
    @Permission("killcounter.*")
    @WrongUsage("&cCranked&fPvP &8| &7Usage: /killcounter deletecounter")
    public void deleteCounter(final CommandSender sender) {
        Player p = (Player) sender;

        ItemStack item = p.getItemInHand();

        if (item == null) {
            return;
        }

        NBTItem nbtItem = new NBTItem(item);

        if (!nbtItem.getBoolean("killCounterApplied")) {
            return;
        }

        if (!nbtItem.hasKey("killCount")) {
            return;
        }

        // Both tags are gone afterwards, so running deletecounter again on the same item stops at
        // the killCounterApplied check.
        p.setItemInHand(KillCounterAPI.deleteKillCounterFromItem(p.getItemInHand()));
        Language.KILLCOUNTER_DELETED.send(p);
    }

    @SubCommand("reload")
    @Permission("killcounter.*")
    @WrongUsage("&cCranked&fPvP &8| &7Usage: /killcounter reload")
    public void reload(final CommandSender sender) {
        // This re-reads config.yml from disk, then FileHandler loads. The orb item built at enable is
        // left unchanged.
        plugin.reloadConfig();
        plugin.getFileHandler().load();

        Language.KILLCOUNTER_RELOADED.send(sender);
    }
}
