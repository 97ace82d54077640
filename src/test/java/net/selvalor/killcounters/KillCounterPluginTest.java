/*
 * Drives the whole plugin through StandInServer. Each test gets a fresh server over a temporary
 * plugins folder, which enables the plugin named in plugin.yml, and then feeds it console lines.
 * Everything printed lands in one buffer that run clears before each batch, so an assertion sees
 * only the output of its own run call. Helpers build the exact expected lines, § colour codes
 * included, with CC.translate.
 */
package net.selvalor.killcounters;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.Arrays;
import java.util.Collections;
import net.selvalor.crankedutils.utils.CC;
import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Starts the plugin from plugin.yml on the stand-in server and drives it with console lines. */
class KillCounterPluginTest {

    /**
     * This is the expected toString of the orb that the give command hands out. Translating the
     * whole tail turns only its & codes into §, so it matches the printed name and lore.
     */
    private static final String ORB = "MAGMA_CREAM x1 name="
            + CC.translate("&c&lKill Counter Orb lore=[&7Click it onto a sword, axe or hoe, &7to count its kills.] tags={savageCustomItem=killCounter}");

    @TempDir
    File plugins;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // UTF-8 is used both here and in run, so the § colour character stays intact in the
        // compared text.
        server = new StandInServer(plugins, new PrintStream(output, true, "UTF-8"));
        // Steve becomes op and holds the sword in slot 0. inv Alex only makes Alex join, so he is
        // online for give and for tab completion.
        run("op Steve", "give Steve DIAMOND_SWORD", "inv Alex");
    }

    /** Plays the lines and returns what the server printed for them. */
    private String run(String... lines) {
        output.reset();
        Arrays.stream(lines).forEach(server::console);
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String message(String player, String text) {
        // The plugin messages checked here all carry this translated prefix after the player tag.
        return "[" + player + "] " + CC.translate("&cCranked&fPvP &8| &7" + text);
    }

    /** Steve gives himself an orb, picks it up and clicks it onto his sword. */
    private String applyOrb() {
        // The orb goes to slot 1, the first free slot. Clicking slot 1 lifts it onto the cursor,
        // and clicking slot 0 drops it on the sword.
        return run("cmd Steve killcounter give Steve", "click Steve 1", "click Steve 0");
    }

    private void assertSword(String lore, String tags) {
        // The whole slot 0 line is compared, so the name must stay null. Tags print in TreeMap
        // order, which puts killCount before killCounterApplied.
        assertTrue(run("inv Steve").contains("[Steve] slot 0 DIAMOND_SWORD x1 name=null lore=" + CC.translate(lore) + " tags=" + tags));
    }

    private void assertCounter(int kills) {
        assertSword("[&cKills: &f" + kills + "]", "{killCount=" + kills + ", killCounterApplied=true}");
    }

    @Test
    void giveHandsTheOrbFromConfigAndTellsBothPlayers() {
        String printed = run("cmd Steve killcounter give Alex", "inv Alex");

        assertTrue(printed.contains("[Alex] slot 0 " + ORB));
        assertTrue(printed.contains(message("Alex", "You received a kill counter orb from &cSteve&7.")));
        assertTrue(printed.contains(message("Steve", "You gave a kill counter orb to &cAlex&7.")));
        assertTrue(run("cmd CONSOLE killcounter give Alex").contains(message("CONSOLE", "You gave a kill counter orb to &cAlex&7.")));
    }

    @Test
    void clickingAnOrbOntoAWeaponAppliesACounter() {
        String printed = applyOrb();

        assertCounter(0);
        assertTrue(run("inv Steve").contains("[Steve] cursor empty"), "the one orb is used up");
        assertTrue(printed.contains(message("Steve", "Kill counter applied to &cDIAMOND_SWORD&7.")));
        assertTrue(printed.contains("[Steve] sound SUCCESSFUL_HIT 5.0 1.2"));
    }

    @Test
    void deletecounterKeepsTheLoreAboveTheCounter() {
        Player steve = Bukkit.getPlayer("Steve");
        // getItemInHand and getItemMeta both return copies, so the lore edit only counts once the
        // meta and then the sword are set back.
        ItemStack sword = steve.getItemInHand();
        ItemMeta meta = sword.getItemMeta();
        meta.setLore(Collections.singletonList("Sharp"));
        sword.setItemMeta(meta);
        steve.setItemInHand(sword);
        ItemStack orbs = KillCounterPlugin.getInstance().getKillCounterOrbItemStack().clone();
        orbs.setAmount(3);
        steve.getInventory().setItem(1, orbs);
        // With three orbs on the cursor, one is used, so the cursor keeps the stack at x2.
        assertTrue(run("click Steve 1", "click Steve 0", "inv Steve").contains("[Steve] cursor " + ORB.replace("x1", "x2")));
        assertSword("[Sharp, &cKills: &f0]", "{killCount=0, killCounterApplied=true}");

        String printed = run("cmd Steve killcounter deletecounter");

        // Removing the counter takes off only its lore line and both tags, leaving [Sharp] and {}.
        assertSword("[Sharp]", "{}");
        assertTrue(printed.contains(message("Steve", "Kill counter removed.")));
    }

    @Test
    void anOrbIsRefusedByOtherItemsAndByAWeaponWithACounter() {
        applyOrb();
        // After applyOrb, slot 1 is free again, so the stick lands there and the new orb lands in
        // slot 2. Clicking 2 and then 1 swaps the orb into slot 1 and puts the stick on the
        // cursor.
        String printed = run("give Steve STICK", "cmd Steve killcounter give Steve", "click Steve 2", "click Steve 1", "inv Steve");
        assertTrue(printed.contains("[Steve] slot 1 " + ORB), "on a stick the click swaps");

        // Clicking 1 swaps them back, so the orb is on the cursor. The sword already has a
        // counter, so it refuses the orb, which stays on the cursor.
        printed = run("click Steve 1", "click Steve 0", "inv Steve");

        assertCounter(0);
        assertTrue(printed.contains("[Steve] cursor " + ORB));
        assertTrue(printed.contains(message("Steve", "This item already has a kill counter.")));
        assertTrue(printed.contains("[Steve] sound ANVIL_LAND 3.0 1.2"));
    }

    @Test
    void aKillAddsOneToTheKillersCounterAndNothingToOtherItems() {
        applyOrb();
        run("op Alex", "give Alex STICK");

        // kill Steve Alex means Steve kills Alex, so Steve's sword reaches 2. Alex's kill and his
        // addkills meet a stick without a counter and print nothing.
        assertEquals("", run("kill Steve Alex", "kill Steve Alex", "kill Alex Steve", "cmd Alex killcounter addkills 3"));
        assertCounter(2);
        assertTrue(run("inv Alex").contains("[Alex] slot 0 STICK x1 name=null lore=null tags={}"));
    }

    @Test
    void addkillsRaisesTheCount() {
        applyOrb();

        assertTrue(run("cmd Steve killcounter addkills 5").contains(message("Steve", "Added &c5 &7kills.")));
        assertCounter(5);
    }

    @Test
    void removekillsLowersTheCountBelowZero() {
        applyOrb();

        assertTrue(run("cmd Steve killcounter removekills 3").contains(message("Steve", "Removed &c3 &7kills.")));
        // From 0 the count drops to -3, so there is no floor at zero.
        assertCounter(-3);
    }

    private void edit(String file, String text, String replacement) throws IOException {
        Path path = new File(plugins, "KillCounters/" + file).toPath();
        Files.write(path, new String(Files.readAllBytes(path)).replace(text, replacement).getBytes());
    }

    @Test
    void reloadReadsTheEditedFiles() throws Exception {
        edit("lang.yml", "You gave", "Handed");
        edit("config.yml", "Kills", "Slain");

        assertTrue(run("cmd Steve killcounter reload").contains(message("Steve", "Reloaded.")));
        // Reload alone brings in both edits: the new lang text shows in the give reply and the new
        // config text shows in the counter's lore.
        assertTrue(applyOrb().contains(message("Steve", "Handed a kill counter orb to &cSteve&7.")));
        assertSword("[&cSlain: &f0]", "{killCount=0, killCounterApplied=true}");
    }

    @Test
    void theCommandAnswersByItsAliasesAndPermission() {
        String usage = "[Steve] " + CC.translate("&c/killcounter give <player>") + "\n";

        assertEquals(usage, run("cmd Steve killcounter"));
        assertEquals(usage, run("cmd Steve savagekillcounter"));
        assertEquals("[Alex] " + CC.translate("&cYou don't have permission to execute this command!") + "\n", run("cmd Alex killcounter"));
        assertTrue(run("cmd Steve killcounter addkills").contains(message("Steve", "Usage: /killcounter addkills <amount>")));
        // Only Steve and Alex are online, and only Alex starts with A, so the printed list is
        // [Alex].
        assertEquals("[Alex]\n", run("tab Steve killcounter give A"));
    }
}
