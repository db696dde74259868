/*
 * Binds one key of an owner's properties to a converter, and also supplies a fixed value through
 * get.
 */
package com.prisavo.client;

import java.util.Properties;
import java.util.function.Function;
import java.util.function.Supplier;

public final class PropertyBinding implements Supplier {
    public final AbstractProperties owner;
    private final String key;
    private final Object supplied;
    private final Function converter;

    @Override
    public Object get() {
        return this.supplied;
    }

    public AbstractProperties withProperty(RegistryLoader2 manager, Object object2) {
        // The converted value is written into the set returned by copyProperties, and the owner's
        // withProperties builds the result from that set. For example, a converter String::valueOf
        // would store 5 as "5".
        final Properties properties;
        (properties = this.owner.copyProperties()).put(this.key, this.converter.apply(object2));
        return this.owner.withProperties(manager, properties);
    }

    public PropertyBinding(AbstractProperties members, String string2, Object object2, Function function) {
        this.owner = members;
        this.key = string2;
        this.supplied = object2;
        this.converter = function;
    }
}
