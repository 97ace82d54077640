// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;

public interface Player extends HumanEntity {
    Player getKiller();
    void playSound(Location location, Sound sound, float volume, float pitch);
}
