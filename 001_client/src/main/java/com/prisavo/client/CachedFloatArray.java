/*
 * Wraps a FloatArrayValue and keeps the last array it read. getValues reads the source only while
 * the flag is false and then sets the flag. update clears the flag, so the next getValues reads
 * the source again.
 */
package com.prisavo.client;

public final class CachedFloatArray implements FloatArrayValue, Updatable3 {

    private FloatArrayValue source;
    private float[] values;
    private boolean dirty;

    @Override
    public String toString() {
        return "cached(" + source + ")";
    }

    @Override
    public float[] getValues() {
        if (!dirty) {
            values = source.getValues();
            dirty = true;
        }

        return values;
    }

    @Override
    public void update() {
        dirty = false;
    }

    @Override
    public UniformType getRenderer() {
        return UniformType.FLOAT;
    }

    public CachedFloatArray(FloatArrayValue source) {
        this.source = source;
    }
}
