/*
 * Declares a configurable supplier type: each implementation writes itself into a StateDefinition
 * via configure, allOf and anyOf merge several into one composite marked AND or OR, and builder
 * starts an ActionSupplierBuilder.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.function.Supplier;

public interface ActionSupplier extends Supplier {

    public static ActionSupplier allOf(ActionSupplier... suppliers) {
        return new CompositeJsonSupplier(
            CompositeOperation.AND, Arrays.asList(suppliers)
        );
    }

    public static ActionSupplier anyOf(ActionSupplier... suppliers) {
        return new CompositeJsonSupplier(
            CompositeOperation.OR, Arrays.asList(suppliers)
        );
    }

    public static ActionSupplierBuilder builder() {
        return new ActionSupplierBuilder();
    }

    public void configure(StateDefinition builder);
    
}
