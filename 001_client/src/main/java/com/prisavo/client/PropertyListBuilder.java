/*
 * Fluent builder for a StatePropertiesPredicate: each add method turns its value into a string,
 * appends a KeyEqualsCondition on the property's name and returns this, and build wraps the
 * collected list.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class PropertyListBuilder {
    private final List properties = Lists.newArrayList();

    public PropertyListBuilder addInt(Property2 property, int value){
        return addValue(property, Integer.toString(value));
    }
    public PropertyListBuilder addValue(Property2 property, String value) {
        this.properties.add(new KeyEqualsCondition(property.getName(), value));
        return this;
    }


    public StatePropertiesPredicate build() { return new StatePropertiesPredicate(this.properties); }


    public PropertyListBuilder addBoolean(Property2 property, boolean value){

        return addValue(property, Boolean.toString(value));
    }
    /**
     * Instances come only from create().
     */
    private PropertyListBuilder(){}

    public PropertyListBuilder addComparable(Property2 property, Comparable value) {
        // The value must be a StringRepresentable, or the cast throws ClassCastException.
        return addValue(property, ((StringRepresentable)value).getSerializedName());
    }

    public static PropertyListBuilder create(){
        return new PropertyListBuilder();
    }
}
