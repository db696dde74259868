/*
 * Base type for world generators, which report blocks to place through a consumer rather than
 * setting them directly. CODEC dispatches on getType and decodes with that type's codec, so each
 * subclass must return the type whose codec produces it.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

public abstract class WorldGenerator {
    public static final Codec CODEC = Registries.WORLD_GENERATOR
            .dispatch(WorldGenerator::getType, WorldGeneratorType::codec);

    /**
     * Each block to place is handed to the consumer as a position and state pair. Random and the
     * two position lists are given to the implementation.
     */
    public abstract void generate(PoiManager world, BiConsumer<BlockPos, BlockState> consumer, Random random, List<BlockPos> list1, List<BlockPos> list2);

    public static void spawnEntry(BiConsumer consumer, BlockPos pos, BooleanProperty property) {
        // Emits the vine's default state with the given property set to true at pos.
        consumer.accept(pos, Blocks.VINE.defaultState().withProperty(property, true));
    }

    /**
     * Used by CODEC to choose the encoder, so the type returned must match the concrete class.
     */
    public abstract WorldGeneratorType getType();
}
