package com.prisavo.client;

/**
 * One brewing mix: what goes in (a potion type or a potion item), the ingredient that turns it,
 * and what comes out, of the same kind as the input.
 */
public final class ResultTriple<T> {
    public final T left;
    public final Tileset middle;
    public final T right;

    public ResultTriple(T left, Tileset middle, T right) {
        this.left = left;
        this.middle = middle;
        this.right = right;
    }
}
