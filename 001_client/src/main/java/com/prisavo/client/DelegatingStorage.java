/*
 * Implements EntityRegistry by forwarding each call to one of two stores, and keeps no other
 * state. Lookups by UUID or id, scans by holder alone and getAll go to the EntityList. The two
 * scans that take a BoundingBox go to the ChunkIndex.
 */
package com.prisavo.client;

import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class DelegatingStorage implements EntityRegistry
{
    private final ChunkIndex entityStorage;
    private final EntityList chunkStorage;

    public DelegatingStorage(final EntityList chunkStorage, final ChunkIndex entityStorage)
    {
        this.chunkStorage = chunkStorage;
        this.entityStorage = entityStorage;
    }

    @Override
    @Nullable
    public Tameable findByUuid(final UUID uuid)
    {
        return this.chunkStorage.getByUuid(uuid);
    }

    @Nullable
    @Override
    public Tameable findById(final int id)
    {
        return this.chunkStorage.getById(id);
    }

    @Override
    public void scanStructure(final BoundingBox box, final Consumer action)
    {
        // Only the box is passed on, whereas scanArea also narrows by holder.
        this.entityStorage.forEachUpdate(box, action);
    }

    @Override
    public void scanChunk(final TypedHolder2 holder, final Consumer action)
    {
        this.chunkStorage.forEachIn(holder, action);
    }

    @Override
    public void scanArea(final TypedHolder2 holder, final BoundingBox box, final Consumer action)
    {
        this.entityStorage.forEachMatching(holder, box, action);
    }

    @Override
    public Iterable getAll()
    {
        return this.chunkStorage.getAll();
    }
}
