// Stand-in for Bukkit's SimpleCommandMap.
package org.bukkit.command;

import java.util.*;

public class SimpleCommandMap implements CommandMap {
    protected final Map<String, Command> knownCommands = new HashMap<>();

    public boolean register(String label, String fallbackPrefix, Command command) {
        // This overwrites a label that is already taken and always returns true; Bukkit keeps the
        // first command and returns false.
        knownCommands.put(label.toLowerCase(), command);
        knownCommands.put(fallbackPrefix.toLowerCase() + ":" + label.toLowerCase(), command);
        command.getAliases().forEach(alias -> knownCommands.put(alias.toLowerCase(), command));
        return true;
    }

    public Command getCommand(String name) { return knownCommands.get(name.toLowerCase()); }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        Command command = getCommand(args[0]);
        if (command == null) return false;
        command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
        return true;
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ", -1);
        return getCommand(args[0]).tabComplete(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    }
}
