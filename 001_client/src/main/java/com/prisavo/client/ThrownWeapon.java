/*
 * Bed block entity that stores a dye color. The color comes from an argument or from the BedBlock
 * behind the block state, and the update packet carries the update tag.
 */
package com.prisavo.client;

public final class ThrownWeapon extends BlockEntity {

    private DyeColor owner;

    public void setOwner(DyeColor color) {
        owner = color;
    }

    public ThrownWeapon(BlockPos pos, BlockState state, DyeColor color) {
        super(BlockEntityType.BED, pos, state);
        owner = color;
    }

    public DyeColor getOwner() {
        return owner;
    }

    public ThrownWeapon(BlockPos pos, BlockState state) {
        super(BlockEntityType.BED, pos, state);
        // Throws ClassCastException unless the state's behaviour is a BedBlock.
        owner = ((BedBlock) state.getBehaviour()).getColor();
    }

    @Override
    public SlotReference getUpdatePacket() {
        return new SlotReference(pos, 11, getUpdateTag());
    }
}
