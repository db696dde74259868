/*
 * Holds a name and a function. toString gives the name, and create wraps a value with this
 * instance in a NamedFunctionValue without calling the function.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class NamedFunction {

    public final Function factory;

    public final String name;

    public NamedFunctionValue create(Object value) {
        return new NamedFunctionValue(this, value);
    }

    public NamedFunction(String name, Function factory) {
        this.name = name;
        this.factory = factory;
    }

    @Override
    public String toString() {
        return this.name;
    }

}
