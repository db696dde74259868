package com.prisavo.client;

import javax.annotation.Nullable;

public final class StructureBlockInfo {
    public final BlockPos pos;
    public final BlockState settings;
    public final CompoundTag block;
    public StructureBlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {
        this.pos = pos;
        this.settings = state;
        this.block = nbt;
    }

    @Override
    public String toString() {
        return String.format("<StructureBlockInfo | %s | %s | %s>", this.pos, this.settings, this.block);
    }
}
