/*
 * Float source wrapper that reads the wrapped value at most once per update cycle: getValue
 * fetches and caches it, and update marks the cache stale.
 */
package com.prisavo.client;

public final class CachedFloat implements FloatValue, Updatable3
{
    /**
     * False until the first read and after each update; getValue refills the cache while it is
     * false.
     */
    private boolean valid;
    private FloatValue source;
    private float cachedValue;

    public CachedFloat(FloatValue source)
    {
        this.source = source;
    }

    @Override
    public UniformType getRenderer()
    {
        return UniformType.FLOAT;
    }

    @Override
    public float getValue()
    {
        if (!this.valid)
        {
            this.cachedValue = this.source.getValue();
            this.valid = true;
        }

        return this.cachedValue;
    }

    @Override
    public void update()
    {
        this.valid = false;
    }

    @Override
    public String toString()
    {
        return "cached(" + this.source + ")";
    }
}
