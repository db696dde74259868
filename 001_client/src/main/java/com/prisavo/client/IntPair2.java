/*
 * Holds two immutable ints, left and right.
 */
package com.prisavo.client;

public final class IntPair2 {
    public final int left;
    public final int right;

    public IntPair2(final int left, final int right) {
        this.left = left;
        this.right = right;
    }
}
