/*
 * createState returns the same static Registry2 for every instance, so all instances share one
 * state.
 */
package com.prisavo.client;

public final class TypeSupplier extends ToggleableComponent {

    private static final Registry2 instance = new Registry2();

    @Override public Registry2 createState() { return instance; }

}
