package com.prisavo.client;

public enum EffectCategory {
    // The code gives no colour for the normal lines of an effect tooltip: plain white stands.
    BENEFICIAL(ChatColor.WHITE), HARMFUL(ChatColor.ERROR), NEUTRAL(ChatColor.WHITE);
    private final ChatColor color;

    EffectCategory(ChatColor color) {
        this.color = color;
    }

    public ChatColor getColor() {
        return color;
    }
}
