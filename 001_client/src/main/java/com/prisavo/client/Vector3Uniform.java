/*
 * A three-float shader uniform that caches the last value sent per program index, so a repeated
 * identical set skips the GL call. Each cache row starts at -3.4028235E38 in all three slots, so a
 * first set with other values goes through. allocateCache must cover an index before setVector3 or
 * getVector use it for that program.
 */
package com.prisavo.client;

import org.lwjgl.opengl.GL20;

public final class Vector3Uniform extends ShaderUniform {
    private static final float UNSET_VALUE = -3.4028235E38F;

    private float[][] uniformValues;

    public Vector3Uniform(String name) {
        super(name);
        this.initCache();
    }

    @Override
    public void initCache() {
        this.uniformValues = new float[][] {{-3.4028235E38F, -3.4028235E38F, -3.4028235E38F}};
    }

    @Override
    public void allocateCache(int i) {
        // Grows to i + 10 rows, copying the old ones; for example, length 1 with i = 3 gives 13
        // rows.
        if (i >= this.uniformValues.length) {
            float[][] afloat = this.uniformValues;
            this.uniformValues = new float[i + 10][];
            System.arraycopy(afloat, 0, this.uniformValues, 0, afloat.length);
        }
        // Rows already present are kept, so repeating the call does not reset a cached value.
        if (this.uniformValues[i] == null) {
            this.uniformValues[i] = new float[] {-3.4028235E38F, -3.4028235E38F, -3.4028235E38F};
        }
    }

    public void setVector3(float a, float b, float c) {
        final int i = this.getProgram();
        final float[] afloat = this.uniformValues[i];
        // Exact float comparison: unchanged values return without touching GL.
        if (afloat[0] == a && afloat[1] == b && afloat[2] == c) {
            return;
        }
        afloat[0] = a;
        afloat[1] = b;
        afloat[2] = c;
        final int j = this.getUniformLocation();
        // The cache is updated even when the location is negative; only the GL upload is skipped.
        if (j >= 0) {
            unbindProgram();
            GL20.glUniform3f(j, a, b, c);
            clearIfMissing();
        }
    }

    public float[] getVector() {
        final int i = this.getProgram();
        final float[] afloat = this.uniformValues[i];
        // Returns the cached array itself, so a caller's writes change the cache and can hide the
        // next real change.
        return afloat;
    }
}
