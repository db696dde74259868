package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A time check as TimedValueAdapter reads and writes it: the period the time is taken modulo
 * (null: the plain time) and the range the result must lie in.
 */
public final class ModuloFilter {
    @Nullable
    public final Long modulus;
    public final RangeIntPredicate predicate;

    public ModuloFilter(@Nullable Long modulus, RangeIntPredicate predicate) {
        this.modulus = modulus;
        this.predicate = predicate;
    }
}
