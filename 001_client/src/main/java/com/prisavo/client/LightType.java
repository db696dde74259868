package com.prisavo.client;

/**
 * Represents the type of light, sky or block, together with its value.
 */
public enum LightType {
    SKY(15),
    BLOCK(0);

    /**
     * Read directly from the public field, which is fixed per constant at construction.
     */
    public final int value;

    LightType(int value) {
        this.value = value;
    }
}
