package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.Stream;

public final class RandomPositionFeature
extends Feature2<UnitSingleton> {
    public RandomPositionFeature(Codec<UnitSingleton> codec) {
        super(codec);
    }

    @Override
    public Stream<BlockPos> getPositions(DecorationContext context, Random random, Defaults config, BlockPos chunkPos) {
        return this.getPositions(context, random, (UnitSingleton) config, chunkPos);
    }

    public Stream<BlockPos> getPositions(DecorationContext context, Random random, UnitSingleton unitSingleton, BlockPos chunkPos) {
        int randomX = random.nextInt(16) + chunkPos.getX();
        int randomZ = random.nextInt(16) + chunkPos.getZ();
        return Stream.of(new BlockPos(randomX, chunkPos.getY(), randomZ));
    }
}
