/*
 * Builder whose build passes its collected conditions to the stored factory and casts the result.
 * self returns this so chained calls keep the subtype.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class SupplierWrapper extends LootFunctionBuilder {
    private final Function factory;

    public SupplierWrapper(Function factory) {
        this.factory = factory;
    }

    @Override
    public ResultConsumerFunction build() {
        return (ResultConsumerFunction) this.factory.apply(this.getConditions());
    }

    @Override
    public SupplierWrapper self() {
        return this;
    }
}
