/*
 * Block entity of the comparator type that holds one output signal value. The value is written to
 * and read from the saved tag under the key OutputSignal.
 */
package com.prisavo.client;

public final class RedstoneSignalEntity extends BlockEntity {
    private int outputSignal;

    public RedstoneSignalEntity(BlockPos pos, BlockState defaultBlockState) {
        super(BlockEntityType.COMPARATOR, pos, defaultBlockState);
    }

    public int getOutputSignal() {
        return this.outputSignal;
    }

    @Override
    public CompoundTag saveAdditional(CompoundTag tag) {
        // The parent's data is written first, and the same tag is returned so callers can keep
        // adding to it.
        super.saveAdditional(tag);
        tag.putInt("OutputSignal", this.outputSignal);
        return tag;
    }

    public void setOutputSignal(int outputSignal) {
        this.outputSignal = outputSignal;
    }

    @Override
    public void loadAdditional(CompoundTag compoundNBT) {
        super.loadAdditional(compoundNBT);
        this.outputSignal = compoundNBT.getInt("OutputSignal");
    }
}
