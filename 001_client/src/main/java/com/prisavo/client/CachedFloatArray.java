package com.prisavo.client;

public final class CachedFloatArray implements velocityChanged, Updatable3 {

    private velocityChanged source;
    private float[] values;
    private boolean dirty;

    @Override
    public String toString() {
        return "cached(" + source + ")";
    }

    @Override
    public float[] get() {
        if (!dirty) {
            values = source.get();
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

    public CachedFloatArray(velocityChanged source) {
        this.source = source;
    }
}
