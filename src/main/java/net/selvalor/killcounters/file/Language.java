/*
 * Each message stays null until FileHandler.load has run. setValue is package-private, so only
 * code in this package can change a message, and send hands the stored text to any CommandSender,
 * player or console alike.
 */
package net.selvalor.killcounters.file;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.command.CommandSender;

/**
 * The messages, each set by FileHandler from the lang.yml key of its name, colours translated.
 */
public enum Language {
    KILLCOUNTER_RECEIVED,
    KILLCOUNTER_GIVEN,
    KILLCOUNTER_INCREMENTED,
    KILLCOUNTER_REMOVED,
    KILLCOUNTER_DELETED,
    KILLCOUNTER_RELOADED,
    KILLCOUNTER_ALREADY_APPLIED,
    KILLCOUNTER_APPLIED;

    private String value;

    public String getValue() {
        return value;
    }

    public void send(CommandSender sender) {
        sender.sendMessage(value);
    }

    void setValue(String value) {
        this.value = CC.translate(value);
    }
}
