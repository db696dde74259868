package com.prisavo.client;

/**
 * Walks the characters of a text, across segments, until a line must end: at a line break, or
 * where the width would pass the limit, at the last space seen or else at that character. A line
 * always keeps its first character, however wide.
 */
public final class WrapRule implements SlotPredicate {
    private final TextWrapper wrapper;
    private final float maxWidth;
    private float width;
    private boolean lineStarted;
    private int offset;
    private int lastSpace = -1;
    private Style lastSpaceStyle = Style.EMPTY;
    private int position;
    private Style style = Style.EMPTY;

    public WrapRule(TextWrapper wrapper, int maxWidth) {
        this.wrapper = wrapper;
        this.maxWidth = (float) maxWidth;
    }

    @Override
    public boolean test(int index, Style style, int codePoint) {
        int pos = this.offset + index;
        if (codePoint == '\n') {
            return this.breakAt(pos, style);
        }
        this.width += this.wrapper.font.getWidth(codePoint, style);
        if (this.lineStarted && this.width > this.maxWidth) {
            return this.lastSpace >= 0 ? this.breakAt(this.lastSpace, this.lastSpaceStyle) : this.breakAt(pos, style);
        }
        this.lineStarted = true;
        if (codePoint == ' ') {
            this.lastSpace = pos;
            this.lastSpaceStyle = style;
        }
        return true;
    }

    /**
     * Where the line ends, in the whole text: the index of the character that ends it.
     */
    public int getPosition() {
        return this.position;
    }

    public Style getStyle() {
        return this.style;
    }

    /**
     * Moves on past a segment of the given length, so the next segment's indices count from its end.
     */
    public void advance(int length) {
        this.offset += length;
    }

    private boolean breakAt(int pos, Style style) {
        this.position = pos;
        this.style = style;
        return false;
    }
}
