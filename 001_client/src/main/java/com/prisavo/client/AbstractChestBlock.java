package com.prisavo.client;

import java.util.function.Supplier;

/**
 * Base of the chest-like blocks: each names the block entity type it keeps, makes its block
 * entity, and combines itself with a neighbouring half into the result the chest renderer reads
 * (lid openness and light).
 */
public abstract class AbstractChestBlock extends AbstractTileBlock {
    /** The block entity type, looked up late because the types are registered after the blocks. */
    protected final Supplier<BlockEntityType> blockEntityType;

    protected AbstractChestBlock(BehaviorBuilder properties, Supplier<BlockEntityType> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
    }

    /**
     * The result of this chest joined with its other half, if it has one.
     */
    public abstract ResultMapper combine(BlockState state, Level level, BlockPos pos, boolean ignoreBlocked);

    /** Makes the block entity a chest of this kind keeps. */
    @Override
    public abstract BlockEntity createBlockEntity(BlockPos pos, BlockState state);

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return this.createBlockEntity(pos, state);
    }

    /**
     * The ticker for this chest's block entity of the given type, or null for none.
     */
    public abstract QuadAction createStateModifier(Level level, BlockState state, BlockEntityType type);

    @Override
    public QuadAction getTicker(Level level, BlockState state, BlockEntityType type) {
        return this.createStateModifier(level, state, type);
    }
}
