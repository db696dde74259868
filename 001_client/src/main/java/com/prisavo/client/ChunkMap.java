package com.prisavo.client;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.datafixers.DataFixer;
import com.mojang.datafixers.util.Either;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;
import java.util.function.IntSupplier;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The chunks of one server level: a holder per column whose ticket level is loaded, the futures
 * that take each column through the generation statuses up to a full, ticking chunk, the players
 * that watch the columns and the entities that those players see.
 * <p>
 * Holders are created and re-levelled by the ticket manager (through ChunkSourceWrapper); the map
 * that readers see is a copy, published by updateChunkHolders. Columns whose level rises above
 * MAX_LEVEL are collected in chunkPositions and dropped by unloadChunks.
 */
public final class ChunkMap extends ChunkIo implements EntryStreamSource {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Highest loaded ticket level: one step past the last entry of the status ranges, where
     * ChunkHolder.statusForLevel gives the empty status.
     */
    public static final int MAX_LEVEL = 33 + ChunkStatus.getCount();
    // Plain values: the view distance is clamped to this range, and a column counts as near a
    // player within this many blocks of its centre.
    private static final int MIN_VIEW_DISTANCE = 3;
    private static final int MAX_VIEW_DISTANCE = 33;
    private static final double NEAR_PLAYER_DISTANCE = 128.0D;

    private final Long2ObjectLinkedOpenHashMap<ChunkHolder> updatingChunks = new Long2ObjectLinkedOpenHashMap<>();
    private volatile Long2ObjectLinkedOpenHashMap<ChunkHolder> visibleChunks;
    private final Long2ObjectLinkedOpenHashMap<ChunkHolder> pendingUnloads = new Long2ObjectLinkedOpenHashMap<>();
    /**
     * Columns whose ticket level has left the loaded range; unloadChunks takes them out of the map.
     */
    public final LongSet chunkPositions = new LongOpenHashSet();
    private final LongSet fullChunks = new LongOpenHashSet();
    private boolean modified;
    private final ServerLevel level;
    private final LightEngine lightEngine;
    private final ChunkMainThreadExecutor mainThreadExecutor;
    private final Executor workerExecutor;
    private final ChunkGenerator generator;
    private final StructureManager structureManager;
    private final ChunkProgressListener progressListener;
    private final ActionHandler chunkStatusListener;
    private final PoiStorage poiStorage;
    private final TicketManager ticketManager;
    private final AtomicInteger tickingGenerated = new AtomicInteger();
    private final Int2ObjectMap<TrackedEntity> entityMap = new Int2ObjectOpenHashMap<>();
    private final Map<ServerSidePlayer, PackedSectionPos> playerSections = Maps.newHashMap();
    private final Supplier overworldDataStorage;
    private int viewDistance;

    public ChunkMap(ServerLevel level, Archive archive, DataFixer dataFixer, StructureManager structureManager, Executor workerExecutor, ChunkMainThreadExecutor mainThreadExecutor, ServerChunkCache chunkSource, ChunkGenerator generator, ChunkProgressListener progressListener, ActionHandler chunkStatusListener, Supplier overworldDataStorage, int viewDistance, boolean syncWrites) {
        // Plain folder names under the dimension's folder: "region" for chunks, "poi" for points
        // of interest.
        super(new File(archive.getDimensionFolder(level.getDimensionKey()), "region"), dataFixer, syncWrites);
        this.visibleChunks = this.updatingChunks.clone();
        this.level = level;
        this.structureManager = structureManager;
        this.workerExecutor = workerExecutor;
        this.mainThreadExecutor = mainThreadExecutor;
        this.generator = generator;
        this.progressListener = progressListener;
        this.chunkStatusListener = chunkStatusListener;
        // The light storage is not safe across threads, so light work runs on the server thread.
        this.lightEngine = new LightEngine(chunkSource, mainThreadExecutor, level.getDimension().hasSkyLight());
        this.ticketManager = new ChunkSourceWrapper(this, workerExecutor, mainThreadExecutor);
        this.poiStorage = new PoiStorage(new File(archive.getDimensionFolder(level.getDimensionKey()), "poi"), dataFixer, syncWrites, level);
        // overworldDataStorage serves the legacy structure data of stored chunks.
        this.overworldDataStorage = overworldDataStorage;
        this.setViewDistance(viewDistance);
    }

    public LightEngine getLightEngine() {
        return this.lightEngine;
    }

    public TicketManager getTicketManager() {
        return this.ticketManager;
    }

    public PoiStorage getPoiStorage() {
        return this.poiStorage;
    }

    @Nullable
    public ChunkHolder getUpdatingChunk(long pos) {
        return this.updatingChunks.get(pos);
    }

    @Nullable
    public ChunkHolder getChunkHolder(long pos) {
        return this.visibleChunks.get(pos);
    }

    public Iterable<ChunkHolder> getChunks() {
        return Iterables.unmodifiableIterable(this.visibleChunks.values());
    }

    public int size() {
        return this.visibleChunks.size();
    }

    /**
     * Number of columns that have become ticking so far.
     */
    public int getLoadedChunkCount() {
        return this.tickingGenerated.get();
    }

    /**
     * Called by the ticket manager when a column's level changes. A column entering the loaded
     * range gets a holder (taken back from the pending unloads when it is still there); one
     * leaving it is marked for unloading.
     */
    @Nullable
    public ChunkHolder updateChunkHolder(long pos, int newLevel, @Nullable ChunkHolder holder, int oldLevel) {
        if (oldLevel > MAX_LEVEL && newLevel > MAX_LEVEL) {
            return holder;
        }
        if (holder != null) {
            holder.setTargetLevel(newLevel);
            if (newLevel > MAX_LEVEL) {
                this.chunkPositions.add(pos);
            } else {
                this.chunkPositions.remove(pos);
            }
        }
        if (newLevel <= MAX_LEVEL && holder == null) {
            holder = this.pendingUnloads.remove(pos);
            if (holder != null) {
                holder.setTargetLevel(newLevel);
            } else {
                holder = new ChunkHolder(new ColumnPos(pos), newLevel, this.level, this.lightEngine, this::onLevelChange, this);
            }
            this.updatingChunks.put(pos, holder);
            this.modified = true;
        }
        return holder;
    }

    /**
     * The holder hands over its last level and the level it now has; the map takes the new one as
     * handled.
     */
    private void onLevelChange(ColumnPos pos, IntSupplier lastLevel, int newLevel, IntConsumer setLastLevel) {
        if (lastLevel.getAsInt() != newLevel) {
            setLastLevel.accept(newLevel);
        }
    }

    /**
     * Publishes the holders the ticket manager changed to the readers' map.
     */
    public boolean updateChunkHolders() {
        if (!this.modified) {
            return false;
        }
        this.visibleChunks = this.updatingChunks.clone();
        this.modified = false;
        return true;
    }

    public void updateChunkLevel(ColumnPos pos, LoadLevel loadLevel) {
        this.chunkStatusListener.handle(pos, loadLevel);
    }

    public CompletableFuture scheduleStatus(ChunkHolder holder, ChunkStatus status) {
        ColumnPos pos = holder.getChunkPos();
        if (status == ChunkStatus.empty) {
            return this.scheduleChunkLoad(pos);
        }
        CompletableFuture parent = holder.getOrScheduleStatus(status.getParent(), this);
        return parent.thenComposeAsync(either -> {
            Optional chunk = ((Either) either).left();
            if (!chunk.isPresent()) {
                return CompletableFuture.completedFuture(either);
            }
            if (status == ChunkStatus.light) {
                this.ticketManager.addTicketByLevel(TicketType.light, pos, 33 + ChunkStatus.getTaskDistance(ChunkStatus.light), pos);
            }
            ChunkData2 data = (ChunkData2) chunk.get();
            if (data.getStructureData().isAtLeast(status)) {
                return status.runTask(this.level, this.structureManager, this.lightEngine, c -> this.protoChunkToFullChunk(holder, (ChunkData2) c), data);
            }
            return this.scheduleGeneration(holder, status);
        }, this.mainThreadExecutor);
    }

    /**
     * The start of a column: the chunk stored for it in the region files, which goes on from its
     * stored status, or else a new proto chunk that is generated. A stored chunk that cannot be
     * read is logged and generated again.
     */
    private CompletableFuture scheduleChunkLoad(ColumnPos pos) {
        return CompletableFuture.supplyAsync(() -> {
            ChunkData chunk = null;
            try {
                CompoundTag tag = this.readChunk(pos);
                if (tag != null) {
                    chunk = ChunkSerializer.read(this.level, pos, this.upgradeChunk(this.level.getDimensionKey(), this.overworldDataStorage, tag));
                }
            } catch (Exception e) {
                LOGGER.error("Couldn't load chunk {}", pos, e);
            }
            this.progressListener.onChunkStatusChange(pos, ChunkStatus.empty);
            return Either.left(chunk != null ? chunk : new ChunkData(pos, ChunkSideData.EMPTY, this.level));
        }, this.mainThreadExecutor);
    }

    private CompletableFuture scheduleGeneration(ChunkHolder holder, ChunkStatus status) {
        ColumnPos pos = holder.getChunkPos();
        CompletableFuture neighbours = this.getChunkRangeFuture(pos, status.getTaskRange(), distance -> this.getDependencyStatus(status, distance));
        return neighbours.thenComposeAsync(either -> ((Either) either).map(list -> {
            CompletableFuture generated = status.generate(this.workerExecutor, this.level, this.generator, this.structureManager, this.lightEngine, c -> this.protoChunkToFullChunk(holder, (ChunkData2) c), (List) list);
            return generated.thenApply(result -> {
                this.progressListener.onChunkStatusChange(pos, status);
                return result;
            });
        }, failure -> {
            this.releaseLightTicket(pos);
            return CompletableFuture.completedFuture(Either.right(failure));
        }), this.mainThreadExecutor);
    }

    /**
     * The status a neighbour at the given distance needs before a column can reach the status:
     * the parent for the column itself, and further down the status ranges for each step away.
     */
    private ChunkStatus getDependencyStatus(ChunkStatus status, int distance) {
        return distance == 0 ? status.getParent() : ChunkStatus.byIndex(ChunkStatus.getTaskDistance(status) + distance);
    }

    private void releaseLightTicket(ColumnPos pos) {
        this.mainThreadExecutor.execute(() -> this.ticketManager.removeTicketByLevel(TicketType.light, pos, 33 + ChunkStatus.getTaskDistance(ChunkStatus.light), pos));
    }

    /**
     * The chunks of the square of the given radius around pos, row by row, so the centre is in
     * the middle of the list. A missing holder fails the whole range with an unloaded marker.
     */
    private CompletableFuture getChunkRangeFuture(ColumnPos pos, int range, IntFunction<ChunkStatus> statusByDistance) {
        List<CompletableFuture> futures = Lists.newArrayList();
        for (int dz = -range; dz <= range; ++dz) {
            for (int dx = -range; dx <= range; ++dx) {
                int distance = Math.max(Math.abs(dx), Math.abs(dz));
                ColumnPos neighbour = new ColumnPos(pos.blockX + dx, pos.blockZ + dz);
                ChunkHolder holder = this.getUpdatingChunk(neighbour.toLong());
                if (holder == null) {
                    return CompletableFuture.completedFuture(Either.right(new UnloadedTicket(this, neighbour)));
                }
                futures.add(holder.getOrScheduleStatus(statusByDistance.apply(distance), this));
            }
        }
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).thenApply(ignored -> {
            List<Object> chunks = Lists.newArrayList();
            for (CompletableFuture future : futures) {
                Either either = (Either) future.join();
                Optional chunk = either.left();
                if (!chunk.isPresent()) {
                    return Either.right(either.right().get());
                }
                chunks.add(chunk.get());
            }
            return Either.left(chunks);
        });
    }

    /**
     * Turns a generated proto chunk into the level's chunk (a view of a full chunk is unwrapped)
     * and replaces the proto chunk in the holder with a view of it.
     */
    private CompletableFuture protoChunkToFullChunk(ChunkHolder holder, ChunkData2 chunk) {
        return CompletableFuture.supplyAsync(() -> {
            WorldChunk worldChunk;
            if (chunk instanceof ReadOnlyLevelView) {
                worldChunk = ((ReadOnlyLevelView) chunk).getDelegate();
            } else {
                worldChunk = new WorldChunk(this.level, (ChunkData) chunk, null);
                holder.replaceProtoChunk(new ReadOnlyLevelView(worldChunk));
            }
            worldChunk.setStatusSupplier(() -> ChunkHolder.statusAtLevel(holder.getTargetLevel()));
            worldChunk.runPostLoad();
            this.fullChunks.add(holder.getChunkPos().toLong());
            this.releaseLightTicket(holder.getChunkPos());
            return Either.left(worldChunk);
        }, this.mainThreadExecutor);
    }

    public CompletableFuture scheduleFullChunk(ChunkHolder holder) {
        return holder.getOrScheduleStatus(ChunkStatus.full, this).thenApplyAsync(either -> mapLeft((Either) either, chunk -> (WorldChunk) chunk), this.mainThreadExecutor);
    }

    /**
     * A column ticks once it and its direct neighbours are full; its chunk then goes to the
     * players that watch it.
     */
    public CompletableFuture scheduleTicking(ChunkHolder holder) {
        ColumnPos pos = holder.getChunkPos();
        CompletableFuture range = this.getChunkRangeFuture(pos, 1, distance -> ChunkStatus.full);
        return range.thenApplyAsync(either -> mapLeft((Either) either, list -> {
            List chunks = (List) list;
            WorldChunk chunk = (WorldChunk) chunks.get(chunks.size() / 2);
            // Its pending updates run and its stored block entities load before it is sent.
            chunk.flushPostProcessing();
            this.tickingGenerated.getAndIncrement();
            this.streamEntries(pos, false).forEach(player -> this.sendChunk((ServerSidePlayer) player, chunk));
            return chunk;
        }), this.mainThreadExecutor);
    }

    /**
     * Entities tick in a column once every column within two of it is full.
     */
    public CompletableFuture scheduleEntityTicking(ColumnPos pos) {
        CompletableFuture range = this.getChunkRangeFuture(pos, 2, distance -> ChunkStatus.full);
        return range.thenApplyAsync(either -> mapLeft((Either) either, list -> {
            List chunks = (List) list;
            return chunks.get(chunks.size() / 2);
        }), this.mainThreadExecutor);
    }

    /**
     * The result with its chunk side changed by the function; a failure stays as it is.
     */
    private static Either mapLeft(Either either, Function<Object, Object> function) {
        return (Either) either.map(left -> Either.left(function.apply(left)), Either::right);
    }

    /**
     * A chunk leaves full status: it is no longer counted as full and is marked for saving.
     */
    public void markUnloaded(Object chunk) {
        WorldChunk worldChunk = (WorldChunk) chunk;
        this.fullChunks.remove(worldChunk.getHeightmaps().toLong());
        worldChunk.setUnsaved(true);
    }

    /**
     * Takes the columns that left the loaded range out of the map while there is time, and drops
     * each one once all of its work has finished.
     */
    public void unloadChunks(BooleanSupplier hasTimeLeft) {
        this.poiStorage.saveSome(hasTimeLeft);
        LongIterator iterator = this.chunkPositions.iterator();
        while (iterator.hasNext() && hasTimeLeft.getAsBoolean()) {
            long pos = iterator.nextLong();
            iterator.remove();
            ChunkHolder holder = this.updatingChunks.remove(pos);
            if (holder != null) {
                this.pendingUnloads.put(pos, holder);
                this.modified = true;
                this.scheduleUnload(pos, holder);
            }
        }
    }

    private void scheduleUnload(long pos, ChunkHolder holder) {
        CompletableFuture chain = holder.getChainFuture();
        chain.thenAcceptAsync(chunk -> {
            // A holder that came back into range before its work finished stays.
            if (holder.getChainFuture() != chain || !this.pendingUnloads.remove(pos, holder) || chunk == null) {
                return;
            }
            ColumnPos columnPos = holder.getChunkPos();
            this.fullChunks.remove(pos);
            this.saveChunk((ChunkData2) chunk);
            this.poiStorage.saveIfDirty(columnPos);
            this.progressListener.onChunkStatusChange(columnPos, null);
        }, this.mainThreadExecutor);
    }

    /**
     * Saves the changed full chunks and the points of interest of every loaded column and, with
     * flush, waits for the stored data to reach the disk.
     */
    public void save(boolean flush) {
        for (ChunkHolder holder : this.visibleChunks.values()) {
            this.saveChunk(holder.getLatestChunk());
            this.poiStorage.saveIfDirty(holder.getChunkPos());
        }
        if (flush) {
            this.flush();
        }
    }

    /**
     * Stores a full chunk that changed since it was last stored. A column not yet full is not
     * stored: it is generated again when it is next loaded.
     */
    private void saveChunk(@Nullable ChunkData2 chunk) {
        if (chunk instanceof ReadOnlyLevelView) {
            chunk = ((ReadOnlyLevelView) chunk).getDelegate();
        }
        if (chunk instanceof WorldChunk && chunk.isUnsaved()) {
            chunk.setUnsaved(false);
            this.writeChunk(chunk.getHeightmaps(), ChunkSerializer.write(this.level, chunk));
        }
    }

    @Override
    public void close() throws IOException {
        try {
            this.poiStorage.close();
        } finally {
            super.close();
        }
    }

    public String getChunkDebugInfo(ColumnPos pos) {
        ChunkHolder holder = this.getChunkHolder(pos.toLong());
        if (holder == null) {
            return "null";
        }
        ChunkStatus highest = holder.getHighestStatus();
        return holder.getTargetLevel() + "," + (highest == null ? "none" : highest.getName()) + "," + holder.getStatus() + "," + this.ticketManager.getTicketDescription(pos.toLong());
    }

    /**
     * Sets the view distance (clamped) and moves every player's ticket to the new distance.
     */
    public void setViewDistance(int viewDistance) {
        int distance = MathUtils.clampInt(viewDistance, MIN_VIEW_DISTANCE, MAX_VIEW_DISTANCE);
        if (distance == this.viewDistance) {
            return;
        }
        int oldDistance = this.viewDistance;
        this.viewDistance = distance;
        Set<ColumnPos> watched = Sets.newHashSet();
        for (PackedSectionPos section : this.playerSections.values()) {
            watched.add(section.toChunkPos());
        }
        for (ColumnPos pos : watched) {
            if (oldDistance > 0) {
                this.ticketManager.removeTicketByDistance(TicketType.player, pos, oldDistance, pos);
            }
            this.ticketManager.addTicketByDistance(TicketType.player, pos, distance, pos);
        }
        for (Map.Entry<ServerSidePlayer, PackedSectionPos> entry : this.playerSections.entrySet()) {
            ColumnPos center = entry.getValue().toChunkPos();
            this.sendNewChunks(entry.getKey(), center, center, oldDistance);
        }
        for (TrackedEntity tracked : this.entityMap.values()) {
            tracked.updatePlayers(this.playerSections.keySet());
        }
    }

    /**
     * Players whose view takes in the column; with onlyOnEdge, only those at the rim of their view.
     */
    @Override
    public Stream streamEntries(ColumnPos pos, boolean onlyOnEdge) {
        return this.playerSections.entrySet().stream().filter(entry -> {
            int distance = chessboardDistance(pos, entry.getValue().toChunkPos());
            return onlyOnEdge ? distance == this.viewDistance : distance <= this.viewDistance;
        }).map(Map.Entry::getKey);
    }

    private static int chessboardDistance(ColumnPos a, ColumnPos b) {
        return Math.max(Math.abs(a.blockX - b.blockX), Math.abs(a.blockZ - b.blockZ));
    }

    /**
     * True when no player's tickets reach the column, or no player who is not a spectator is near
     * its centre.
     */
    public boolean isFarFromPlayers(ColumnPos pos) {
        if (!this.ticketManager.isChunkLoaded(pos.toLong())) {
            return true;
        }
        double centreX = pos.blockX * 16 + 8;
        double centreZ = pos.blockZ * 16 + 8;
        for (ServerSidePlayer player : this.playerSections.keySet()) {
            double dx = player.getX() - centreX;
            double dz = player.getZ() - centreZ;
            if (!player.isSpectator() && dx * dx + dz * dz < NEAR_PLAYER_DISTANCE * NEAR_PLAYER_DISTANCE) {
                return false;
            }
        }
        return true;
    }

    private void sendChunk(ServerSidePlayer player, WorldChunk chunk) {
        player.connection.send(new ChunkDataPacket(chunk));
        player.connection.send(new LightUpdateData(chunk.getHeightmaps(), this.lightEngine, null, null, true));
    }

    /**
     * A player moved (or joined): its watch and ticket follow it to its column, it gets the full
     * chunks that came into view, and the tracked entities are checked against its new position.
     * A player already removed from the level (dead, or gone) is no longer followed.
     */
    public void addTicketRequest(ServerSidePlayer player) {
        if (player.isRemoved()) {
            return;
        }
        this.updatePlayerPos(player);
        for (TrackedEntity tracked : this.entityMap.values()) {
            if (tracked.entity == player) {
                tracked.updatePlayers(this.playerSections.keySet());
            } else {
                tracked.updatePlayer(player);
            }
        }
    }

    private void updatePlayerPos(ServerSidePlayer player) {
        PackedSectionPos oldSection = this.playerSections.get(player);
        PackedSectionPos newSection = PackedSectionPos.fromLocation(player);
        ColumnPos newPos = newSection.toChunkPos();
        if (oldSection != null && oldSection.toChunkPos().equals(newPos)) {
            this.playerSections.put(player, newSection);
            return;
        }
        if (oldSection != null) {
            this.removeWatch(player, oldSection);
        }
        this.playerSections.put(player, newSection);
        this.ticketManager.addWatcher(newSection, player);
        this.ticketManager.addTicketByDistance(TicketType.player, newPos, this.viewDistance, newPos);
        // The client centres its chunk view on the new column before its chunks arrive.
        player.connection.send(new ViewCenterPacket(newPos.blockX, newPos.blockZ));
        this.sendNewChunks(player, newPos, oldSection == null ? null : oldSection.toChunkPos(), this.viewDistance);
    }

    /**
     * Sends the player the full chunks in its view that were not in its old view (old centre and
     * distance; none for a player just added).
     */
    private void sendNewChunks(ServerSidePlayer player, ColumnPos center, @Nullable ColumnPos oldCenter, int oldDistance) {
        for (int dz = -this.viewDistance; dz <= this.viewDistance; ++dz) {
            for (int dx = -this.viewDistance; dx <= this.viewDistance; ++dx) {
                ColumnPos pos = new ColumnPos(center.blockX + dx, center.blockZ + dz);
                if (oldCenter != null && chessboardDistance(pos, oldCenter) <= oldDistance) {
                    continue;
                }
                ChunkHolder holder = this.getChunkHolder(pos.toLong());
                WorldChunk chunk = holder == null ? null : holder.getChunk();
                if (chunk != null) {
                    this.sendChunk(player, chunk);
                }
            }
        }
    }

    private void removeWatch(ServerSidePlayer player, PackedSectionPos section) {
        ColumnPos pos = section.toChunkPos();
        this.ticketManager.removeWatcher(section, player);
        // The column's ticket stays while another player still watches from it.
        if (!this.ticketManager.chunkListeners.containsKey(pos.toLong())) {
            this.ticketManager.removeTicketByDistance(TicketType.player, pos, this.viewDistance, pos);
        }
    }

    /**
     * Starts tracking an entity: the players that can see it get its pairing packets and, from
     * then on, its changes.
     */
    public void addEntity(Entity entity) {
        if (this.entityMap.containsKey(entity.getId())) {
            return;
        }
        TrackedEntity tracked = new TrackedEntity(entity);
        this.entityMap.put(entity.getId(), tracked);
        tracked.updatePlayers(this.playerSections.keySet());
        if (entity instanceof ServerSidePlayer) {
            this.addTicketRequest((ServerSidePlayer) entity);
        }
    }

    /**
     * Stops tracking an entity: its watchers forget it, and a player also stops watching chunks
     * and stops seeing the other entities.
     */
    public void removeChunkEntry(Entity entity) {
        if (entity instanceof ServerSidePlayer) {
            ServerSidePlayer player = (ServerSidePlayer) entity;
            PackedSectionPos section = this.playerSections.remove(player);
            if (section != null) {
                this.removeWatch(player, section);
            }
            for (TrackedEntity tracked : this.entityMap.values()) {
                tracked.removePlayer(player);
            }
        }
        TrackedEntity tracked = this.entityMap.remove(entity.getId());
        if (tracked != null) {
            tracked.broadcastRemoved();
        }
    }

    /**
     * Sends the packet to the players that see the entity.
     */
    public void updateChunkTrackers(Entity entity, Listenable packet) {
        TrackedEntity tracked = this.entityMap.get(entity.getId());
        if (tracked != null) {
            tracked.broadcast(packet);
        }
    }

    public void broadcast(Entity entity, Listenable packet) {
        this.updateChunkTrackers(entity, packet);
    }

    /**
     * Sends the packet to the players that see the entity and, for a player, to itself.
     */
    public void updateEntityTracking(Entity entity, Listenable packet) {
        TrackedEntity tracked = this.entityMap.get(entity.getId());
        if (tracked != null) {
            tracked.broadcast(packet);
        }
        if (entity instanceof ServerSidePlayer) {
            ((ServerSidePlayer) entity).connection.send(packet);
        }
    }

    /**
     * Each tick: entities that moved to another section are checked against every player, and
     * every tracked entity sends its changes.
     */
    public void tick() {
        List<ServerSidePlayer> players = Lists.newArrayList(this.playerSections.keySet());
        for (TrackedEntity tracked : this.entityMap.values()) {
            PackedSectionPos section = PackedSectionPos.fromLocation(tracked.entity);
            if (!section.equals(tracked.lastSection)) {
                tracked.lastSection = section;
                tracked.updatePlayers(players);
            }
            tracked.serverEntity.tick();
        }
    }

    /**
     * One tracked entity: the state that goes to its watchers and the players that see it.
     */
    private final class TrackedEntity {
        final Entity entity;
        final EntityTracker2 serverEntity;
        final Set<ServerSidePlayer> seenBy = Sets.newIdentityHashSet();
        PackedSectionPos lastSection;

        TrackedEntity(Entity entity) {
            this.entity = entity;
            // Plain value: changes are sent every tick.
            this.serverEntity = new EntityTracker2(ChunkMap.this.level, entity, 1, true, (Consumer<Listenable>) this::broadcast);
            this.lastSection = PackedSectionPos.fromLocation(entity);
        }

        void broadcast(Listenable packet) {
            for (ServerSidePlayer player : this.seenBy) {
                player.connection.send(packet);
            }
        }

        void broadcastRemoved() {
            for (ServerSidePlayer player : Lists.newArrayList(this.seenBy)) {
                this.serverEntity.stopTracking(player);
            }
            this.seenBy.clear();
        }

        void removePlayer(ServerSidePlayer player) {
            if (this.seenBy.remove(player)) {
                this.serverEntity.stopTracking(player);
            }
        }

        /**
         * A player sees the entity while the entity's column is within the player's view.
         */
        void updatePlayer(ServerSidePlayer player) {
            if (player == this.entity) {
                return;
            }
            PackedSectionPos playerSection = ChunkMap.this.playerSections.get(player);
            boolean sees = playerSection != null && chessboardDistance(this.entity.chunkPosition(), playerSection.toChunkPos()) <= ChunkMap.this.viewDistance;
            if (sees) {
                if (this.seenBy.add(player)) {
                    this.serverEntity.startTracking(player);
                }
            } else {
                this.removePlayer(player);
            }
        }

        void updatePlayers(Iterable<ServerSidePlayer> players) {
            for (ServerSidePlayer player : players) {
                this.updatePlayer(player);
            }
        }
    }
}
