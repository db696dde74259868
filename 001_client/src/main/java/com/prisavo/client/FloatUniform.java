package com.prisavo.client;

/**
 * A shader uniform holding one float, with a cached value slot per program index as IntUniform keeps.
 */
public final class FloatUniform extends ShaderUniform {
    private float[] values;

    public FloatUniform(String name) {
        super(name);
        this.initCache();
    }

    @Override
    public void initCache() {
        // NaN marks a slot with no known value.
        this.values = new float[]{Float.NaN};
    }

    @Override
    public void allocateCache(int size) {
        if (size >= this.values.length) {
            float[] oldValues = this.values;
            // Grows with 10 slots of slack, as IntUniform does; new slots hold the unset marker.
            this.values = new float[size + 10];
            System.arraycopy(oldValues, 0, this.values, 0, oldValues.length);
            java.util.Arrays.fill(this.values, oldValues.length, this.values.length, Float.NaN);
        }
    }
}
