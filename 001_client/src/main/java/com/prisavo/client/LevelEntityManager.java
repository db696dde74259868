/*
 * Tracks client entities per section and ties their tracking and ticking to a per-column level in
 * levelStates. Setting a level compares old against new for each section and calls the listener
 * and entityStore in a fixed order. Columns go from FRESH to PENDING when a read is sent through
 * chunkLoader, and to LOADED when tick drains the result queue and adds the entities. Hidden
 * columns wait in pendingRemovals and are unloaded on later ticks; unloading and close hand
 * saveable entities back to chunkLoader through forEachEntity.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap.Entry;
import it.unimi.dsi.fastutil.longs.Long2ObjectMaps;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LevelEntityManager implements AutoCloseable {
    private final EntityList entityStore;
    /**
     * UUID of every added entity, used by checkNewUuid to refuse duplicates.
     */
    public final Set trackedUuids = Sets.newHashSet();
    private final AsyncChannel chunkLoader;
    public final Listener listener;
    private final Queue loadedQueue;
    /**
     * Columns set to HIDDEN whose entities still await unloading.
     */
    private final LongSet pendingRemovals;
    /**
     * Load state per column; an absent key reads as FRESH through the default set in the
     * constructor.
     */
    private final Long2ObjectMap chunkStates;
    public final ChunkIndex trackingMap;
    private final EntityRegistry ticketManager;
    /**
     * Missing columns read as HIDDEN, so removing a key is how a column is hidden.
     */
    private final Long2ObjectMap levelStates = new Long2ObjectOpenHashMap();
    public static final Logger LOGGER = LogManager.getLogger();

    public void removeEntity(Tameable entity) {
        this.listener.onClick(entity);
    }

    public boolean isLevelHidden(BlockPos pos) {
        // Unknown columns return the HIDDEN default rather than null, so the cast and call always
        // have a value.
        return ((TrackingLevel)this.levelStates.get(ColumnPos.packBlockPos(pos))).isTicking();
    }

    public void onTrackingChanged(long key, TrackedObjectList list) {
        // Empty sections are dropped from the index so scans and dumps skip them.
        if (list.isEmpty()) {
            this.trackingMap.remove(key);
        }

    }

    public void addEntities(Stream<Tameable> entities) {
        // Passes true for loadedFromDisk, so listener.onCreate is skipped for these entities.
        entities.forEach((entity) -> this.addEntity(entity, true));
    }

    public void addEntitiesSilently(Stream<Tameable> entities) {
        // Passes false, so each entity goes through listener.onCreate.
        entities.forEach((entity) -> this.addEntity(entity, false));
    }

    public LevelEntityManager(Class entityClass, Listener listener, AsyncChannel chunkLoader) {
        this.chunkStates = new Long2ObjectOpenHashMap();
        this.pendingRemovals = new LongOpenHashSet();
        this.loadedQueue = Queues.newConcurrentLinkedQueue();
        this.entityStore = new EntityList();
        this.trackingMap = new ChunkIndex(entityClass, this.levelStates);
        this.levelStates.defaultReturnValue(TrackingLevel.HIDDEN);
        this.chunkStates.defaultReturnValue(LoadState.FRESH);
        this.listener = listener;
        this.chunkLoader = chunkLoader;
        this.ticketManager = new DelegatingStorage(this.entityStore, this.trackingMap);
    }

    public void setLevelState(ColumnPos pos, TrackingLevel level) {
        long packed = pos.toLong();
        // Hiding drops the key and queues the column for unloading; any other level cancels a
        // queued removal and starts a read if the column is still FRESH.
        if (level == TrackingLevel.HIDDEN) {
            this.levelStates.remove(packed);
            this.pendingRemovals.add(packed);
        } else {
            this.levelStates.put(packed, level);
            this.pendingRemovals.remove(packed);
            this.ensureLoaded(packed);
        }

        this.trackingMap.streamChunks(packed).forEach((section) -> {
            // setOwner returns the section's previous level, which drives the comparisons below.
            TrackingLevel previous = section.setOwner(level);
            boolean wasTracked = previous.isTracked();
            boolean isTracked = level.isTracked();
            boolean wasTicking = previous.isTicking();
            boolean isTicking = level.isTicking();
            // Order matters: on the way down ticking stops before tracking ends, and on the way up
            // tracking starts before ticking.
            if (wasTicking && !isTicking) {
                 section.streamItems().filter((entity) -> {
                    // Always-ticking entities are skipped in every branch, since effectiveState
                    // pins them to TICKING whatever the column level.
                    if (!entity.isAlwaysTicking()){
                        return true;
                    }
                    return false;
                }).forEach(this::removeEntity);
            }

            if (wasTracked && !isTracked) {
                section.streamItems().filter((entity) -> {
                    if (!entity.isAlwaysTicking()){
                        return true;
                    }
                    return false;
                }).forEach(this::onEntityStopTicking);
            } else if (!wasTracked && isTracked) {
                section.streamItems().filter((entity) -> {
                    if (!entity.isAlwaysTicking()){
                        return true;
                    }
                    return false;
                }).forEach(this::onEntityEnter);
            }

            if (!wasTicking && isTicking) {
                section.streamItems().filter((entity) -> {
                    if (!entity.isAlwaysTicking()){
                        return true;
                    }
                    return false;
                }).forEach(this::onEntityStartTicking);
            }

        });
    }

    public boolean isTracked(UUID uuid) {
        return this.trackedUuids.contains(uuid);
    }

    @Override
    public void close() throws IOException {
        // unloadAll runs while chunkLoader is still open, because it disables, drains and calls
        // into the loader.
        this.unloadAll();
        this.chunkLoader.close();
    }

    public static TrackingLevel effectiveState(Tameable entity, TrackingLevel level) {
        // Example: an always-ticking entity in a HIDDEN column is still treated as TICKING.
        if (entity.isAlwaysTicking()) {
            return TrackingLevel.TICKING;
        } else {
            return level;
        }
    }

    @ItemAccessor
    public String debugString() {
        // Seven counts in field order: UUIDs, store, sections, load states, levels, queued
        // results, pending removals.
        return this.trackedUuids.size() + "," + this.entityStore.size() + "," + this.trackingMap.size() + "," + this.chunkStates.size() + "," + this.levelStates.size() + "," + this.loadedQueue.size() + "," + this.pendingRemovals.size();
    }

    public void tickStates() {
        // Hidden columns are unloaded; others run forEachEntity with an empty action, which only
        // hands their saveable entities to chunkLoader.setListener, or starts a read for a FRESH
        // column with entities.
        this.collectLoadedChunks().forEach((chunk) -> {
            if (this.levelStates.get(chunk) == TrackingLevel.HIDDEN) {
                this.unloadChunk(chunk);
            } else {
                this.forEachEntity(chunk, (entity) -> {
                });
            }

        });
    }

    private void ensureLoaded(long chunk) {
        // Only FRESH columns are requested, so repeated calls send one read.
        if ((LoadState)this.chunkStates.get(chunk) == LoadState.FRESH) {
            this.requestChunk(chunk);
        }

    }

    private boolean unloadChunk(long chunk) {
        // Fails while the column is PENDING; on success each entity and its passengers are marked
        // removed and detached, and the state is forgotten so the column reads as FRESH again.
        if (!this.forEachEntity(chunk, (entity) -> entity.getPassengersAndSelf().forEach(this::unloadEntity))) {
            return false;
        } else {
            this.chunkStates.remove(chunk);
            return true;
        }
    }

    private boolean addEntity(Tameable entity, boolean loadedFromDisk) {
        // Duplicate UUIDs are logged and rejected before any section is touched.
        if (!this.checkNewUuid(entity)) {
            return false;
        } else {
            // The section is chosen from the block position at insertion; EntitySectionTracker
            // receives this key.
            long sectionKey = PackedSectionPos.packFromBlockPos(entity.blockPosition());
            TrackedObjectList section = this.trackingMap.getOrCreate(sectionKey);
            section.addItem(entity);
            entity.setLevelCallback(new EntitySectionTracker(this, entity, sectionKey, section));
            if (!loadedFromDisk) {
                this.listener.onCreate(entity);
            }

            // Enter and start ticking follow the same order as in setLevelState.
            TrackingLevel level = effectiveState(entity, section.getOwner());
            if (level.isTracked()) {
                this.onEntityEnter(entity);
            }

            if (level.isTicking()) {
                this.onEntityStartTicking(entity);
            }

            return true;
        }
    }

    private void processPendingRemovals() {
        this.pendingRemovals.removeIf((chunk) -> {
            // Entries whose column is no longer hidden are dropped without unloading; others stay
            // until unloadChunk succeeds, that is once the column is not PENDING.
            return this.levelStates.get(chunk) != TrackingLevel.HIDDEN ? true : this.unloadChunk(chunk);
        });
    }

    public void unloadAll() {
        LongSet chunks;

        // remaining and chunks are the same set. Each pass disables the loader, drains finished
        // reads, and removes a column once it is unloaded if hidden or handed over otherwise; a
        // PENDING column keeps the loop going until its read is drained.
        for(LongSet remaining = chunks = this.collectLoadedChunks(); !remaining.isEmpty(); remaining = chunks) {
            this.chunkLoader.setEnabled(false);
            this.drainLoadedChunks();
            chunks.removeIf((chunk) -> {
                return this.levelStates.get(chunk) == TrackingLevel.HIDDEN ? this.unloadChunk(chunk) : this.forEachEntity(chunk, (entity) -> {
                });
            });
        }

        this.chunkLoader.setEnabled(true);
    }

    public boolean isChunkLoaded(long chunk) {
        if (this.chunkStates.get(chunk) == LoadState.LOADED) {
            return true;
        }

        return false;
    }

    private boolean checkNewUuid(Tameable entity) {
        if (!this.trackedUuids.add(entity.getUUID())) {
            LOGGER.warn("UUID of added entity already exists: {}", entity);
            return false;
        } else {
            return true;
        }
    }

    public void tick() {
        // Finished reads are added before pending removals run, so a column whose read just landed
        // can be unloaded in the same tick.
        this.drainLoadedChunks();
        this.processPendingRemovals();
    }

    public void dumpToWriter(Writer out) throws IOException {
        // One row per existing section: section coordinates, its tracking level, the load state of
        // its column and its entity count.
        CsvWriter writer = CsvWriter.builder().addLine("x").addLine("y").addLine("z").addLine("visibility").addLine("load_status").addLine("entity_count").writeTo(out);
        this.trackingMap.getPackedKeys().forEach((chunk) -> {
            LoadState state = (LoadState)this.chunkStates.get(chunk);
            this.trackingMap.keysAround(chunk).forEach((sectionKey) -> {
                TrackedObjectList section = this.trackingMap.get(sectionKey);
                if (section != null) {
                    try {
                        writer.writeRow(PackedSectionPos.unpackX(sectionKey), PackedSectionPos.unpackY(sectionKey), PackedSectionPos.unpackZ(sectionKey), section.getOwner(), state, section.size());
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            });
        });
    }

    private void requestChunk(long chunk) {
        // Marked PENDING before sending; if the read fails the error is logged and the column
        // stays PENDING, so ensureLoaded will not request it again.
        this.chunkStates.put(chunk, LoadState.PENDING);
        ColumnPos pos = new ColumnPos(chunk);
        // The callback may complete on another thread, so results go into the concurrent queue and
        // are added later by drainLoadedChunks.
        this.chunkLoader.sendAsync(pos).thenAccept(this.loadedQueue::add).exceptionally((error) -> {
            LOGGER.error("Failed to read chunk {}", pos, error);
            return null;
        });
    }

    private void drainLoadedChunks() {
        ItemList loaded;
        while((loaded = (ItemList)this.loadedQueue.poll()) != null) {
            loaded.streamItems().forEach((entity) -> {
                // Entities from a read count as loaded from disk, so listener.onCreate is skipped.
                this.addEntity(entity, true);
            });
            this.chunkStates.put(loaded.getOwner().toLong(), LoadState.LOADED);
        }

    }

    private LongSet collectLoadedChunks() {
        // Starts from the index's column keys and adds every LOADED column, so a column with
        // sections that is not yet loaded is included too.
        LongSet chunks = this.trackingMap.getPackedKeys();
        Iterator iterator = Long2ObjectMaps.fastIterable(this.chunkStates).iterator();

        while(iterator.hasNext()) {
            Entry entry;
            if ((entry = (Entry)iterator.next()).getValue() == LoadState.LOADED) {
                chunks.add(entry.getLongKey());
            }
        }

        return chunks;
    }

    public void onEntityEnter(Tameable entity) {
        // The store holds tracked entities: this adds them, and onEntityStopTicking, used when
        // tracking ends, removes them.
        this.entityStore.add(entity);
        this.listener.onRemove(entity);
    }

    private void unloadEntity(Tameable entity) {
        // Replaces the callback set in addEntity with NONE.
        entity.setRemoved(RemovalReason.UNLOADED_TO_CHUNK);
        entity.setLevelCallback(EntityLevelCallback.NONE);
    }

    public void setLevelStateFrom(ColumnPos pos, LoadLevel level) {
        this.setLevelState(pos, TrackingLevel.fromLevel(level));
    }

    public boolean addSingleEntity(Tameable entity) {
        return this.addEntity(entity, false);
    }

    public boolean isLevelTicking(ColumnPos pos) {
        return ((TrackingLevel)this.levelStates.get(pos.toLong())).isTicking();
    }

    public void onEntityStartTicking(Tameable entity) {
        this.listener.onDetach(entity);
    }

    public void onEntityStopTicking(Tameable entity) {
        this.listener.onUpdate(entity);
        this.entityStore.remove(entity);
    }

    public EntityRegistry getTicketManager() {
        return this.ticketManager;
    }

    // Returns false while the chunk is still being read; a fresh chunk with entities triggers a read first.
    private boolean forEachEntity(long chunk, Consumer<Tameable> action) {
        LoadState state;
        if ((state = (LoadState)this.chunkStates.get(chunk)) == LoadState.PENDING) {
            return false;
        } else {
            List entities;
            // Only entities with shouldBeSaved are collected, across every section of the column.
            if ((entities = (List)this.trackingMap.streamChunks(chunk).flatMap((section) -> section.streamItems().filter(Tameable::shouldBeSaved)).collect(Collectors.toList())).isEmpty()) {
                if (state == LoadState.LOADED) {
                    // An empty LOADED column still hands an empty list to the loader; an empty
                    // FRESH column returns true without any read.
                    this.chunkLoader.setListener(new ItemList(new ColumnPos(chunk), ImmutableList.of()));
                }

                return true;
            } else if (state == LoadState.FRESH) {
                this.requestChunk(chunk);
                return false;
            } else {
                // The loader gets the list before the action runs on each entity.
                this.chunkLoader.setListener(new ItemList(new ColumnPos(chunk), entities));
                entities.forEach(action);
                return true;
            }
        }
    }


}
