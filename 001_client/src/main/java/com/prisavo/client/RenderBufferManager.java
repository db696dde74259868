/*
 * Batches vertex writes by render type. Types listed in bufferMap each own a builder that stays
 * open until flushAll() or endBatch(). Every other type shares the single fallback builder, so
 * only the current type may be open on it. Switching types in resolve() therefore draws the
 * previous fallback batch first. activeBuffers tracks builders that have begun but are not yet
 * drawn.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RenderBufferManager implements Renderable {
    /**
     * An identity set, so builders are tracked by reference; a builder is added when begun and
     * removed when drawn.
     */
    public final Set activeBuffers;
    public final Map bufferMap;
    private final BufferBuilder defaultBuffer;
    public BlockRenderType currentType = null;
    public final VertexBuilder fallbackSource;

    /**
     * A type without its own builder is drawn only if it is the current type, because otherwise
     * the fallback builder holds another type's vertices. Removing from activeBuffers first makes
     * a second call a no-op.
     */
    public void endBatch (BlockRenderType type)
    {
        VertexBuilder buffer = this.getBufferFor (type);
        boolean isCurrent;
        if ((isCurrent = Objects.equals (this.currentType, type)) || buffer != this.fallbackSource)
        {
            if (this.activeBuffers.remove (buffer))
            {
                type.draw (buffer, 0, 0, 0);
                if (isCurrent)
                {
                    this.currentType = null;
                }
            }
        }
    }

    /**
     * Only a fallback-type batch is drawn here; a mapped current type stays open, yet currentType
     * is cleared in both cases.
     */
    public void endLastBatch ()
    {
        if (this.currentType != null)
        {
            BlockRenderType pending = this.currentType;
            if (!this.bufferMap.containsKey (pending))
            {
                this.endBatch (pending);
            }
            this.currentType = null;
        }
    }

    public BufferBuilder getFallbackBuffer ()
    {
        return this.defaultBuffer;
    }

    /**
     * When the type changes, a current fallback-type batch is drawn before the shared builder is
     * reused. A builder is begun only the first time it enters activeBuffers. Types whose texture
     * is RenderSync.DEFERRED get defaultBuffer back instead of the real builder.
     */
    @Override
    public BufferBuilder resolve (BlockRenderType type)
    {
        VertexBuilder buffer = this.getBufferFor (type);
        if (!Objects.equals (this.currentType, type))
        {
            if (this.currentType != null && !this.bufferMap.containsKey (this.currentType))
            {
                this.endBatch (this.currentType);
            }
            if (this.activeBuffers.add (buffer))
            {
                buffer.setListener (type);
                buffer.begin (type.getDrawMode (), type.getVertexFormat ());
            }
            this.currentType = type;
        }
        if (type.getTextureLocation () == RenderSync.DEFERRED)
        {
            return this.defaultBuffer;
        }
        return buffer;
    }

    public BlockRenderType getCurrentType ()
    {
        return this.currentType;
    }

    /**
     * The current fallback batch is drawn first. Then each mapped type is ended, stopping as soon
     * as nothing is left active.
     */
    public void flushAll ()
    {
        if (!this.activeBuffers.isEmpty ())
        {
            BufferBuilder buffer;
            if (this.currentType != null && (buffer = this.resolve (this.currentType)) == this.fallbackSource)
            {
                this.endBatch (this.currentType);
            }
            if (!this.activeBuffers.isEmpty ())
            {
                for (BlockRenderType layer : (Set<BlockRenderType>)this.bufferMap.keySet ())
                {
                    this.endBatch (layer);
                    if (this.activeBuffers.isEmpty ())
                    {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Same as flushAll: draws every pending batch.
     */
    public void endAllBatches ()
    {
        this.flushAll ();
    }

    /**
     * Every mapped builder and the fallback are given this manager, and the identity set starts
     * empty.
     */
    public RenderBufferManager (VertexBuilder fallback, Map buffers)
    {
        this.activeBuffers = Sets.newIdentityHashSet ();
        this.defaultBuffer = new NullPanel (this);
        this.fallbackSource = fallback;
        this.bufferMap = buffers;
        this.fallbackSource.setVertexFormat (this);
        Iterator values;
        Iterator cursor = values = buffers.values ().iterator ();
        while (cursor.hasNext ())
        {
            VertexBuilder builder = (VertexBuilder)values.next ();
            cursor = values;
            builder.setVertexFormat (this);
        }
    }

    /**
     * Draws everything, then reopens the type that was current so callers can keep writing to it.
     */
    @Override
    public void go ()
    {
        BlockRenderType pending = this.currentType;
        this.flushAll ();
        if (pending != null)
        {
            this.resolve (pending);
        }
    }

    /**
     * Advances the source by one step under the name FeatureToggle calls it by: draws what is
     * pending and keeps the current type open (go). FeatureToggle holds it back while the shader
     * engine uploads a buffer.
     */
    public void tick ()
    {
        this.go ();
    }

    private VertexBuilder getBufferFor (BlockRenderType type)
    {
        return (VertexBuilder)this.bufferMap.getOrDefault (type, this.fallbackSource);
    }

    /**
     * Only an outline current type is re-resolved with the remapped texture, which may draw the
     * current fallback batch as resolve() switches types; otherwise the given fallback comes back
     * unchanged.
     */
    public BufferBuilder getBufferOrDefault (ResourceLocation location, BufferBuilder fallback)
    {
        if (!(this.currentType instanceof OutlineRenderType))
        {
            return fallback;
        }
        location = BlockRenderType.remapLocation (location);
        return this.resolve (((OutlineRenderType)this.currentType).withTexture (location));
    }
}
