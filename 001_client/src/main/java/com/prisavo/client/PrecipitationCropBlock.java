/*
 * A crop-like block whose AGE runs from EARLY_STAGE (1) to FULL_STAGE (3). Matching precipitation
 * or performSpread moves it up one step. Decay moves it down, and the block turns to air when AGE
 * would reach zero. AGE also sets the block's height offset and its redstone signal. The
 * constructor starts every new block at stage 1, and createBlockStateDefinition registers AGE so
 * those state lookups work.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.function.Predicate;

public class PrecipitationCropBlock extends AbstractGrowingBlock {
    public static final int EARLY_STAGE = 1;
    public static final int FULL_STAGE = 3;
    public static final Predicate RAIN_PREDICATE = (Predicate<Precipitation>) precipitation -> precipitation == Precipitation.RAIN;
    public static final IntegerProperty AGE = BlockStateProperties.LEVEL_1_3;
    private final Predicate precipitationPredicate;
    public static final Predicate SNOW_PREDICATE = (Predicate<Precipitation>) precipitation -> precipitation == Precipitation.SNOW;
    private static final double GROWTH_MULTIPLIER = 3.0;
    private static final int MAX_AGE = 6;

    @Override
    public void performSpread(BlockState state, Level wold, BlockPos pos, Feature fluid) {
        // isValidGround is true only at FULL_STAGE, so this grows the crop one step and fires the
        // level event only while it is below stage 3.
        if (!this.isValidGround(state)) {
            wold.setBlockAndUpdate(pos, state.withProperty(AGE, state.getValue(AGE) + 1));
            wold.levelEventAt(1047, pos, 0);
        }
    }

    @Override
    public boolean canGrowOn(Feature fluid) {
        // The predicate is compared by reference, so only a block built with the RAIN_PREDICATE
        // instance itself can grow in water.
        return fluid == Fluids.water && this.precipitationPredicate == RAIN_PREDICATE;
    }

    @Override
    public boolean isValidGround(BlockState state) {
        return state.getValue(AGE) == FULL_STAGE;
    }

    @Override
    public double getHeightOffset(BlockState state) {
        // Stage 1 gives (6 + 1 × 3) / 16 = 0.5625, and stage 3 gives 15 / 16 = 0.9375.
        double age = MAX_AGE + ((int) state.getValue(AGE)) * GROWTH_MULTIPLIER;
        return age / 16.0;
    }

    @Override
    public void handlePrecipitation(BlockState state, Level level, BlockPos pos, Precipitation precipitation) {
        // Stage 3 is excluded, so cycling AGE here only ever moves 1 to 2 or 2 to 3.
        if (PrecipitationBlock.shouldSpawnPrecipitation(level, precipitation) && state.getValue(AGE) != FULL_STAGE && this.precipitationPredicate.test(precipitation)) {
            level.setBlockAndUpdate(pos, state.cycleProperty(AGE));
        }
    }

    public void decay(BlockState state, Level world, BlockPos pos) {
        decrementAge(state, world, pos);
    }

    public PrecipitationCropBlock(BehaviorBuilder properties, Predicate precipitationPredicate, Map
            fluids) {

        super(properties, fluids);
        this.precipitationPredicate = precipitationPredicate;
        this.setDefaultState(this.stateDefinition.defaultState().withProperty(AGE, EARLY_STAGE));
    }

    /**
     * For example, stage 3 becomes 2, while stage 1 gives 0 and the block is replaced with air.
     */
    public static void decrementAge(BlockState state, Level world, BlockPos pos) {
        int i = (int) state.getValue(AGE) - 1;
        world.setBlockAndUpdate(pos, i == 0 ? Blocks2.AIR.defaultBlockState() : state.withProperty(AGE, i));
    }

    @Override
    public int getSignal(BlockState state, Level level, BlockPos pos) {
        return state.getValue(AGE);
    }

    @Override
    public void onExplode(BlockState state, Level level, BlockPos pos, Entity controller) {
        // The controller is marked destroyed before isBlockAffected is checked, so it is used up
        // even when the block does not decay.
        if (!level.isClientSide && controller.canAffectBlocks() && this.hasHeadroom(state, pos, controller)) {
            controller.markDestroyed();
            if (controller.isBlockAffected(level, pos)) this.decay(state, level, pos);
        }
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(AGE);
    }
}
