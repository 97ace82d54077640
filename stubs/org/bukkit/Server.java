// Stand-in for Bukkit's Server.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();
    Player getPlayer(String name);
    Collection<? extends Player> getOnlinePlayers();
}
