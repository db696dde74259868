/*
 * Describes one management attribute: a name, a supplier of its current value, a description and a
 * type, turned into JMX attribute metadata on request.
 */
package com.prisavo.client;

import java.util.function.Supplier;

import javax.management.MBeanAttributeInfo;

public final class AttributeDescriptor {
    public final String name;
    public final Supplier<?> valueSupplier;
    private final String description;
    private final Class<?> type;

    public AttributeDescriptor(String name, Supplier<?> valueSupplier, String description, Class<?> type) {
        this.name = name;
        this.valueSupplier = valueSupplier;
        this.description = description;
        this.type = type;
    }

    final MBeanAttributeInfo toAttributeInfo() {
        // The flags mark the attribute readable, not writable and not an is-getter; the type is
        // given by simple class name, not the fully qualified one.
        return new MBeanAttributeInfo(this.name, this.type.getSimpleName(), this.description, true, false, false);
    }
}
