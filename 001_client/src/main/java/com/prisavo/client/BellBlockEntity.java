package com.prisavo.client;

/**
 * The block entity a bell holds; the bell's renderer is registered for its type.
 */
public final class BellBlockEntity extends BlockEntity {
    public BellBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BELL, pos, state);
    }
}
