package com.prisavo.client;

/**
 * Titles of screens that show none of their own.
 */
public final class ScreenTitles {
    /** A screen drawn without a title line carries the empty text as its title. */
    public static final TextNode DEFAULT = PlainTextComponent.EMPTY;

    private ScreenTitles() {
    }
}
