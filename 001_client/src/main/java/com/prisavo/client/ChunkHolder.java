/*
 * Tracks one column's load state as a set of futures, and relays queued block and light changes to
 * the players watching it. A target level set through setTargetLevel is compared with the last
 * applied level in updateStatusFutures. That call marks lower-status slots as unloaded when the
 * column drops, and schedules or retires the full, ticking and entity-ticking futures through the
 * ChunkMap as thresholds are crossed. Each scheduled future is folded into chainFuture, so one
 * future settles after all of them. Positions queued by queueUpdate and sections marked by
 * markLightDirty build up until flushPendingChanges turns them into packets for the listener's
 * players.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Either;

import it.unimi.dsi.fastutil.shorts.ShortArraySet;
import it.unimi.dsi.fastutil.shorts.ShortSet;

import java.util.BitSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class ChunkHolder {
    
    /**
     * Cached enum array indexed by statusAtLevel, so each lookup avoids calling values() again.
     */
    private static final LoadLevel[] statusValues = LoadLevel.values();
    private static final List orderedStatuses = ChunkStatus.getStatusChain();
    /**
     * Right-sided placeholder passed to getNow, so a future that has not finished reads as having
     * no chunk.
     */
    public static final Either EMPTY_EITHER = Either.right(NoOpHandler.NOOP);
    /**
     * Written only through the setLastLevel callback that updateStatusFutures hands to the
     * scheduler.
     */
    private int lastLevel;
    private volatile CompletableFuture fullFuture;
    private final SegmentRange storage;
    /**
     * Level applied by the last updateStatusFutures call; comparing it with targetLevel decides
     * which thresholds were crossed.
     */
    private int oldLevel;
    private static final CompletableFuture UNLOADED_FUTURE;
    /**
     * One set of packed block positions per local section index, left null until that section gets
     * its first change.
     */
    private final ShortSet[] pendingSections;
    private boolean hasPending;
    /**
     * Only ever OR-assigned, so once 64 or more changes are pending in one flush it stays set for
     * this holder.
     */
    private boolean tooManyChanges;
    public static final Either UNLOADED_EITHER;
    private final SplitStorage heightAccessor ;
    @Nullable
    private final ErrorSupplier debugSubscriber;
    private final SlotHandler scheduler;
    private CompletableFuture pendingLightFuture;
    /**
     * One slot per status distance; a null slot means that status was never requested or marked.
     */
    private final AtomicReferenceArray statusFutures = new AtomicReferenceArray(orderedStatuses.size());
    private static final int MAX_CHANGES = 64;
    private final EntryStreamSource listener;
    /**
     * Bit per section, offset from the accessor's lower height; cleared after each flush that
     * sends light.
     */
    private final BitSet skyChanges;
    private volatile CompletableFuture tickingFuture;
    private boolean hasFull;
    /**
     * Folds every tracked future into one, keeping the latest chunk produced.
     */
    private CompletableFuture chainFuture;
    /**
     * Desired level; only takes effect once updateStatusFutures compares it with oldLevel.
     */
    private int targetLevel;
    private final BitSet blockChanges;
    public final ColumnPos chunkPos;
    private volatile CompletableFuture entityTickingFuture;
    public static final CompletableFuture EMPTY_FUTURE;
    
    /**
     * Queues a block change for the next flush, but only while a ticking chunk is present;
     * otherwise the change is dropped.
     */
    public void queueUpdate(BlockPos pos) {
        final var _pos = this.getChunk();
        if (_pos != null) {
            final var idx = this.storage.toLocalIndex(pos.getY());
            if (this.pendingSections[idx] == null) {
                this.hasPending = true;
                this.pendingSections[idx] = new ShortArraySet();
            }
            // Positions are packed into a short per section, so repeated changes to one block
            // collapse into one entry.
            this.pendingSections[idx].add(PackedSectionPos.packBlockPos(pos));
        }
    }
    public boolean hasFullStatus() {
        return this.hasFull;
    }
    public int getLastLevel() {
        return this.lastLevel;
    }
    /**
     * Scans from the last status down and returns the first whose future has already completed
     * with a chunk, or null if none has.
     */
    @Nullable
    public ChunkStatus getHighestStatus() {
        var i = orderedStatuses.size() - 1;
        while (i >= 0) {
            final var chunkStatus = (ChunkStatus) orderedStatuses.get(i);
            if (((Either) this.getStatusFuture(chunkStatus).getNow(ChunkHolder.EMPTY_EITHER)).left().isPresent()) {
                return chunkStatus;
            }
            i--;
        }
        return null;
    }
    @Nullable
    public WorldChunk getChunk() {
        // getNow(null) yields null while the ticking future is still pending.
        final var chunk = (Either) this.getTickingFuture().getNow((Either) null);
        if (chunk == null) {
            return null;
        }
        return (WorldChunk) chunk.left().orElse((WorldChunk) null);
    }
    
    /**
     * Returns the future for one status. An existing one is reused, and a new one is scheduled
     * only if the target level allows that status.
     */
    public CompletableFuture getOrScheduleStatus(ChunkStatus toStatus, ChunkMap chunkSource) {
        final var status = toStatus.getDistance();
        final var future = (CompletableFuture) this.statusFutures.get(status);
        if (future != null) {
            final var value = (Either) future.getNow((Either) null);
            // An existing future is reused unless it already finished with a failure result
            if (! ((value != null && value.right().isPresent()) ? true : false)) {
                return future;
            }
        }
        // The target level must reach the requested status; for example, a target of 35 maps to
        // status index 2, so anything further down the chain is refused.
        if (statusForLevel(this.targetLevel).isAtLeast(toStatus)) {
            final var task = chunkSource.scheduleStatus(this, toStatus);
            this.chainTracked(task, "schedule " + toStatus);
            this.statusFutures.set(status, task);
            return task;
        } else {
            // A failed future is handed back as-is rather than the empty placeholder, so callers
            // still see the failure.
            return (future == null) ? ChunkHolder.EMPTY_FUTURE : future;
        }
    }
    /**
     * Only blocks that carry an entity get a follow-up block-entity packet.
     */
    private void sendIfVisible(Level level, BlockPos pos, BlockState state) {
        if (state.isEntityBlock()) {
            this.sendBlockEntities(level, pos);
        }
    }
    private void sendBlockEntities(Level level, BlockPos pos) {
        final var blockEntity = level.findEntry(pos);
        if (blockEntity != null) {
            final var sReg = blockEntity.getUpdatePacket();
            if (sReg != null) {
                this.notifyTrackers(sReg, false);
            }
        }
    }
    /**
     * Levels below 33 all map to full; 33 gives status index 0 and 36 gives index 3.
     */
    public static ChunkStatus statusForLevel(final int lv) {
        return (lv < 33) ? ChunkStatus.full : ChunkStatus.byIndex(lv - 33);
    }
    public CompletableFuture getFullFuture() {
        return this.fullFuture;
    }
    public CompletableFuture getTickingFuture() {
        return this.tickingFuture;
    }
    /**
     * Starts every future as unloaded and sets the target, but schedules nothing until
     * updateStatusFutures runs.
     */
    public ChunkHolder(final ColumnPos chunkCoordIntPair, final int i, final SegmentRange worldHeightAccess, final SplitStorage heightAccessor, SlotHandler pllHeightLightingListener, EntryStreamSource listener) {
        this.fullFuture = ChunkHolder.UNLOADED_FUTURE;
        this.tickingFuture = ChunkHolder.UNLOADED_FUTURE;
        this.entityTickingFuture = ChunkHolder.UNLOADED_FUTURE;
        this.chainFuture = CompletableFuture.completedFuture((ChunkData2) null);
        this.debugSubscriber = null;
        this.blockChanges = new BitSet();
        this.skyChanges = new BitSet();
        this.pendingLightFuture = CompletableFuture.completedFuture((Void) null);
        this.chunkPos = chunkCoordIntPair;
        this.storage = worldHeightAccess;
        this.heightAccessor = heightAccessor;
        this.scheduler = pllHeightLightingListener;
        this.listener = listener;
        // All three levels start just past MAX_LEVEL, so the first update counts as a transition
        // from unloaded.
        this.oldLevel = ChunkMap.MAX_LEVEL + 1;
        this.targetLevel = this.oldLevel;
        this.lastLevel = this.oldLevel;
        this.setTargetLevel(i);
        this.pendingSections = new ShortSet[this.storage.localSize()];
    }
    /**
     * Recomputes the flag from the target level; updateStatusFutures can only raise it.
     */
    public void refreshFullStatus() {
        this.hasFull = statusAtLevel(this.targetLevel).isAtLeast(LoadLevel.BORDER);
    }
    public ColumnPos getChunkPos() {
        return this.chunkPos;
    }
    /**
     * Swaps every slot that already holds a ChunkData for a completed future holding wlc, so later
     * status reads return the wrapper, while the chain gets the delegate.
     */
    public void replaceProtoChunk(final ReadOnlyLevelView wlc) {
        for (int i = 0; i < this.statusFutures.length(); ++i) {
            final var completableFuture = (CompletableFuture) this.statusFutures.get(i);
            if (completableFuture != null) {
                final var optional = ((Either) completableFuture.getNow(ChunkHolder.EMPTY_EITHER)).left();
                if (optional.isPresent() && optional.get() instanceof ChunkData) {
                    this.statusFutures.set(i, CompletableFuture.completedFuture(Either.left(wlc)));
                }
            }
        }
        this.chainTracked(CompletableFuture.completedFuture(Either.left(wlc.getDelegate())), "replaceProto");
    }
    /**
     * An unrequested slot reads as the empty placeholder instead of null.
     */
    public CompletableFuture getStatusFuture(ChunkStatus chunkStatus) {
        final var completableFuture = (CompletableFuture) this.statusFutures.get(chunkStatus.getDistance());
        return (completableFuture == null) ? ChunkHolder.EMPTY_FUTURE : completableFuture;
    }
    /**
     * Sends the packet to each player the listener streams for this column; the flag limits that
     * stream to players on the watch-distance edge.
     */
    private void notifyTrackers(Listenable packet, boolean onlyOnWatchDistanceEdge) {
        this.listener.streamEntries(this.chunkPos, onlyOnWatchDistanceEdge).forEach(serverPlayer -> ((ServerSidePlayer) serverPlayer).connection.send(packet));
    }
    /**
     * Hides statuses the current target level does not reach, even if their futures exist.
     */
    public CompletableFuture getStatusFutureIfReady(ChunkStatus chunkStatus) {
        return statusForLevel(this.targetLevel).isAtLeast(chunkStatus) ? this.getStatusFuture(chunkStatus) : ChunkHolder.EMPTY_FUTURE;
    }
    /**
     * Must run after setTargetLevel for the new level to take effect; each threshold is checked in
     * both directions between oldLevel and targetLevel.
     */
    public void updateStatusFutures(final ChunkMap chunkManager, final Executor executor) {
        final var chunkStatus = statusForLevel(this.oldLevel);
        final var chunkStatus2 = statusForLevel(this.targetLevel);
        final var wasLoaded = this.oldLevel <= ChunkMap.MAX_LEVEL;
        final var isLoaded = this.targetLevel <= ChunkMap.MAX_LEVEL;
        final var fullChunkStatus = statusAtLevel(this.oldLevel);
        final var fullChunkStatus2 = statusAtLevel(this.targetLevel);
        if (wasLoaded) {
            final var either = Either.right(new UnloadedTicketLevel(this));
            // Example: old status distance 5 and new distance 2 fill slots 3 to 5; if the column
            // is now unloaded the loop starts at 0. Only empty slots are filled, so existing
            // futures remain.
            for (int i = isLoaded ? (chunkStatus2.getDistance() + 1) : 0; i <= chunkStatus.getDistance(); ++i) {
                final var completableFuture = (CompletableFuture) this.statusFutures.get(i);
                if (completableFuture == null) {
                    this.statusFutures.set(i, CompletableFuture.completedFuture(either));
                }
            }
        }
        final var wasFull = fullChunkStatus.isAtLeast(LoadLevel.BORDER);
        final var isFull = fullChunkStatus2.isAtLeast(LoadLevel.BORDER);
        // Only raised here, never lowered; refreshFullStatus is what can clear it.
        this.hasFull |= isFull;
        if (!wasFull && isFull) {
            this.fullFuture = chunkManager.scheduleFullChunk(this);
            this.scheduleLightUpdate(chunkManager, this.fullFuture, executor, LoadLevel.BORDER);
            this.chainTracked(this.fullFuture, "full");
        }
        if (wasFull && !isFull) {
            final var completableFuture2 = this.fullFuture;
            this.fullFuture = ChunkHolder.UNLOADED_FUTURE;
            // When the old full future later yields a chunk, the map is told it was unloaded, and
            // that step joins the chain.
            this.chainTracked(completableFuture2.thenApply((Function<Either, Either>) (either -> either.ifLeft(chunkManager::markUnloaded))), "unfull");
        }
        final var wasTicking = fullChunkStatus.isAtLeast(LoadLevel.TICKING);
        final var isTicking = fullChunkStatus2.isAtLeast(LoadLevel.TICKING);
        if (!wasTicking && isTicking) {
            this.tickingFuture = chunkManager.scheduleTicking(this);
            this.scheduleLightUpdate(chunkManager, this.tickingFuture, executor, LoadLevel.TICKING);
            this.chainTracked(this.tickingFuture, "ticking");
        }
        if (wasTicking && !isTicking) {
            // A still-pending ticking future is completed as unloaded so its waiters are released
            // before the field is reset.
            this.tickingFuture.complete(ChunkHolder.UNLOADED_EITHER);
            this.tickingFuture = ChunkHolder.UNLOADED_FUTURE;
        }
        final var wasEntityTicking = fullChunkStatus.isAtLeast(LoadLevel.ENTITY_TICKING);
        final var isEntityTicking = fullChunkStatus2.isAtLeast(LoadLevel.ENTITY_TICKING);
        if (!wasEntityTicking && isEntityTicking) {
            // Entering entity ticking requires that the previous entity-ticking future was already
            // retired.
            if (this.entityTickingFuture != ChunkHolder.UNLOADED_FUTURE) {
                throw (IllegalStateException) Util.pauseInIde(new IllegalStateException());
            }
            this.entityTickingFuture = chunkManager.scheduleEntityTicking(this.chunkPos);
            this.scheduleLightUpdate(chunkManager, this.entityTickingFuture, executor, LoadLevel.ENTITY_TICKING);
            this.chainTracked(this.entityTickingFuture, "entity ticking");
        }
        if (wasEntityTicking && !isEntityTicking) {
            this.entityTickingFuture.complete(ChunkHolder.UNLOADED_EITHER);
            this.entityTickingFuture = ChunkHolder.UNLOADED_FUTURE;
        }
        // On any downgrade, the queued light-level update is cancelled and the lower level is
        // pushed at once.
        if (!fullChunkStatus2.isAtLeast(fullChunkStatus)) {
            this.cancelPendingLight(chunkManager, fullChunkStatus2);
        }
        // The scheduler gets a getter and setter for lastLevel, so it decides when lastLevel
        // catches up with the target.
        this.scheduler.handle(this.chunkPos, this::getLastLevel, this.targetLevel, this::setLastLevel);
        // Must come last, since every comparison above reads the old value.
        this.oldLevel = this.targetLevel;
    }
    private void cancelPendingLight(ChunkMap chunkMap, LoadLevel fullChunkStatus) {
        this.pendingLightFuture.cancel(false);
        chunkMap.updateChunkLevel(this.chunkPos, fullChunkStatus);
    }
    public CompletableFuture getChainFuture() {
        return this.chainFuture;
    }
    /**
     * thenCombine keeps a chunk from the new future, or the previous chain value if the new one
     * carries a failure; an exceptional completion of either fails the chain.
     */
    private void chainTracked(final CompletableFuture completableFuture, final String string) {
        if (this.debugSubscriber != null) {
            this.debugSubscriber.record(new TaskHandle(Thread.currentThread(), completableFuture, string));
        }
        this.chainFuture =  this.chainFuture.thenCombine(completableFuture, (BiFunction<ChunkData2, Either, ChunkData2>) (chunkx, either) -> (ChunkData2) either.map(chunk -> chunk, error -> chunkx));
    }
    public void setTargetLevel(final int i) {
        this.targetLevel = i;
    }
    public CompletableFuture getEntityTickingFuture() {
        return this.entityTickingFuture;
    }
    public int getTargetLevel() {
        return this.targetLevel;
    }
    /**
     * Sends nothing unless block or light changes are pending; afterwards all pending state is
     * reset.
     */
    public void flushPendingChanges(final WorldChunk world) {
        if (this.hasPending || !this.skyChanges.isEmpty() || !this.blockChanges.isEmpty()) {
            final var level = world.getLevel();
            int i = 0;
            // Totals the queued positions across sections to decide whether tooManyChanges trips.
            for (int i2 = 0; i2 < this.pendingSections.length; ++i2) {
                i += ((this.pendingSections[i2] != null) ? this.pendingSections[i2].size() : 0);
            }
            this.tooManyChanges |= (i >= MAX_CHANGES);
            if (! this.skyChanges.isEmpty() || !this.blockChanges.isEmpty()) {
                // While tooManyChanges is unset, light data goes only to players on the watch
                // edge; after it trips, every tracking player gets it.
                this.notifyTrackers(new LightUpdateData(world.getHeightmaps(), this.heightAccessor, this.skyChanges, this.blockChanges, true), !this.tooManyChanges);
                this.skyChanges.clear();
                this.blockChanges.clear();
            }
            for (int i2 = 0; i2 < this.pendingSections.length; ++i2) {
                final var shortSet = this.pendingSections[i2];
                if (shortSet != null) {
                    final var registry = this.storage.toAbsolute(i2);
                    final var reglatedPacket = PackedSectionPos.fromChunkPos(world.getHeightmaps(), registry);
                    // A single change goes out as one block update; two or more use a section
                    // packet built from the section's current contents.
                    if (shortSet.size() == 1) {
                        final var blockPos = reglatedPacket.blockPosOf(shortSet.iterator().nextShort());
                        final var blockState = level.getState(blockPos);
                        this.notifyTrackers(new BlockUpdatePacket(blockPos, blockState), false);
                        this.sendIfVisible(level, blockPos, blockState);
                    }
                    else {
                        final var palettedSection = world.getSections()[i2];
                        final var sReg = new SectionUpdatePacket(reglatedPacket, shortSet, palettedSection, this.tooManyChanges);
                        this.notifyTrackers(sReg, false);
                        sReg.forEachBlock((BiConsumer<BlockPos, BlockState>) (blockPos, blockState) -> this.sendIfVisible(level, blockPos, blockState));
                    }
                    // Resetting the slot to null lets the next queueUpdate set hasPending again.
                    this.pendingSections[i2] = null;
                }
            }
            this.hasPending = false;
        }
    }
    /**
     * Cancels the previous light update, then builds a future that runs updateChunkLevel on the
     * executor. It completes only when the given future yields a chunk, so a failure or a later
     * cancel means the level is never pushed.
     */
    private void scheduleLightUpdate(final ChunkMap chunkManager, final CompletableFuture completableFuture, final Executor executor, final LoadLevel loadLevel) {
        this.pendingLightFuture.cancel(false);
        final var completableFuture2 = new CompletableFuture();
        completableFuture2.thenRunAsync(() -> chunkManager.updateChunkLevel(this.chunkPos, loadLevel), executor);
        this.pendingLightFuture = completableFuture2;
        completableFuture.thenAccept((Consumer<Either>) (either -> either.ifLeft(wlc -> completableFuture2.complete(null))));
    }
    /**
     * Marks the chunk unsaved, then records the section relative to the lower height; for example,
     * a lower height of -1 and neiPos 4 set bit 5. Out-of-range positions return after the unsaved
     * mark.
     */
    public void markLightDirty(final LightType type, int neiPos) {
        WorldChunk world;
        if ((world = this.getChunk()) != null) {
            world.setUnsaved(true);
            final var i = this.heightAccessor.getLowerHeight();
            final var j = this.heightAccessor.getTotalHeight();
            if (neiPos < i || neiPos > j) {
                return;
            }
            neiPos -= i;
            if (type == LightType.SKY) {
                this.skyChanges.set(neiPos);
            }
            else {
                this.blockChanges.set(neiPos);
            }
        }
    }
    /**
     * Index is 34 minus the level, clamped to the array: level 33 gives index 1, 34 and above give
     * 0, and lower levels rise toward the last entry.
     */
    public static LoadLevel statusAtLevel(final int level) {
        return ChunkHolder.statusValues[MathUtils.clampInt(33 - level + 1, 0, ChunkHolder.statusValues.length - 1)];
    }
    public LoadLevel getStatus() {
        return statusAtLevel(this.targetLevel);
    }
    /**
     * Like getHighestStatus, but skips futures that completed exceptionally and returns the chunk
     * itself.
     */
    @Nullable
    public ChunkData2 getLatestChunk() {
        int size = orderedStatuses.size();
        while (--size >= 0) {
            final CompletableFuture liveFuture;
            if (!(liveFuture = this.getStatusFuture((ChunkStatus) ChunkHolder.orderedStatuses.get(size))).isCompletedExceptionally()) {
                final Optional left;
                if ((left = ((Either) liveFuture.getNow(ChunkHolder.EMPTY_EITHER)).left()).isPresent()) {
                    return (ChunkData2) left.get();
                }
            }
        }
        return null;
    }
    private void setLastLevel(final int level) {
        this.lastLevel = level;
    }
    
    static {
        // EMPTY_FUTURE and UNLOADED_FUTURE are both already complete, so getNow on them never
        // returns the fallback.
        UNLOADED_EITHER = Either.right(NoOpHandler.NOOP);
        UNLOADED_FUTURE = CompletableFuture.completedFuture(ChunkHolder.UNLOADED_EITHER);
        EMPTY_FUTURE = CompletableFuture.completedFuture(ChunkHolder.EMPTY_EITHER);
    }
    
}
