package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Random;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Placement that yields one position for each set bit of a per-column BitSet.
 * Each bit index packs the local x (low 4 bits), local z (next 4 bits) and y (remaining bits).
 */
public final class BitSetPlacement extends Feature2 {

    public BitSetPlacement(Codec codec) {
        super(codec);
    }

    @Override
    public Stream getPositions(DecorationContext scatterer, Random random, Defaults context, BlockPos blockPos) {
        return this.scatterPositions(scatterer, random, (StepConfig) context, blockPos);
    }

    public Stream scatterPositions(DecorationContext scatterer, Random random, StepConfig context, BlockPos blockPos) {
        ColumnPos pos = new ColumnPos(blockPos);
        BitSet columns = scatterer.getBitSet(pos, context.step);
        // length() is one past the highest set bit, so the range stops there; an empty BitSet
        // yields no positions.
        return IntStream.range(0, columns.length())
                .filter(columns::get)
                .mapToObj(i -> {
                    // Example: bit 291 (0x123) gives x = 3, z = 2, y = 1.
                    int x = i & 0xf;
                    int z = i >> 4 & 0xf;
                    // Only x and z are offset by the column origin; y is used as is.
                    int y = i >> 8;
                    return new BlockPos(pos.localX() + x, y, pos.localZ() + z);
                });
    }
}
