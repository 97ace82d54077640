/*
 * Plugin entry point: on enable it publishes itself as the static instance, writes the default
 * config if missing, builds the orb item from the Item config section, loads the FileHandler, then
 * registers the killcounter command and both listeners. The instance is set first because
 * KillCounterAPI reads the config through getInstance.
 */
package net.selvalor.killcounters;

import de.tr7zw.nbtapi.NBTItem;

import me.mattstudios.mf.base.CommandManager;

import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.killcounters.commands.KillCounterCommand;
import net.selvalor.killcounters.file.FileHandler;
import net.selvalor.killcounters.listeners.CounterApplyListener;
import net.selvalor.killcounters.listeners.DeathEventListener;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class KillCounterPlugin extends JavaPlugin {

    private static KillCounterPlugin instance;

    private CommandManager commandManager;
    private ItemStack killCounterOrbItemStack;
    private FileHandler fileHandler;

    @Override
    public void onEnable() {
        instance = this;

        saveDefaultConfig();

        setupKillCounterOrbItemStack();

        // Loaded here once and again by the reload subcommand.
        fileHandler = new FileHandler(this);
        fileHandler.load();

        commandManager = new CommandManager(this);
        commandManager.register(new KillCounterCommand(this));

        registerListeners();
    }

    private void setupKillCounterOrbItemStack() {
        ConfigurationSection configurationSection = getConfig().getConfigurationSection("Item");

        // Reads Item.Material, Item.Name and Item.Lore; the stack is built only here, so a later
        // config reload does not change it.
        ItemStack itemStack = new ItemBuilder(Material.getMaterial(configurationSection.getString("Material")))
                .setName(configurationSection.getString("Name"))
                .setLore(configurationSection.getStringList("Lore"))
                .colorize()
                .build();

        NBTItem nbtItem = new NBTItem(itemStack);
        // CounterApplyListener recognises an orb on the cursor by this tag having the value
        // killCounter.
        nbtItem.setString("savageCustomItem", "killCounter");

        killCounterOrbItemStack = nbtItem.getItem();

    }

    private void registerListeners() {
        PluginManager pluginManager = getServer().getPluginManager();

        pluginManager.registerEvents(new CounterApplyListener(this), this);
        pluginManager.registerEvents(new DeathEventListener(), this);
    }

    public ItemStack getKillCounterOrbItemStack() {
        return killCounterOrbItemStack;
    }

    public static KillCounterPlugin getInstance() {
        return instance;
    }

    public FileHandler getFileHandler() {
        return fileHandler;
    }
}
