package com.prisavo.client;

/**
 * The block entity a barrel holds.
 */
public final class BarrelBlockEntity extends BlockEntity {
    public BarrelBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BARREL, pos, state);
    }
}
