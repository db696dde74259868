/*
 * Formats a map entry whose key is a Property2 as name=value, turning the value into text with the
 * property's own serializeValue. apply only casts its argument to Map.Entry and delegates. A null
 * entry gives <NULL>.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class EntryToStringFunction implements Function {
    public String formatEntry(@Nullable Map.Entry entry) {
        if (entry == null) {
            return "<NULL>";
        } else {
            Property2 property = (Property2) entry.getKey();
            return property.getName() + "=" + this.formatValue(property, (Comparable) entry.getValue());
        }
    }

    private String formatValue(Property2 property, Comparable value) {
        return property.serializeValue(value);
    }

    @Override
    public Object apply(@Nullable Object object) {
        return this.formatEntry((Map.Entry) object);
    }
}
