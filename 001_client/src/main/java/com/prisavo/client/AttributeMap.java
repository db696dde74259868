package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

/**
 * The default attribute instances of one kind of living entity, as AttributeBuilder builds them.
 * Each entity copies what it needs into its own AttributeInstanceMap.
 */
public final class AttributeMap {
    private final Map attributes;

    public AttributeMap(Map attributes) {
        this.attributes = ImmutableMap.copyOf(attributes);
    }

    @Nullable
    public AttributeInstance getDefault(NamedValue attribute) {
        return (AttributeInstance)this.attributes.get(attribute);
    }

    /**
     * A fresh instance with the default base value and modifiers, reporting changes to onDirty.
     */
    @Nullable
    public AttributeInstance createInstance(Consumer<AttributeInstance> onDirty, NamedValue attribute) {
        AttributeInstance defaults = this.getDefault(attribute);
        if (defaults == null) {
            return null;
        }
        AttributeInstance instance = new AttributeInstance(attribute, onDirty);
        instance.copyFrom(defaults);
        return instance;
    }
}
