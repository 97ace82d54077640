// Stand-in for CrankedUtils' CC: translates & colour codes.
package net.selvalor.crankedutils.utils;

public final class CC {
    public static String translate(String text) { return org.bukkit.ChatColor.translateAlternateColorCodes('&', text); }
}
