package com.prisavo.client;

/**
 * The groups game rules are listed under, in this order.
 */
public enum RuleCategory {
    PLAYER,
    MOBS,
    SPAWNING,
    DROPS,
    UPDATES,
    CHAT,
    MISC;

    /**
     * The translation key of the group's heading, e.g. gamerule.category.mobs.
     */
    public String getKey() {
        return "gamerule.category." + this.name().toLowerCase(java.util.Locale.ROOT);
    }
}
