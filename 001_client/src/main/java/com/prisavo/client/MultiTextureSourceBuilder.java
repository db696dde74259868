package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import org.apache.commons.lang3.tuple.Triple;

/**
 * Collects texture locations with blur and mipmap flags into an immutable list.
 */
public final class MultiTextureSourceBuilder
{
    /**
     * Keeps entries in the order they were added. build may be called again after more adds.
     */
    private final ImmutableList.Builder entries = new ImmutableList.Builder();

    /**
     * Creates the list from the entries added so far.
     *
     * @return the built list.
     */
    public MultiTextureSource build()
    {
        // Each call wraps a fresh immutable snapshot of the entries so far.
        return new MultiTextureSource(this.entries.build());
    }

    public MultiTextureSourceBuilder add(ResourceLocation d, boolean b, boolean c)
    {
        this.entries.add(Triple.of(d, b, c));
        return this;
    }

    /**
     * Another name of add, as the render types list their textures.
     */
    public MultiTextureSourceBuilder addTexture(ResourceLocation texture, boolean blur, boolean mipmap)
    {
        return this.add(texture, blur, mipmap);
    }
}
