/*
 * Height-provider type that builds a 2x2 column. placeFeatures first calls placeIfEmpty on the
 * four cells below origin, then stacks the column posCount levels high with a single block on the
 * top level, and returns one LevelSlot directly above it. CODEC13 builds instances from three
 * integers that go unchanged to the HeightProvider constructor.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

public class TripleCoordFeature extends HeightProvider {
    public static final Codec CODEC13 = RecordCodecBuilder.create((instance) -> {
        // The three decoded values arrive as Integer in the order baseHeight, heightRandA,
        // heightRandB and are unboxed for the constructor.
        return heightCodecGroup(instance).apply(instance, (Function3) (baseHeight, heightRandA, heightRandB) -> {
            return new TripleCoordFeature(((Integer) baseHeight).intValue(), ((Integer) heightRandA).intValue(), ((Integer) heightRandB).intValue());
        });
    });

    /**
     * Places a block at a particular vec3i relative to the origin.
     */
    private static void placeStep(PoiManager level, BiConsumer placer, Random random, MutableVec3 vec3, TreeConfig posConfig, BlockPos origin, int x, int y, int z) {
        // placeFeatures shares one vec3 across every step, so each call overwrites it with origin
        // and these offsets just before placeIfValid uses it.
        vec3.addInts(origin, x, y, z);
        placeIfValid(level, placer, random, vec3, posConfig);
    }

    @Override
    public HeightProviderType getType() {
        return HeightProviderType.TRIPLE_COORD;
    }

    public TripleCoordFeature(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }


    @Override
    public List placeFeatures(PoiManager level, BiConsumer placer, Random random, int posCount, BlockPos origin, TreeConfig config) {
        // start lies one below origin; together with its east, south and south-east neighbours it
        // forms the footprint under the column.
        BlockPos start = origin.down();
        placeIfEmpty(level, placer, random, start, config);
        placeIfEmpty(level, placer, random, start.east(), config);
        placeIfEmpty(level, placer, random, start.south(), config);
        placeIfEmpty(level, placer, random, start.south().east(), config);
        MutableVec3 vec3i = new MutableVec3();

        for(int j = 0; j < posCount; ++j) {
            placeStep(level, placer, random, vec3i, config, origin, 0, j, 0);
            // The last level gets only the (0, j, 0) cell. With posCount 3, levels 0 and 1 receive
            // four cells each and level 2 receives one, so there are 9 placements. With posCount 0
            // only the footprint is placed.
            if (j < posCount - 1) {
                placeStep(level, placer, random, vec3i, config, origin, 1, j, 0);
                placeStep(level, placer, random, vec3i, config, origin, 1, j, 1);
                placeStep(level, placer, random, vec3i, config, origin, 0, j, 1);
            }
        }

        // The slot sits posCount above origin, just over the single top block.
        return ImmutableList.of(new LevelSlot(origin.up(posCount), 0, true));
    }
}
