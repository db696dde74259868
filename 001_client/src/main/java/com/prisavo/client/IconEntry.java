package com.prisavo.client;

/**
 * One wrapped line of a book page, ready to draw: its text in the line's style and the screen
 * position of its left end.
 */
public final class IconEntry {
    public final OrderedText icon;
    public final float id;
    public final float level;

    public IconEntry(Style style, String text, int x, int y) {
        this.icon = OrderedText.of(text, style);
        this.id = (float) x;
        this.level = (float) y;
    }
}
