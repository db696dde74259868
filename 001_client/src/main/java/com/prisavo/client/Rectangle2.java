/*
 * Mutable integer rectangle stored as left, top, width and height, with hit testing and in-place
 * intersection. intersect overwrites this rectangle's own fields with the overlap and returns
 * this, so every holder of the same instance sees the change.
 */
package com.prisavo.client;

public final class Rectangle2 {

    private int width;
    private int height;
    private int top;
    private int left;

    public int getWidth() {
        return this.width;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    /**
     * Right and bottom edges are computed before left and top are overwritten, because they depend
     * on the old values. Example: (0,0,10,10) with (5,5,10,10) gives left 5, top 5, right 10 and
     * bottom 10, so width and height become 5. Disjoint rectangles clamp to zero size rather than
     * going negative.
     */
    public Rectangle2 intersect(final Rectangle2 other) {
        int rLeft = this.left;
        int rTop = this.top;
        int rRight = this.left + this.width;
        int rBottom = this.top + this.height;
        final int oLeft = other.getLeft();
        final int oTop = other.getTop();
        final int oRight = oLeft + other.getWidth();
        final int oBottom = oTop + other.getHeight();
        this.left = Math.max(rLeft, oLeft);
        this.top = Math.max(rTop, oTop);
        rRight = Math.min(rRight, oRight);
        rBottom = Math.min(rBottom, oBottom);
        this.width = Math.max(0, rRight - this.left);
        this.height = Math.max(0, rBottom - this.top);
        return this;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * All four edges are inclusive, so a rectangle at left 0 with width 10 accepts x from 0
     * through 10.
     */
    public boolean contains(final int mouseX, final int mouseY) {
        return mouseX >= this.left && mouseX <= this.left + this.width && mouseY >= this.top && mouseY <= this.top + this.height;
    }

    /**
     * The second argument is the top edge.
     */
    public Rectangle2(final int left, final int upper, final int width, final int height) {
        this.left = left;
        this.top = upper;
        this.width = width;
        this.height = height;
    }

    public int getTop() {
        return this.top;
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(final int left) {
        this.left = left;
    }

    public void setTop(final int top) {
        this.top = top;
    }

    public void setPosition(final int left, final int top) {
        this.left = left;
        this.top = top;
    }
}
