/*
 * Reads block states and light values for a light propagator, with stored levels kept inverted as
 * 15 minus the level. getStateAndLight turns a packed block position into a state and a
 * light-block value. It loads chunks through a two-slot, most-recent-first cache keyed by packed
 * column position. getLevelState does the update work within a budget: it first runs the section
 * storage's propagation and applies its pending changes, then runs this engine's own propagation,
 * then flushes. If the budget runs out midway, the updatingLight flag lets the next call resume
 * where it stopped.
 */
package com.prisavo.client;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.apache.commons.lang3.mutable.MutableInt;

public abstract class CachedLightEngine extends LevelPropagator implements ResultProvider {
    public final LightType level;
    private static final int CACHE_SIZE = 2;
    /**
     * Holds one copy of values(), because values() returns a new array on each call, and
     * onBlockChange iterates it every time.
     */
    private static final Direction3[] DIRECTIONS = Direction3.values();
    /**
     * Parallel to cachedSections: slot j pairs a packed column position with the chunk loaded for
     * it, and slot 0 is the most recent.
     */
    private final long[] cachedPositions = new long[2];
    /**
     * A slot can hold null when chunkSource returned null, so a repeat lookup of that column
     * yields null without asking chunkSource again.
     */
    private final BestPathSearch[] cachedSections = new BestPathSearch[2];
    /**
     * Becomes true once getLevelState reaches its own propagation, and stays true if that run
     * stops early, so the next call skips the storage steps.
     */
    private boolean updatingLight;
    public final LightSectionStorage lightEngine;
    public final ChunkProvider chunkSource;
    public final MutableVec3 mutablePos = new MutableVec3();
    /**
     * The code below compares against Long.MAX_VALUE directly, which is this same value.
     */
    public static final long NO_POS = 9223372036854775807L;

    public static int computeFaceLight(BestPathSearch pLevel, BlockState pFromState, BlockPos pFromPos, BlockState pToState, BlockPos pToPos, Direction3 pDirection, int pLightLevel) {
        // Returns 16 when the two states' shapes are separated along the direction, otherwise the given level
        boolean signalFrom = pFromState.isSignalSource() && pFromState.hasAnalogOutputSignal();
        boolean signalTo = pToState.isSignalSource() && pToState.hasAnalogOutputSignal();
        if (!signalFrom && !signalTo) {
            return pLightLevel;
        } else {
            // A side that is not both a signal source and an analog-output source contributes
            // RegionOps.zero() to the face test.
            VoxelShape shapeFrom = signalFrom ? pFromState.getEntityShape(pLevel, pFromPos) : RegionOps.zero();
            VoxelShape shapeTo = signalTo ? pToState.getEntityShape(pLevel, pToPos) : RegionOps.zero();
            return RegionOps.facesCoverFullBlock(shapeFrom, shapeTo, pDirection) ? 16 : pLightLevel;
        }
    }

    @Override
    public int computeNewLevel(long pSpreadFromId, long pTargetId, int pLevel) {
        return 0;
    }

    public VoxelShape getAdjacentLight(BlockState pBlockState, long pPos, Direction3 pDirection) {
        // Overwrites the shared mutablePos with the unpacked position before asking for the shape.
        return pBlockState.isSignalSource() ? pBlockState.getCollisionShapeFor(this.chunkSource.getLevel(), this.mutablePos.setFromPacked(pPos), pDirection) : RegionOps.zero();
    }

    @Override
    public void setChunkLevel(BlockPos pPos, int pLevel) {
    }

    @Override
    public int computeLevel(long pPos, long pExcludedPos, int pLevel) {
        return 0;
    }

    @Nullable
    private BestPathSearch getOrLoadSection(int pX, int pZ) {
        // The packed column is the cache key, and it is compared against both slots before any
        // load.
        long i = ColumnPos.packLong(pX, pZ);

        for(int j = 0; j < 2; ++j) {
            if (i == this.cachedPositions[j]) {
                return this.cachedSections[j];
            }
        }

        // A miss always goes to chunkSource, and its result, including null, is cached.
        BestPathSearch lightChunk = this.chunkSource.getChunk(pX, pZ);

        // Runs once with k = 1: the old slot 0 moves to slot 1 and the old slot 1 is dropped. For
        // example, cache [A, B] and a request for C gives [C, A].
        for(int k = 1; k > 0; --k) {
            this.cachedPositions[k] = this.cachedPositions[k - 1];
            this.cachedSections[k] = this.cachedSections[k - 1];
        }

        this.cachedPositions[0] = i;
        this.cachedSections[0] = lightChunk;
        return lightChunk;
    }

    public BlockState getStateAndLight(long pPos, @Nullable MutableInt pLightLevel) {
        // The sentinel position reports light-block 0 and air.
        if (pPos == Long.MAX_VALUE) {
            if (pLightLevel != null) {
                pLightLevel.setValue(0);
            }
            return Blocks2.AIR.defaultBlockState();
        } else {
            // Block X and Z become section coordinates, and those section coordinates are the
            // cache key.
            int i = PackedSectionPos.toSection(BlockPos.unpackX(pPos));
            int j = PackedSectionPos.toSection(BlockPos.unpackZ(pPos));
            BestPathSearch lightchunk = this.getOrLoadSection(i, j);
            // No chunk for the column: light-block 16 and a barrier state are reported.
            if (lightchunk == null) {
                if (pLightLevel != null) {
                    pLightLevel.setValue(16);
                }
                return Blocks2.BARRIER.defaultBlockState();
            } else {
                this.mutablePos.setFromPacked(pPos);
                BlockState blockstate = lightchunk.getState(this.mutablePos);
                // Only states that are both signal sources and analog-output sources are returned
                // as themselves, and all others come back as air.
                boolean flag = blockstate.isSignalSource() && blockstate.hasAnalogOutputSignal();
                if (pLightLevel != null) {
                    // The light value always comes from the real state, even when air is returned.
                    pLightLevel.setValue(blockstate.getLightBlock(this.chunkSource.getLevel(), this.mutablePos));
                }
                return flag ? blockstate : Blocks2.AIR.defaultBlockState();
            }
        }
    }

    @Override
    public void setLevel(long pId, int pLevel) {
        // Stores the inverse of the level, so for levels 0 to 15 it stores 15 down to 0. For
        // example, level 3 stores 12, and getLevel reads 15 - 12 = 3 back.
        this.lightEngine.setSectionValue(pId, Math.min(15, 15 - pLevel));
    }

    public CachedLightEngine(ChunkProvider pChunkHolder, LightType pLayer, LightSectionStorage pLightEngine) {
        super(16, 256, 8192);
        this.chunkSource = pChunkHolder;
        this.level = pLayer;
        this.lightEngine = pLightEngine;
        // Fills the cache slots with the empty marker before any lookup happens.
        this.resetCache();
    }

    @Override
    public int getLevel(long pId) {
        // Reads back the inversion done by setLevel; the sentinel position gives 0.
        return pId == Long.MAX_VALUE ? 0 : 15 - this.lightEngine.getStoredLevel(pId);
    }

    public int getLightFromData(NibbleArray3 data, long pId) {
        // Block coordinates are reduced to local coordinates within the section, and the nibble is
        // inverted the same way as in getLevel.
        return 15 - data.get(PackedSectionPos.toLocal(BlockPos.unpackX(pId)), PackedSectionPos.toLocal(BlockPos.unpackY(pId)), PackedSectionPos.toLocal(BlockPos.unpackZ(pId)));
    }

    /**
     * Returns whether the given position is the {@link #NO_POS} sentinel.
     */
    @Override
    public boolean isSource(long pLevelPos) {
        return pLevelPos == Long.MAX_VALUE;
    }

    private void resetCache() {
        Arrays.fill(this.cachedPositions, ColumnPos.ORIGIN_PACKED);
        Arrays.fill(this.cachedSections, null);
    }

    public void setLightDirty(ColumnPos chunkPos, boolean dirty) {
        // Builds a section key at y 0 from the column's block coordinates; setDirtyFlag builds its
        // key the same way.
        long k = PackedSectionPos.clearLocalBits(PackedSectionPos.packSection(chunkPos.blockX, 0, chunkPos.blockZ));
        this.lightEngine.setLightColumnForced(k, dirty);
    }

    @Override
    public void resetLevel(long pLevelPos) {
        // Flushing first lets the loaded-section check see the latest storage changes, and
        // positions in unloaded sections are left alone.
        this.lightEngine.flushChanges();
        if (this.lightEngine.isSectionLoaded(PackedSectionPos.toSectionLong(pLevelPos))) {
            super.resetLevel(pLevelPos);
        }
    }

    public String describeLight(long pPos) {
        return "" + this.lightEngine.getLevel(pPos);
    }

    public void setSectionData(long pos, @Nullable NibbleArray3 pData, boolean pFlag) {
        this.lightEngine.setSectionData(pos, pData, pFlag);
    }

    @Override
    public int getLevelState(int pAmount, boolean shouldHaveNoEdge, boolean isEdge) {
        // Storage work runs only when no own propagation is half done from an earlier call.
        if (!this.updatingLight) {
            if (this.lightEngine.isPending()) {
                pAmount = this.lightEngine.propagateLevels(pAmount);
                // The budget ran out during storage propagation, so updatingLight stays false and
                // the next call restarts with the storage steps.
                if (pAmount == 0) {
                    return pAmount;
                }
            }

            this.lightEngine.applyPendingChanges(this, shouldHaveNoEdge, isEdge);
        }

        this.updatingLight = true;
        if (this.isPending()) {
            pAmount = this.propagateLevels(pAmount);
            // Each propagation run is followed by clearing the two-column cache, so the next run
            // looks chunks up through chunkSource again.
            this.resetCache();
            // Here the budget ran out during this engine's own propagation, so updatingLight stays
            // true and the next call resumes it.
            if (pAmount == 0) {
                return pAmount;
            }
        }

        this.updatingLight = false;
        // Pending storage updates are flushed only after both phases have finished within the
        // budget.
        this.lightEngine.flushPendingUpdates();
        return pAmount;
    }

    @Override
    public void setDirtyFlag(ColumnPos chunkPos, boolean dirty) {
        long k = PackedSectionPos.clearLocalBits(PackedSectionPos.packSection(chunkPos.blockX, 0, chunkPos.blockZ));
        this.lightEngine.onForcedChanged(k, dirty);
    }

    @Override
    public boolean isActive() {
        // Work remains if either propagator has pending levels or the storage is dirty.
        return this.isPending() || this.lightEngine.isPending() || this.lightEngine.isDirty();
    }

    @Override
    public void onBlockChange(BlockPos pLevelPos) {
        long blockpos = pLevelPos.asLong();
        // Resets the changed position and then each neighbour in DIRECTIONS; each reset flushes
        // storage and skips unloaded sections.
        resetLevel(blockpos);
        for(Direction3 direction : DIRECTIONS) {
            this.resetLevel(BlockPos.offset(blockpos, direction));
        }

    }

    @Nullable
    @Override
    public NibbleArray3 findTarget(PackedSectionPos pSectionPos) {
        // Returns the storage's data for the packed section, which may be null.
        return this.lightEngine.getSectionData(pSectionPos.pack());
    }

    @Override
    public int getWeight(BlockPos pPos) {
        return this.lightEngine.getSectionLevel(pPos.asLong());
    }

    @Override
    public void markSection(PackedSectionPos pSectionPos, boolean pHasSectionData) {
        this.lightEngine.updateSectionFlag(pSectionPos.pack(), pHasSectionData);
    }
}
