package com.prisavo.client;

import com.google.common.base.Suppliers;

import java.util.function.Supplier;

@Deprecated
public final class MemoizedSupplier {
    private final Supplier<Object> supplier;

    public MemoizedSupplier(Supplier<?> delegate) {
        this.supplier = Suppliers.memoize(delegate::get);
    }

    public Object get() {
        return this.supplier.get();
    }
}
