/*
 * Base for a named check on state properties. The name selects a Property2 from a StateDefinition,
 * and if that property is missing, isSatisfied returns false without calling the subclass.
 * collectMissing reports the same absence through a consumer, and subclasses supply check and
 * toJson.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;

import java.util.function.Consumer;

public abstract class NamedCheck {

    private final String name;

    public NamedCheck(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public abstract JsonElement toJson();

    public boolean isSatisfied(StateDefinition parameters, PropertyHolder builder) {
        Property2 property = parameters.getProperty(this.name);

        if (property == null) {
            return false;
        }

        return this.check(builder, property);
    }

    public void collectMissing(StateDefinition parameters, Consumer<String> consumer) {
        if (parameters.getProperty(this.name) == null) {
            consumer.accept(this.name);
        }
    }

    public abstract boolean check(PropertyHolder builder, Property2 property);
}
