/*
 * A structure processor that leaves every block unchanged, because processBlock returns the
 * current block info as is. It is a singleton: its unit codec always decodes to INSTANCE, and it
 * reports type NOP.
 */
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
    public StructureBlockInfo processBlock(BlockAccess level, BlockPos origin, BlockPos pos, StructureBlockInfo original, StructureBlockInfo current, SettingsBuilder settings) {
        return current;
    }

    @Override
    public StructureProcessorType getType() {
        return StructureProcessorType.NOP;
    }
}
