package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A test on the property values of a state: every condition must hold. With no conditions it
 * accepts any state and is written to JSON as null.
 */
public final class StatePropertiesPredicate {
    public static final StatePropertiesPredicate ANY = new StatePropertiesPredicate(ImmutableList.of());
    public static final StatePropertiesPredicate DEFAULT = ANY;
    private final List conditions;

    public StatePropertiesPredicate(List conditions) {
        this.conditions = ImmutableList.copyOf(conditions);
    }

    public boolean matches(BlockState state) {
        return this.matches(state.getBehaviour().getStateDefinition(), state);
    }

    /**
     * The same check as matches, in the form of a predicate.
     */
    public boolean test(BlockState state) {
        return this.matches(state);
    }

    private boolean matches(StateDefinition definition, PropertyHolder state) {
        for (Object condition : this.conditions) {
            if (!((KeyEqualsCondition) condition).matches(definition, state)) {
                return false;
            }
        }

        return true;
    }

    public JsonElement toJson() {
        if (this == ANY) {
            return JsonNull.INSTANCE;
        }

        JsonObject json = new JsonObject();
        for (Object condition : this.conditions) {
            KeyEqualsCondition keyCondition = (KeyEqualsCondition) condition;
            json.add(keyCondition.getName(), keyCondition.toJson());
        }

        return json;
    }
}
