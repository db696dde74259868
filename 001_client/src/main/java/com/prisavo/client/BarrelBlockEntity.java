package com.prisavo.client;

/**
 * The block entity a barrel holds: the barrel's container, the ContainerBlockEntity its block
 * (FacingWaterloggedBlock) makes, under the name the BARREL type builds.
 */
public final class BarrelBlockEntity extends ContainerBlockEntity {
    public BarrelBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}
