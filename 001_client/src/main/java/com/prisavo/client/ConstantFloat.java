/*
 * Supplies a Tunable base value that is fixed at construction and returned unchanged by getBase.
 */
package com.prisavo.client;

public final class ConstantFloat implements Tunable
{
    private float value;

    public ConstantFloat(final float value) {
        this.value = value;
    }

    @Override
    public float getBase() {
        return this.value;
    }
}
