package com.prisavo.client;

/**
 * A struct holding a basic floating point value.
 */
public final class ConstantFloatValue implements FloatValue {
    private float value;

    @Override
    public float getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Java's float string form, e.g. 1.0F gives "1.0".
        return this.value + "";
    }

    public ConstantFloatValue(float value) {
        super();
        this.value = value;
    }
}
