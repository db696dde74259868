package com.prisavo.client;

import java.util.function.Function;

public final class SupplierWrapper extends Factory2 {
    private final Function factory;

    public SupplierWrapper(Function factory) {
        this.factory = factory;
    }

    @Override
    public ResultConsumerFunction create() {
        return (ResultConsumerFunction) this.factory.apply(this.getInputs());
    }

    @Override
    public SupplierWrapper unwrap() {
        return this;
    }
}
