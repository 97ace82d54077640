// Stand-in for Bukkit's PluginIdentifiableCommand.
package org.bukkit.command;

public interface PluginIdentifiableCommand {
    org.bukkit.plugin.Plugin getPlugin();
}
