package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.function.Function;
import java.util.function.Predicate;

/**
 * A kind of world generation feature. Each kind reads its configuration through its own codec and
 * places itself from a {@link GenerationContext}.
 */
public abstract class FeatureBase<C> {
    /**
     * The kind that places another configured feature at every position a placement yields.
     */
    public static final FeatureBase placedType = new AnyPlacement(PlacedFeature2.CODEC);
    private final Codec<PlacedFeatureEntry> configuredCodec;

    public FeatureBase(Codec<C> codec) {
        // A configured feature is written as its configuration under "config".
        this.configuredCodec = codec.fieldOf("config").xmap(config -> new PlacedFeatureEntry(this, (DefaultedElements) config), entry -> (C) entry.children).codec();
    }

    public Codec<PlacedFeatureEntry> codec() {
        return this.configuredCodec;
    }

    public PlacedFeatureEntry wrap(C config) {
        return new PlacedFeatureEntry(this, (DefaultedElements) config);
    }

    public abstract boolean place(GenerationContext<C> context);

    protected void setBlock(WorldAccessor2 level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state, 3);
    }

    /**
     * Sets the state only where the state there now passes the test.
     */
    protected void setBlock(WorldAccessor2 level, BlockPos pos, BlockState state, Predicate test) {
        if (test.test(level.getSnapshot(pos))) {
            level.setBlock(pos, state, 2);
        }
    }

    /**
     * Has the chunk update the block's shape against its neighbours once they exist.
     */
    protected void markForPostProcessing(WorldAccessor2 level, BlockPos pos) {
        level.getChunkAt(pos).markForPostProcessing(pos);
    }

    /**
     * Marks the block and its six neighbours, so each gets its shape updated against the new block.
     */
    protected void updateNeighbours(WorldAccessor2 level, BlockPos pos) {
        this.markForPostProcessing(level, pos);
        for (Direction3 direction : Direction3.values()) {
            this.markForPostProcessing(level, pos.offset(direction));
        }
    }

    /**
     * Sets the state only where the present state passes the predicate.
     */
    protected void placeIfMatching(WorldAccessor2 level, BlockPos pos, BlockState state, Predicate predicate) {
        if (predicate.test(level.getBlockState(pos))) {
            level.setBlock(pos, state, 2);
        }
    }

    public static boolean isDirt(BlockState state) {
        return state.isInTag(BlockTags.DIRT);
    }

    public static boolean isStone(BlockState state) {
        return state.isInTag(BlockTags.STONE_VARIANT);
    }

    public static boolean isGround(BlockState state) {
        return isDirt(state) || isStone(state);
    }

    /**
     * Whether any of the six neighbours of the position is air.
     */
    public static boolean isExposed(Function<BlockPos, BlockState> getBlockState, BlockPos pos) {
        for (Direction3 direction : Direction3.values()) {
            if (getBlockState.apply(pos.offset(direction)).isAir()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAir(PoiManager level, BlockPos pos) {
        return level.hasPoiInRange(pos, (Predicate<BlockState>) BlockState::isAir);
    }

    /**
     * A block can go where there is air now.
     */
    public static boolean canPlace(PoiManager level, BlockPos pos) {
        return isAir(level, pos);
    }

    public static boolean isSolid(PoiManager level, BlockPos pos) {
        return level.hasPoiInRange(pos, (Predicate<BlockState>) state -> !state.isAir() && !state.isLiquid());
    }

    public static boolean isPlaceableState(BlockState state) {
        return isDirt(state);
    }

    /**
     * Matches every state that is not in the given block tag.
     */
    public static Predicate<BlockState> predicateFor(ResourceLocation tag) {
        PickableSet blocks = BlockTags.blockTagGroup.getCurrent().lookup(tag);
        return state -> !state.isInTag(blocks);
    }
}
