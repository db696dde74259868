/*
 * Holds exactly one of two values, left or right, each wrapped in an Optional.
 */
package com.prisavo.client;

import java.util.Optional;

public final class OneOf {
    private Optional right;
    private Optional left;

    public Optional getLeft() {
        return this.left;
    }

    /**
     * Both present or both empty throws IllegalArgumentException; the two factories each fill
     * exactly one side, so only they build instances.
     */
    private OneOf(Optional left, Optional right) {
        this.left = left;
        this.right = right;
        if (!this.left.isPresent() && !this.right.isPresent()) {
            throw new IllegalArgumentException("Both left and right are not present");
        } else if (this.left.isPresent() && this.right.isPresent()) {
            throw new IllegalArgumentException("Both left and right are present");
        }
    }

    public Optional getRight() {
        return this.right;
    }

    /**
     * The left value: for a model adapter's category, the entity type it targets (a block entity
     * type stands on the right).
     */
    public Optional getTarget() {
        return this.getLeft();
    }

    /**
     * Optional.of throws NullPointerException for a null value, so neither side can hold null.
     */
    public static OneOf ofLeft(final Object value) {
        return new OneOf(Optional.of(value), Optional.empty());
    }

    public static OneOf ofRight(final Object value) {
        return new OneOf(Optional.empty(), Optional.of(value));
    }
}
