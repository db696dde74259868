package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Optional;

import javax.annotation.Nullable;

/**
 * Represents a condition that a property value must fall within.
 */
public final class RangeCondition extends NamedCheck {
    @Nullable
    private final String max;
    @Nullable
    private final String min;

    /**
     * Tests whether the property value of the holder is within the range defined by this range condition.
     *
     * @param tester   the holder of the property value
     * @param property the property object to test
     * @return true if the property value falls within the bounds for this condition
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean check(PropertyHolder tester, Property2 property) {
        @SuppressWarnings("rawtypes")
        Comparable currentValue = tester.getValue(property);

        if (this.min != null) {
            Optional<?> minimum = property.deserializeValue(this.min);

            if (minimum.isEmpty() || currentValue.compareTo(minimum.get()) < 0) {
                return false;
            }
        }

        if (this.max != null) {
            Optional<?> maximum = property.deserializeValue(this.max);

            if (maximum.isEmpty() || currentValue.compareTo(maximum.get()) > 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Converts this range condition into JSON form. It will contain min/max values as set for this condition.
     *
     * @return the generated properties as a json object.
     */
    @Override
    public JsonElement toJson() {
        JsonObject resultJson = new JsonObject();

        if (this.min != null) {
            resultJson.addProperty("min", this.min);
        }

        if (this.max != null) {
            resultJson.addProperty("max", this.max);
        }

        return resultJson;
    }

    /**
     * Constructs a new range condition.
     *
     * @param propertyName the name of the property this condition tests
     * @param min          the minimum value the property is tested against.
     * @param max          the maximum value the property is tested against.
     */
    public RangeCondition(String propertyName, @Nullable String min, @Nullable String max) {
        super(propertyName);
        this.min = min;
        this.max = max;
    }
}
