package com.prisavo.client;

import org.lwjgl.opengl.GL20;

/**
 * A two-float shader uniform that caches its value per program id and uploads only changes.
 */
public final class Vector2Uniform extends ShaderUniform {
    /**
     * -Float.MAX_VALUE marks a cache slot as unset, so the first real value gets uploaded.
     */
    private static final float UNSET_VALUE = -3.4028235E38F;

    private float[][] uniformValues;

    public Vector2Uniform(String name) {
        super(name);
        this.initCache();
    }

    @Override
    public void initCache() {
        this.uniformValues = new float[][] {{UNSET_VALUE, UNSET_VALUE}};
    }

    @Override
    public void allocateCache(int i) {
        if (i >= this.uniformValues.length) {
            float[][] afloat = this.uniformValues;
            this.uniformValues = new float[i + 10][];
            System.arraycopy(afloat, 0, this.uniformValues, 0, afloat.length);
        }
        if (this.uniformValues[i] == null) {
            this.uniformValues[i] = new float[] {UNSET_VALUE, UNSET_VALUE};
        }
    }

    public void setVector2(float a, float b) {
        final float[] afloat = this.uniformValues[this.getProgram()];
        if (afloat[0] == a && afloat[1] == b) {
            return;
        }
        afloat[0] = a;
        afloat[1] = b;
        final int j = this.getUniformLocation();
        if (j >= 0) {
            unbindProgram();
            GL20.glUniform2f(j, a, b);
            clearIfMissing();
        }
    }
}
