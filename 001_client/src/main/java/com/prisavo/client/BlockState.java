package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class BlockState extends BlockBase implements Marker6 {
    private int cachedMetadataIndex = -1;
    private int cachedStateId = -1;
    public static final Codec<BlockState> CODEC = dispatchCodec(Registries.BLOCK, (Function<CustomBlock, BlockState>) CustomBlock::defaultBlockState).stable();
    private static final AtomicInteger nextUniqueId = new AtomicInteger(0);
    private ResourceLocation cachedKey;
    private int cachedRegistryId = -1;

    @Override
    public BlockState getState() {
        return this;
    }

    /**
     * Returns the registry id of the behaviour, not of the state, cached after the first lookup. A
     * negative value means it has not been looked up yet.
     */
    public int getStateId() {
        if (this.cachedRegistryId < 0) {
            this.cachedRegistryId = Registries.BLOCK.getId(this.getBehaviour());
        }
        return this.cachedRegistryId;
    }

    public BlockState(CustomBlock behaviour, ImmutableMap properties, MapCodec codec) {
        super(behaviour, properties, codec);
    }

    /**
     * A missing index is warned about once and then cached as 0. Later calls return 0 silently.
     */
    public int getMetadataIndex() {
        if (this.cachedMetadataIndex < 0) {
            this.cachedMetadataIndex = ReachCache.indexInContainer(this);
            if (this.cachedMetadataIndex < 0) {
                ClientState.logWarnMessage("Metadata not found, block: " + this.getKey2());
                this.cachedMetadataIndex = 0;
            }
        }
        return this.cachedMetadataIndex;
    }

    public boolean hasCachedFullOcclusion() {
        if (this.stateCache != null && this.stateCache.fullOcclusion) {
            return true;
        }
        return false;
    }

    public boolean hasCachedFullCollisionCube() {
        if (this.stateCache != null && this.stateCache.fullCollisionCube) {
            return true;
        }
        return false;
    }

    /**
     * Assigned lazily from one shared counter starting at 1, so ids follow the order of first
     * calls.
     */
    public int getUniqueId() {
        if (this.cachedStateId < 0) {
            this.cachedStateId = nextUniqueId.incrementAndGet();
        }
        return this.cachedStateId;
    }

    /**
     * World and position are ignored; the result is only the state's light emission level.
     */
    public int getLightBlockLevel(BestPathSearch world, BlockPos pos) {
        return this.getLightEmissionLevel();
    }

    public ResourceLocation getKey2() {
        if (this.cachedKey == null) {
            this.cachedKey = Registries.BLOCK.keyOf(this.getBehaviour());
        }
        return this.cachedKey;
    }

    /**
     * The occlusion shape at pos, as the behaviour gives it with no collision context.
     */
    public VoxelShape getOcclusionShape(BestPathSearch level, BlockPos pos) {
        return this.getBehaviour().getOcclusionShape(this, level, pos, PredicateHolder.always());
    }

    /**
     * Whether the block drops only when mined with the right tool.
     */
    public boolean isCorrectToolForDrops() {
        return this.getBehaviour().requiresCorrectTool;
    }

    /**
     * Whether the block fills its whole cell: the full-opaque test of its collision shape.
     */
    public boolean isOpaqueFullCube(BestPathSearch level, BlockPos pos) {
        return this.isCollisionShapeFullBlock(level, pos);
    }

    /**
     * The renderers' and structure pieces' name for isOpaqueFullCube: a solid, fully opaque block at
     * pos (the face-to-face form with a neighbour state and side is isSolidRender(state, side)).
     */
    public boolean isSolidRender(BestPathSearch level, BlockPos pos) {
        return this.isOpaqueFullCube(level, pos);
    }

    /**
     * The level renderer's name for isSolidRender at the camera's block: the camera stands inside a
     * block that renders as a full opaque cube.
     */
    public boolean shouldRender(BestPathSearch level, BlockPos pos) {
        return this.isSolidRender(level, pos);
    }

    /**
     * Whether the level renderer draws the block at full light, whatever the light around it: the
     * block's last position predicate (the builder's canStop, false unless a block sets it).
     */
    public boolean emissiveRendering(BestPathSearch level, BlockPos pos) {
        return this.isSurvivable(level, pos);
    }

    /**
     * The ambient occlusion's name for isOpaqueFullCube: whether the block hides what lies behind it.
     */
    public boolean isOccluding(BestPathSearch level, BlockPos pos) {
        return this.isOpaqueFullCube(level, pos);
    }

    /**
     * The falling block's name for canSurvive: whether this state may stand at the position it
     * lands on.
     */
    public boolean isFree(BestPathSearch level, BlockPos pos) {
        return this.canSurvive(level, pos);
    }

    /**
     * The features' name for isOpaqueFullCube: a block that fills its cell is kept where a feature
     * would place over it.
     */
    public boolean isOutsideTest(BestPathSearch level, BlockPos pos) {
        return this.isOpaqueFullCube(level, pos);
    }
}
