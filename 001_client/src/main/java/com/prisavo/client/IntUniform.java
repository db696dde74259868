/*
 * Caches one int uniform value per program index in an array, so setValue calls glUniform1i only
 * when the value changes and the location is valid. Slots not yet written hold Integer.MIN_VALUE.
 * An index at or beyond the array length needs allocateCache to grow the array first.
 */
package com.prisavo.client;

import org.lwjgl.opengl.GL20;

public final class IntUniform extends ShaderUniform {
    private int[] values;
    private static final int UNSET_VALUE = -2147483648;

    public int getValue() {
        int index = this.getProgram();
        return this.values[index];
    }

    @Override
    public void initCache() {
        this.values = new int[]{-2147483648};
    }

    public IntUniform(String name) {
        super(name);
        this.initCache();
    }

    public void setValue(int value) {
        int index = this.getProgram();
        // An equal cached value skips the GL call entirely.
        if (value != this.values[index]) {
            int location;
            this.values[index] = value;
            if ((location = this.getUniformLocation()) >= 0) {
                this.unbindProgram();
                GL20.glUniform1i(location, value);
                this.clearIfMissing();
            }
        }
    }

    @Override
    public void allocateCache(int size) {
        int[] oldValues;
        // Growth adds 10 spare slots: from length 1, size 1 gives length 11, with slots 1 to 10
        // unset.
        if (size >= this.values.length) {
            oldValues = this.values;
            this.values = new int[size + 10];
            System.arraycopy(oldValues, 0, this.values, 0, oldValues.length);
            int i = oldValues.length;
            while (i < this.values.length) {
                this.values[i++] = UNSET_VALUE;
            }
        }
    }
}
