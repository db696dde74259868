package com.prisavo.client;

/**
 * A head standing on the ground, turned to one of 16 rotations. It keeps a block entity that
 * holds the head's owner.
 */
public class StandingSignBlock extends AbstractTileBlock {
    public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION;
    private final HeadType type;

    public StandingSignBlock(HeadType type, BlockBehaviour properties) {
        super(properties.properties);
        this.type = type;
        this.setDefaultState(this.stateDefinition.any().withProperty(ROTATION, 0));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(ROTATION);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SkullBlockEntity(pos, state);
    }
}
