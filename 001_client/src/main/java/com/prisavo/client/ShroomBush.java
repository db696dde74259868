/*
 * Small plant block tied to a placed feature that it obtains through a supplier. On a random tick
 * it tries to place that feature at its own position. It accepts support from full blocks,
 * mycelium, podzol or anything the parent accepts, and placement needs the feature config's base
 * block below it.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.function.Supplier;

public final class ShroomBush extends SoilPlant implements Fertile {

    /**
     * An 8×9×8 box, inset 4 pixels from each horizontal side.
     */
    public static final VoxelShape SHAPE = CustomBlock.box(4.0D, 0.0D, 4.0D, 12.0D, 9.0D, 12.0D);
    /**
     * Read on every call rather than once, so each call uses whatever entry the supplier returns
     * at that moment.
     */
    private final Supplier featureSupplier;

    @Override
    public void randomTick(ServerLevel level, Random random, BlockPos pos, BlockState state) {
        PlacedFeatureEntry entry = (PlacedFeatureEntry) this.featureSupplier.get();
        // This method rolls no chance of its own and tries the feature on every call.
        entry.tryPlace(level, level.getChunkManager().getRandomSource(), random, pos);
    }

    @Override
    public boolean isSupportedBy(BlockState state, BestPathSearch level, BlockPos pos) {
        return state.isEntityInBlock(BlockGroups.FULL)
                || state.isBehaviour(Blocks.MYCELIUM) || state.isBehaviour(Blocks.PODZOL) ||
                super.isSupportedBy(state, level, pos);
    }

    @Override
    public boolean canPlace(BestPathSearch getter, BlockPos pos, BlockState state, boolean placer) {
        // The block below must match the feature config's validBaseState. The cast throws
        // ClassCastException if the config is not a PlantStateSet.
        PlacedFeatureEntry entry = (PlacedFeatureEntry) this.featureSupplier.get();
        CustomBlock block = ((PlantStateSet) entry.getConfig()).validBaseState.getBehaviour();
        return getter.getState(pos.down()).isBehaviour(block);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return SHAPE;
    }

    public ShroomBush(BehaviorBuilder properties, Supplier featureSupplier) {
        super(properties);
        this.featureSupplier = featureSupplier;
    }

    @Override
    public boolean canSpread(Level level, Random random, BlockPos pos, BlockState state) {
        // A float below 0.4 passes, so about 40% of calls succeed.
        return random.nextFloat() < SUCCESS_CHANCE;
    }

    private static final double SUCCESS_CHANCE = 0.4;
}
