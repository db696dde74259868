/*
 * Calls the superclass with false and exposes the given owner publicly.
 */
package com.prisavo.client;

public final class OwnerWrapper extends ThresholdCounter2 {
    public final ColorVariant owner;

    public OwnerWrapper(ColorVariant owner) {
        super(false);
        this.owner = owner;
    }
}
