// Stand-in for Bukkit's Location; the stand-in server has no worlds.
package org.bukkit;

public class Location {
}
