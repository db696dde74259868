/*
 * Four-float shader uniform that caches its last value for each program, indexed by getProgram,
 * and sends it to GL only when it changes. The cache slots start at -Float.MAX_VALUE, so the first
 * real value differs from the cache and gets sent. allocateCache must have made a slot for the
 * current program before getCurrent or setValue are called.
 */
package com.prisavo.client;

import org.lwjgl.opengl.GL20;

public final class Uniform4fArray extends ShaderUniform {
    private float[][] values;
    private static final float UNSET = -3.4028235E38F;

    @Override
    public void initCache() {
        // Starts with a single slot, for program 0.
        this.values = new float[][]{{-3.4028235E38F, -3.4028235E38F, -3.4028235E38F, -3.4028235E38F}};
    }

    public Uniform4fArray(String name) {
        super(name);
        this.initCache();
    }

    public float[] getCurrent() {
        int program = this.getProgram();
        return this.values[program];
    }

    @Override
    public void allocateCache(int program) {
        // Example: program 3 with length 1 gives a new array of 13. The copied slot keeps its
        // values, and the rest are null until filled below.
        if (program >= this.values.length) {
            float[][] oldValues = this.values;
            this.values = new float[program + 10][];
            System.arraycopy(oldValues, 0, this.values, 0, oldValues.length);
        }

        if (this.values[program] == null) {
            this.values[program] = new float[]{-3.4028235E38F, -3.4028235E38F, -3.4028235E38F, -3.4028235E38F};
        }

    }

    public void setValue(float x, float y, float z, float w) {
        int program = this.getProgram();
        float[] current;
        // Only a change from the cached values reaches GL, so repeated calls with the same values
        // cost no GL call.
        if ((current = this.values[program])[0] != x || current[1] != y || current[2] != z || current[3] != w) {
            current[0] = x;
            current[1] = y;
            current[2] = z;
            current[3] = w;
            int location;
            // On a negative location the cache is still updated, but nothing is sent.
            if ((location = this.getUniformLocation()) >= 0) {
                this.unbindProgram();
                GL20.glUniform4f(location, x, y, z, w);
                this.clearIfMissing();
            }
        }

    }
}
