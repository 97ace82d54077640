// Stand-in for Bukkit's PluginDisableEvent, which the stand-in server never calls.
package org.bukkit.event.server;

public class PluginDisableEvent extends org.bukkit.event.Event {
}
