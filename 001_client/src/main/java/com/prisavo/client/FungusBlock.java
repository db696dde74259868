package com.prisavo.client;

import java.util.Random;

/**
 * A block with an age property that grows one stage at a time when the light
 * level is high enough, and calls {@link #spreadTo} once it is fully grown.
 */
public final class FungusBlock extends SpreadableBlock {
    public static final int maxStage = 3;
    /**
     * Passed to hasNearbyFungus as the neighbour count that stops spreading in neighborChanged; it
     * is a count, not a probability.
     */
    private static final int growthChance = 2;
    private static final int spreadRange = 4;
    /**
     * tryGrow raises the stage up to maxStage, so maxStage must not exceed this property's highest
     * value.
     */
    public static final IntegerProperty stageProperty = BlockStateProperties.AGE_3;

    public FungusBlock(BehaviorBuilder properties) {
        super(properties);
        // Set after super so stateDefinition exists. New blocks start at stage 0.
        setDefaultState(stateDefinition.any().withProperty(stageProperty, 0));
    }

    /**
     * Adds the stage property to the given {@link StateBuilder}.
     *
     * @param stateManager The state builder to add the properties to.
     */
    @Override
    public void createBlockStateDefinition(StateBuilder stateManager) {
        stateManager.add(stageProperty);
    }

    /**
     * If the changed neighbour is this block and fewer than two blocks of this kind
     * are next to the given position, {@link #spreadTo} is called.
     *
     * @param blockState The reference state.
     * @param a The level holding the block.
     * @param blockPos The origin position.
     * @param block The block of the changed neighbour.
     * @param fromPos The position of the changed neighbour.
     * @param isMoving Passed on to the superclass.
     */
    @Override
    public void neighborChanged(BlockState blockState, Level a, BlockPos blockPos, CustomBlock block, BlockPos fromPos, boolean isMoving) {
        // Spreads only when the changed neighbour is this block and fewer than 2 adjacent are.
        // With one neighbour it spreads; with two it does not.
        if (block.defaultBlockState().isBehaviour(this) && hasNearbyFungus(a, blockPos, growthChance)) {
            spreadTo(blockState, a, blockPos);
        }
        // The superclass runs whether or not spreading happened.
        super.neighborChanged(blockState, a, blockPos, block, fromPos, isMoving);
    }

    /**
     * Returns an empty stack, so picking this block gives no item.
     */
    @Override
    public ItemStack getCloneItem(BestPathSearch a, BlockPos a1, BlockState a2) {
        return ItemStack.EMPTY;
    }

    /**
     * Scheduled ticks run the same logic as random ticks.
     *
     * @param blockState The origin state.
     * @param a The level to tick in.
     * @param blockPos The origin position.
     * @param random The random source.
     */
    @Override
    public void tick(BlockState blockState, ServerLevel a, BlockPos blockPos, Random random) {
        randomTick(blockState, a, blockPos, random);
    }

    /**
     * Tries to grow when a 1/3 roll succeeds or fewer than four blocks of this kind are
     * adjacent, and the light level is high enough. If growing fails or is not tried,
     * another tick is scheduled; if the block spread, adjacent blocks of this kind try
     * to grow too.
     */
    @Override
    public void randomTick(BlockState blockState, ServerLevel a, BlockPos blockPos, Random random) {
        // && binds before ||, so this reschedules on (failed roll and 4+ neighbours), low light,
        // or tryGrow returning false. tryGrow runs only when the first two pass. Light threshold:
        // stage 0, light block 0 needs more than 11; stage 3, light block 1 needs more than 7.
        if (random.nextInt(3) != 0 && !hasNearbyFungus(a, blockPos, spreadRange)
                || a.getLightAt(blockPos) <= 11 - blockState.getValue(stageProperty) - blockState.getLightBlock(a, blockPos)
                || !tryGrow(blockState, a, blockPos)) {
            a.getBlockTicks().scheduleTick(blockPos, this, MathUtils.randomIntOrMin(random, 20, 40));
        } else {
            MutableVec3 mutableBlockPos = new MutableVec3();
            for (Direction3 direction : Direction3.values()) {
                mutableBlockPos.addScaled(blockPos, direction);
                BlockState mutableState = a.getState(mutableBlockPos);
                // A neighbour below maxStage advances one stage and gets its own scheduled tick;
                // one at maxStage spreads instead.
                if (mutableState.isBehaviour(this) && !tryGrow(mutableState, a, mutableBlockPos)) {
                    a.getBlockTicks().scheduleTick(mutableBlockPos, this, MathUtils.randomIntOrMin(random, 20, 40));
                }
            }
        }
    }

    /**
     * Returns false as soon as at least {@code a2} adjacent blocks are of this kind,
     * otherwise true.
     */
    private boolean hasNearbyFungus(BestPathSearch a, BlockPos a1, int a2) {
        // Counting stops as soon as the threshold is reached, so the remaining directions are
        // skipped.
        int i = 0;
        MutableVec3 mutableBlockPos = new MutableVec3();
        for (Direction3 direction : Direction3.values()) {
            mutableBlockPos.addScaled(a1, direction);
            // ++i runs only for matching states, because && short-circuits.
            if (a.getState(mutableBlockPos).isBehaviour(this) && ++i >= a2) { return false; }
        }
        return true;
    }

    /**
     * Increments the growth stage if it is not at its maximum, otherwise spreads this block.
     *
     * @param blockState The reference state.
     * @param a The level to effect.
     * @param blockPos The origin position.
     * @return true if the block was fully grown and spread.
     */
    private boolean tryGrow(BlockState blockState, Level a, BlockPos blockPos) {
        int i;
        if ((i = blockState.getValue(stageProperty)) < maxStage) {
            // Returns false even though the state changed; only spreading counts as success.
            a.setBlock(blockPos, blockState.withProperty(stageProperty, i + 1), 2);
            return false;
        }
        // At maxStage the stage is left unchanged here, and the block spreads.
        spreadTo(blockState, a, blockPos);
        return true;
    }
}
