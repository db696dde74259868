package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public abstract class RepeatingPlacement extends Feature2 {

    public abstract int getFoliageHeight(Random random, Defaults treeFeatureConfiguration, BlockPos blockPos);

    public RepeatingPlacement(Codec codec){
        super(codec);
    }

    @Override
    public Stream getPositions(DecorationContext level, Random random, Defaults config, BlockPos blockPos) {
        // Yields the same blockPos once per unit of foliage height; a height of zero or less gives
        // an empty stream.
        return IntStream.range(0, getFoliageHeight(random, config, blockPos)).mapToObj(index -> {
            return blockPos;
        });
    }
}
