/*
 * Supplies one fixed boolean, set at construction and returned boxed as a Boolean on every get
 * call.
 */
package com.prisavo.client;

import java.util.function.Supplier;

public final class ConstantBooleanSupplier implements Supplier {

    public final boolean value;

    @Override
    public Boolean get() {
        return value;
    }

    public ConstantBooleanSupplier(boolean value) {
        this.value = value;
    }

}
