package com.prisavo.client;

/**
 * A block that can be primed: priming puts a lit charge, a fused bomb entity, at the block's
 * centre. An unstable one is flagged by UNSTABLE, and its loot drops it only while stable.
 */
public class TntBlock extends CustomBlock {
    public static final BooleanProperty UNSTABLE = BooleanProperty.create("unstable");

    public TntBlock(BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(this.defaultBlockState().withProperty(UNSTABLE, false));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(UNSTABLE);
    }

    /**
     * Puts a fused bomb with no owner at the centre of the block; nothing happens on the client.
     */
    public static void prime(Level level, BlockPos pos) {
        if (!level.isClientSide) {
            level.addFreshEntity(new FusedBomb(level, (double) pos.getX() + 0.5D, pos.getY(), (double) pos.getZ() + 0.5D, null));
        }
    }
}
