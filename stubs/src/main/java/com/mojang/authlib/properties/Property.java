// Stand-in for the outside profile library's profile property: a name, its value and the
// value's signature (empty or null when unsigned). Plain data.
package com.mojang.authlib.properties;

public class Property {
    private final String name;
    private final String value;
    private final String signature;

    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public String getSignature() {
        return this.signature;
    }

    @Override
    public String toString() {
        return "Property{name=" + this.name + ", value=" + this.value + ", signature=" + this.signature + "}";
    }
}
