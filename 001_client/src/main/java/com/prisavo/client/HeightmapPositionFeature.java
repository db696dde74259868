/*
 * Turns one origin into at most one position: the height from the config's heightmap at the
 * origin's column, kept only when it exceeds the context's size.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.Stream;

public final class HeightmapPositionFeature extends Feature2 {
    public HeightmapPositionFeature(Codec codec) {
        super(codec);
    }

    @Override // com.prisavo.client.Feature2
    public Stream getPositions(DecorationContext reader, Random random, Defaults config, BlockPos origin) {
        return findPositions(reader, random, (HeightmapHolder) config, origin);
    }

    public Stream findPositions(DecorationContext reader, Random random, HeightmapHolder config, BlockPos origin) {
        int x = origin.getX();
        int z = origin.getZ();
        int y = reader.lookup(config.heightmap, x, z);
        // For example, a lookup of 70 with getSize 63 yields (x, 70, z), while 63 or less yields
        // an empty stream.
        if (y > reader.getSize()) {
            return Stream.of(new BlockPos(x, y, z));
        }
        return Stream.of(new BlockPos[0]);
    }
}
