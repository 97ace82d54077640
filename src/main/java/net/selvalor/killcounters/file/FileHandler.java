/*
 * Fills the Language messages, so load has to run before any of them is sent. A second call
 * rereads lang.yml from disk and keeps any edits, because saveResource with false never overwrites
 * a file that already exists.
 */
package net.selvalor.killcounters.file;

import java.io.File;

import net.selvalor.killcounters.KillCounterPlugin;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileHandler {

    private final KillCounterPlugin plugin;

    public FileHandler(KillCounterPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Saves the bundled lang.yml unless the data folder has one, then sets every message from it.
     */
    public void load() {
        plugin.saveResource("lang.yml", false);

        YamlConfiguration lang = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "lang.yml"));

        for (Language language : Language.values()) {
            language.setValue(lang.getString(language.name()));
        }
    }
}
