package com.prisavo.client;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

public final class IdentityCombiner
extends StructureProcessor {
    public static final IdentityCombiner INSTANCE = new IdentityCombiner();
    public static final Codec codec = Codec.unit(() -> INSTANCE);

    private IdentityCombiner() {
    }

    @Override
    @Nullable
    public StructureBlockInfo merge(BlockAccess level, BlockPos origin, BlockPos pos, StructureBlockInfo original, StructureBlockInfo current, SettingsBuilder settings) {
        return current;
    }

    @Override
    public ProcessorType getType() {
        return ProcessorType.NOP;
    }
}
