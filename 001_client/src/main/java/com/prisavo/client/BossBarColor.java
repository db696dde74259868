package com.prisavo.client;

/**
 * The colour of a boss bar: its saved name and the chat colour its name is shown in.
 */
public enum BossBarColor {
    PINK("pink", ChatColor.LIGHT_PURPLE),
    GREEN("green", ChatColor.GREEN),
    PURPLE("purple", ChatColor.DARK_PURPLE),
    RED("red", ChatColor.RED),
    WHITE("white", ChatColor.WHITE);

    private final String name;
    private final ChatColor item;

    BossBarColor(String name, ChatColor item) {
        this.name = name;
        this.item = item;
    }

    public String getName() {
        return this.name;
    }

    public ChatColor getItem() {
        return this.item;
    }

    /**
     * Unknown names fall back to WHITE.
     */
    public static BossBarColor fromName(String name) {
        for (BossBarColor color : values()) {
            if (color.name.equals(name)) {
                return color;
            }
        }
        return WHITE;
    }
}
