package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Function;

/**
 * Collects the properties an owner (a block or a fluid) declares in its state-definition hook,
 * then builds the StateDefinition that holds one state for every combination of their values.
 */
public final class StateBuilder<O, S> {
    private final O owner;
    private final Map<String, Property2<?>> properties = Maps.newHashMap();

    public StateBuilder(O owner) {
        this.owner = owner;
    }

    public StateBuilder<O, S> add(Property2<?>... newProperties) {
        for (Property2<?> property : newProperties) {
            this.validateProperty(property);
            this.properties.put(property.getName(), property);
        }

        return this;
    }

    // Names of properties and of their values become keys in saved state data, so both must match
    // StateDefinition.VALID_NAME_PATTERN; a name may be declared only once per owner.
    private void validateProperty(Property2<?> property) {
        String name = property.getName();
        if (!StateDefinition.VALID_NAME_PATTERN.matcher(name).matches()) {
            throw new IllegalArgumentException(this.owner + ": property name " + name + " is not valid");
        }

        for (Object value : property.getPossibleValues()) {
            String valueName = property.serializeValue((Comparable) value);
            if (!StateDefinition.VALID_NAME_PATTERN.matcher(valueName).matches()) {
                throw new IllegalArgumentException(this.owner + ": value " + valueName + " of property " + name + " is not valid");
            }
        }

        if (this.properties.containsKey(name)) {
            throw new IllegalArgumentException(this.owner + ": property " + name + " is declared twice");
        }
    }

    /**
     * creator gives the owner's current default state, which fills in the values a decoded state
     * leaves out; factory makes one state from the owner, its value map and the state codec.
     */
    public StateDefinition<O, S> create(Function<O, S> creator, StateDefinitionFactory<O, S> factory) {
        return new StateDefinition<>((Function) creator, this.owner, factory, this.properties);
    }

    public StateDefinition<O, S> build(Function<O, S> creator, StateDefinitionFactory<O, S> factory) {
        return this.create(creator, factory);
    }
}
