package com.prisavo.client;

public enum Rarity3 {
    /**
     * Each rarity is paired with exactly one ChatColor, read through chatColor.
     */
    COMMON(ChatColor.WHITE), UNCOMMON(ChatColor.YELLOW), RARE(ChatColor.AQUA), EPIC(ChatColor.LIGHT_PURPLE);

    public final ChatColor chatColor;

    Rarity3(final ChatColor color) {
        this.chatColor = color;
    }
}
