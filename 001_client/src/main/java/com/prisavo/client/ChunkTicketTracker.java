package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The entity storage of a client level: every entity the server sent is tracked, and those in
 * chunks marked ticking also tick.
 */
public final class ChunkTicketTracker {
    public static final Logger LOGGER = LogManager.getLogger();
    public final Listener listener;
    public final EntityList ticketStore = new EntityList();
    public final ChunkIndex chunkMap;
    private final LongSet tickingChunks = new LongOpenHashSet();
    private final EntityRegistry entityLookup;

    public ChunkTicketTracker(Class entityClass, Listener listener) {
        this.chunkMap = new ChunkIndex(entityClass, (long key) -> this.tickingChunks.contains(key) ? TrackingLevel.TICKING : TrackingLevel.TRACKED);
        this.listener = listener;
        this.entityLookup = new DelegatingStorage(this.ticketStore, this.chunkMap);
    }

    /**
     * Marks the chunk ticking; the entities in it that tick only with their chunk start ticking.
     */
    public void onEntityAdded(ColumnPos pos) {
        long key = pos.toLong();
        this.tickingChunks.add(key);
        this.chunkMap.streamChunks(key).forEach((list) -> {
            TrackingLevel previous = list.setOwner(TrackingLevel.TICKING);
            if (!previous.isTicking()) {
                list.streamItems().filter((entity) -> !entity.isAlwaysTicking()).forEach(this.listener::onDetach);
            }
        });
    }

    /**
     * The chunk stops ticking; its entities stay tracked.
     */
    public void unloadChunk(ColumnPos pos) {
        long key = pos.toLong();
        this.tickingChunks.remove(key);
        this.chunkMap.streamChunks(key).forEach((list) -> {
            TrackingLevel previous = list.setOwner(TrackingLevel.TRACKED);
            if (previous.isTicking()) {
                list.streamItems().filter((entity) -> !entity.isAlwaysTicking()).forEach(this.listener::onClick);
            }
        });
    }

    public EntityRegistry getEntityLookup() {
        return this.entityLookup;
    }

    /**
     * Adds the entity to its section, which follows it from then on, and tracks it; it ticks
     * at once when its chunk ticks or it always ticks.
     */
    public void onBlockEntityAdded(Tameable entity) {
        this.ticketStore.add(entity);
        long key = PackedSectionPos.packFromBlockPos(entity.blockPosition());
        TrackedObjectList section = this.chunkMap.getOrCreate(key);
        section.addItem(entity);
        entity.setLevelCallback(new EntitySectionTracker2(this, entity, key, section));
        this.listener.onCreate(entity);
        this.listener.onRemove(entity);
        if (entity.isAlwaysTicking() || section.getOwner().isTicking()) {
            this.listener.onDetach(entity);
        }
    }

    /**
     * Drops a section once its last entity is gone.
     */
    public void onChunkUpdated(long key, TrackedObjectList section) {
        if (section.isEmpty()) {
            this.chunkMap.remove(key);
        }
    }

    public int getKey() {
        return this.ticketStore.size();
    }

    public String gatherStats() {
        return this.ticketStore.size() + "," + this.chunkMap.size() + "," + this.tickingChunks.size();
    }
}
