package com.prisavo.client;

/**
 * The four edges of a sprite pixel, as ItemModelGenerator walks them. dx and dz step to the
 * neighbouring pixel (dz is the texture's row step), and getOpposite gives the model side that
 * the edge face looks to.
 */
public enum CardinalDirection {
    UP(Direction3.UP, 0, -1),
    DOWN(Direction3.DOWN, 0, 1),
    LEFT(Direction3.WEST, -1, 0),
    RIGHT(Direction3.EAST, 1, 0);

    private final Direction3 face;
    private final int dx;
    private final int dz;

    private CardinalDirection(Direction3 face, int dx, int dz) {
        this.face = face;
        this.dx = dx;
        this.dz = dz;
    }

    public Direction3 getOpposite() {
        return this.face;
    }

    public int getDx() {
        return this.dx;
    }

    public int getDz() {
        return this.dz;
    }

    /**
     * UP and DOWN edges run along a row, so their spans are keyed by the row.
     */
    public boolean isVertical() {
        return this == UP || this == DOWN;
    }
}
