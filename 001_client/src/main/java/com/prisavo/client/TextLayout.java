package com.prisavo.client;

import org.apache.commons.lang3.StringUtils;

/**
 * The laid-out lines of one book page: the text, where each line starts in it, the pieces and
 * selection boxes to draw, and the cursor position with the end-of-text flag. Lines are 9 units
 * high; positions given to it are in book coordinates.
 */
public final class TextLayout {
    public static final TextLayout EMPTY = new TextLayout("", new GridPosition(0, 0), true, new int[] {0}, new IconEntry[0], new Rectangle2[0]);
    private static final int LINE_HEIGHT = 9;
    public final String text;
    public final GridPosition cursor;
    public final boolean clipped;
    private final int[] lineStarts;
    public final IconEntry[] pieces;
    public final Rectangle2[] styles;

    public TextLayout(String text, GridPosition cursor, boolean clipped, int[] lineStarts, IconEntry[] pieces, Rectangle2[] styles) {
        this.text = text;
        this.cursor = cursor;
        this.clipped = clipped;
        this.lineStarts = lineStarts;
        this.pieces = pieces;
        this.styles = styles;
    }

    /**
     * The text index under a point: the line from its height, the place in the line from its width.
     */
    public int getCursorX(TextRenderer font, GridPosition pos) {
        int line = pos.row / LINE_HEIGHT;
        if (line < 0) {
            return 0;
        }
        if (line >= this.lineStarts.length) {
            return this.text.length();
        }
        return this.lineStarts[line] + font.getTextProcessor().findWrapIndex(this.lineText(line), pos.column, Style.EMPTY);
    }

    /**
     * The index lineDelta lines above or below the cursor, as far into its line as the cursor is into
     * its own; past the first or last line it is the start or the end of the text.
     */
    public int offsetByPieces(int cursor, int lineDelta) {
        int line = BookEditScreen.findLineIndex(this.lineStarts, cursor);
        int target = line + lineDelta;
        if (target < 0) {
            return 0;
        }
        if (target >= this.lineStarts.length) {
            return this.text.length();
        }
        return this.lineStarts[target] + Math.min(cursor - this.lineStarts[line], this.lineText(target).length());
    }

    public int getPieceStart(int cursor) {
        return this.lineStarts[BookEditScreen.findLineIndex(this.lineStarts, cursor)];
    }

    /**
     * The end of the cursor's line, before the spaces and line break that close it.
     */
    public int getPieceEnd(int cursor) {
        int line = BookEditScreen.findLineIndex(this.lineStarts, cursor);
        return this.lineStarts[line] + this.lineText(line).length();
    }

    private String lineText(int line) {
        int start = this.lineStarts[line];
        int end = line + 1 < this.lineStarts.length ? this.lineStarts[line + 1] : this.text.length();
        return StringUtils.stripEnd(this.text.substring(start, end), " \n");
    }
}
