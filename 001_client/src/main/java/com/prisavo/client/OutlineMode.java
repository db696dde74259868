/*
 * Three outline modes, each carrying a lowercase serialized name that toString returns instead of
 * the constant name.
 */
package com.prisavo.client;

public enum OutlineMode {
    NONE("none"),
    IS_OUTLINE("is_outline"),
    AFFECTS_OUTLINE("affects_outline");

    private final String serializedName;

    private OutlineMode(String serializedName) {
        this.serializedName = serializedName;
    }

    @Override
    public String toString() {
        return this.serializedName;
    }
}
