package com.prisavo.client;

import java.util.Locale;

/**
 * The world type picked on the settings screen when a world is generated anew. The realms client
 * sends it as the level type number of the new world's settings. The callers name only the default
 * type.
 */
public enum DisplayMode {
    DEFAULT(0);

    private final int levelType;
    private final TextNode label;

    private DisplayMode(int levelType) {
        this.levelType = levelType;
        this.label = new PlainTextComponent(this.name().toLowerCase(Locale.ROOT));
    }

    public int getLevelType() {
        return this.levelType;
    }

    /**
     * The name the cycle button shows for this type.
     */
    public TextNode getLabel() {
        return this.label;
    }
}
