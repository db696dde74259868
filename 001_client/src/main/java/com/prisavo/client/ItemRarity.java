package com.prisavo.client;

public enum ItemRarity {
    /**
     * Each rarity is paired with exactly one ChatColor, read through color.
     */
    COMMON(ChatColor.WHITE), UNCOMMON(ChatColor.YELLOW), RARE(ChatColor.AQUA), EPIC(ChatColor.LIGHT_PURPLE);

    public final ChatColor color;

    ItemRarity(final ChatColor color) {
        this.color = color;
    }
}
