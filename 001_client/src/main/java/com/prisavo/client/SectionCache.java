/*
 * Caches chunk sections by packed section key, so repeated block-state reads do not fetch chunks
 * again. getBlockState goes through getSection. close calls refresh on every section that was
 * fetched into the map.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import javax.annotation.Nullable;

public final class SectionCache implements AutoCloseable {

    private final WorldAccessor2 world;
    private final Long2ObjectMap<ChunkSection> sectionsByKey = new Long2ObjectOpenHashMap();
    /**
     * lastKey and lastSection skip the map lookup when consecutive calls hit the same section. A
     * null lastSection marks lastKey as unset.
     */
    private long lastKey;
    @Nullable
    private ChunkSection lastSection;

    public SectionCache(WorldAccessor2 pWorld) {
        this.world = pWorld;
    }

    @Nullable
    public ChunkSection getSection(BlockPos pos) {
        int i = world.toLocalIndex(pos.getY());
        // Heights outside the world's local range get the shared empty section, and nothing is
        // loaded.
        if (i < 0 || i >= world.localSize()) {
            return WorldChunk.EMPTY_SECTION;
        } else {
            long key = PackedSectionPos.packFromBlockPos(pos);
            if (this.lastSection == null || this.lastKey != key) {
                this.lastSection = this.sectionsByKey.computeIfAbsent(key, sectionPos -> {
                    ChunkSection newSection = world.getChunkAt(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ())).getOrCreateSection(i);
                    // compact runs only once for each section, when it is first added to the map.
                    newSection.compact();
                    return newSection;
                });
                this.lastKey = key;
            }
            return this.lastSection;
        }
    }

    @Override
    public void close() {
        for (ChunkSection levelchunksection : this.sectionsByKey.values()) {
            levelchunksection.refresh();
        }
    }

    public BlockState getBlockState(BlockPos pPos) {
        ChunkSection levelchunksection = this.getSection(pPos);

        // Compared by identity with the empty section, which reads as air.
        if (levelchunksection == WorldChunk.EMPTY_SECTION) {
            return Blocks2.AIR.defaultBlockState();
        } else {
            int i = PackedSectionPos.toLocal(pPos.getX());
            int j = PackedSectionPos.toLocal(pPos.getY());
            int k = PackedSectionPos.toLocal(pPos.getZ());
            return levelchunksection.getState(i, j, k);
        }
    }
}
