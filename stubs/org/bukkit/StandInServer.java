// Stand-in for a Minecraft 1.8 server, the host's part alone: it enables the plug-in that plugin.yml
// names, then plays console lines, one action a line; a player named for the first time joins.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final PrintStream out;

    /** Enables the plug-in with its data folder in pluginsFolder; what the server prints goes to out. */
    public StandInServer(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(this);
        Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        String name = description.get("name").toString();
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("target/server/plugins"), new PrintStream(System.out, true, "UTF-8"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                e.printStackTrace(server.out);
            }
        }
    }

    public void console(String line) {
        String[] words = line.trim().split(" ", 3);
        String rest = words.length > 2 ? words[2] : "";
        StandInPlayer player = words.length > 1 && !words[1].equals("CONSOLE") ? player(words[1]) : null;
        if (words[0].equals("op")) {
            player.op = true;
        } else if (words[0].equals("give")) {
            String[] item = rest.split(" ");
            player.inventory.setItem(player.inventory.firstEmpty(), new ItemStack(Material.valueOf(item[0]), item.length > 1 ? Integer.parseInt(item[1]) : 1));
        } else if (words[0].equals("cmd")) {
            CommandSender sender = player == null ? this : player;
            if (!commandMap.dispatch(sender, rest)) sender.sendMessage("Unknown command.");
        } else if (words[0].equals("tab")) {
            out.println(commandMap.tabComplete(player, rest));
        } else if (words[0].equals("click")) {
            click(player, Integer.parseInt(rest));
        } else if (words[0].equals("kill")) {
            player(rest).killer = player;
            callEvent(new PlayerDeathEvent(player(rest)));
        } else if (words[0].equals("inv")) {
            player.sendMessage("cursor " + (player.cursor == null ? "empty" : player.cursor));
            for (int slot = 0; slot < 36; slot++) {
                if (player.inventory.getItem(slot) != null) player.sendMessage("slot " + slot + " " + player.inventory.getItem(slot));
            }
        } else {
            out.println("Unknown console line: " + line);
        }
    }

    /** A left click: listeners see it first; unless one cancels it, cursor and slot swap. */
    private void click(StandInPlayer player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.cursor, player.inventory.getItem(slot));
        callEvent(event);
        ItemStack cursor = event.isCancelled() ? event.getCursor() : event.getCurrentItem();
        player.inventory.setItem(slot, event.isCancelled() ? event.getCurrentItem() : event.getCursor());
        player.cursor = cursor == null || cursor.getType() == Material.AIR ? null : cursor;
    }

    private StandInPlayer player(String name) { return players.computeIfAbsent(name, StandInPlayer::new); }
    public SimpleCommandMap getCommandMap() { return commandMap; }
    public PluginManager getPluginManager() { return this; }
    /**
     * This matches the exact name only; Bukkit's getPlayer also matches a name by its start,
     * ignoring case.
     */
    public Player getPlayer(String name) { return players.get(name); }
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    public String getName() { return "CONSOLE"; }
    public void sendMessage(String message) { out.println("[CONSOLE] " + message); }
    public boolean hasPermission(String permission) { return true; }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            // There are no priorities here: listeners run in the order they were registered, and a
            // cancelled event still reaches every handler.
            for (Method method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    // A handler's exception leaves here wrapped in IllegalStateException; Bukkit
                    // logs it and still calls the remaining handlers.
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener, e);
                }
            }
        }
    }

    private class StandInPlayer implements Player {
        private final String name;
        private final PlayerInventory inventory = new PlayerInventory();
        private ItemStack cursor;
        private Player killer;
        private boolean op;

        StandInPlayer(String name) { this.name = name; }
        public String getName() { return name; }
        public void sendMessage(String message) { out.println("[" + name + "] " + message); }
        /**
         * Every permission is just the op flag here; on Bukkit, a permission whose default is true
         * is granted to non-ops as well.
         */
        public boolean hasPermission(String permission) { return op; }
        public Location getLocation() { return new Location(); }
        public PlayerInventory getInventory() { return inventory; }
        public ItemStack getItemInHand() { return inventory.getItem(0); }
        public void setItemInHand(ItemStack item) { inventory.setItem(0, item); }
        public Player getKiller() { return killer; }
        public void playSound(Location location, Sound sound, float volume, float pitch) { out.println("[" + name + "] sound " + sound + " " + volume + " " + pitch); }
    }
}
