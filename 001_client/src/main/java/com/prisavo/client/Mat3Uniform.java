package com.prisavo.client;

import java.util.Arrays;

/**
 * A 3x3 matrix uniform: one row of nine cached floats per program, unset until a value is given.
 */
public final class Mat3Uniform extends ShaderUniform {
    private float[][] uniformValues;

    public Mat3Uniform(String name) {
        super(name);
        this.initCache();
    }

    @Override
    public void initCache() {
        this.uniformValues = new float[][] {newRow()};
    }

    @Override
    public void allocateCache(int i) {
        if (i >= this.uniformValues.length) {
            float[][] afloat = this.uniformValues;
            // Grows to i + 10 rows, as the vector uniforms do, so nearby program ids don't
            // reallocate each time.
            this.uniformValues = new float[i + 10][];
            System.arraycopy(afloat, 0, this.uniformValues, 0, afloat.length);
        }
        if (this.uniformValues[i] == null) {
            this.uniformValues[i] = newRow();
        }
    }

    /**
     * Nine floats set to -Float.MAX_VALUE, the unset mark the vector uniforms use.
     */
    private static float[] newRow() {
        float[] row = new float[9];
        Arrays.fill(row, -3.4028235E38F);
        return row;
    }
}
