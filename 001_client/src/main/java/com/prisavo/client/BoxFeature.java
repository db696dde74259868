package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.Stream;

public final class BoxFeature extends Feature2< UnitSingleton > {
    public BoxFeature(Codec< UnitSingleton > codec) {
        super(codec);
    }

    @Override
    public Stream< BlockPos > getPositions(DecorationContext worldAccess, Random random, Defaults defaultFeatureConfig, BlockPos blockPos) {
        return this.generateShape(worldAccess, random, (UnitSingleton)defaultFeatureConfig, blockPos);
    }

    public Stream< BlockPos > generateShape(DecorationContext worldAccess, Random random, UnitSingleton defaultFeatureConfig, BlockPos blockPos) {
        // x and z are each offset by 4 to 11 from the origin, and y is unchanged. The stream
        // always holds exactly one position.
        int x = (random.nextInt(8) + 4) + blockPos.getX();
        int z = (random.nextInt(8) + 4) + blockPos.getZ();

        return Stream.of(new BlockPos(x, blockPos.getY(), z));
    }
}
