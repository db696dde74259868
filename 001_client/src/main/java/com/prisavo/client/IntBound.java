package com.prisavo.client;

import java.util.OptionalInt;

/**
 * A one-sided bound. With lower set, bound is reported as the lower limit and printed as C(n-);
 * otherwise it is the upper limit, printed as C(-n). getValue is always empty.
 */
public final class IntBound extends BlockRange
{
    private final int bound;
    private final boolean lower;
    
    @Override
    public String toString() {
        if (this.lower) {
            return "C(" + this.bound + "-)";
        }
        return "C(-" + this.bound + ")";
    }
    
    @Override
    public OptionalInt getLower() {
        if (this.lower) {
            return OptionalInt.of(this.bound);
        }
        return OptionalInt.empty();
    }
    
    @Override
    public OptionalInt getValue() {
        return OptionalInt.empty();
    }
    
    @Override
    public OptionalInt getUpper() {
        if (this.lower) {
            return OptionalInt.empty();
        }
        return OptionalInt.of(this.bound);
    }
    
    public IntBound(final int bound, final boolean lower) {
        this.bound = bound;
        this.lower = lower;
    }
}
