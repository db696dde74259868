package com.prisavo.client;

/**
 * A plant that grows in one direction from the block it hangs on or stands on. It is made of a
 * growing tip (the solid state) and the body behind it (the alternate type); each part stays only
 * while the block behind it is a part of the same plant or has a sturdy face towards it.
 */
public abstract class DirectionalBlock extends CustomBlock {
    public final Direction3 direction;
    public final boolean requiresSupport;
    private final VoxelShape shape;

    public DirectionalBlock(BlockBehaviour properties, Direction3 direction, VoxelShape shape, boolean requiresSupport) {
        super(properties.properties);
        this.direction = direction;
        this.shape = shape;
        this.requiresSupport = requiresSupport;
    }

    /**
     * The same plant, made straight from a properties builder (the subclasses declared with one).
     */
    public DirectionalBlock(BehaviorBuilder properties, Direction3 direction, VoxelShape shape, boolean requiresSupport) {
        super(properties);
        this.direction = direction;
        this.shape = shape;
        this.requiresSupport = requiresSupport;
    }

    /**
     * The growing tip of this plant.
     */
    public abstract AgeBasedBlock getSolidState();

    /**
     * The body part of this plant, behind the tip.
     */
    public abstract CustomBlock getAlternateType();

    /**
     * The state a newly placed tip takes.
     */
    public BlockState getFallbackState(WorldAccessor2 level) {
        return this.defaultBlockState();
    }

    /**
     * Placed against a part of the same plant, a new part becomes body; otherwise it is a tip.
     */
    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        BlockState behind = context.getLevel().getState(context.getBlockPos().offset(this.direction.getOpposite()));
        return !behind.is(this.getSolidState()) && !behind.is(this.getAlternateType()) ? this.getFallbackState(context.getLevel()) : this.getAlternateType().defaultBlockState();
    }

    @Override
    public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
        BlockPos behindPos = pos.offset(this.direction.getOpposite());
        BlockState behind = level.getState(behindPos);
        return behind.is(this.getSolidState()) || behind.is(this.getAlternateType()) || behind.canPlaceDefault(level, behindPos, this.direction);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return this.shape;
    }
}
