// Stand-in for Bukkit's World; the stand-in server has none.
package org.bukkit;

public interface World {
}
