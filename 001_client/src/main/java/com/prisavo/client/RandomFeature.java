/*
 * Places one entry chosen uniformly from a FeatureList, taking the random source, level, position
 * and generator from the GenerationContext.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.function.Supplier;

public final class RandomFeature extends FeatureBase {
    public RandomFeature(Codec codec) {
        super(codec);
    }

    // Picks one of the configured features at random and tries to place it.
    @Override
    public boolean place(GenerationContext context) {
        Random random = context.getRandom();
        FeatureList featureList = (FeatureList)context.getConfig();
        StreamSource level = context.getLevel();
        BlockPos pos = context.getPosition();
        ChunkGenerator generator = context.getSettings();
        // nextInt(size) yields an index from 0 to size-1, so with three features each is chosen
        // about one time in three; an empty list makes nextInt throw.
        int featureId = random.nextInt(featureList.features.size());
        // Each list element is a Supplier that is resolved only now, and the result of this single
        // placement attempt is returned unchanged.
        return ((PlacedFeatureEntry)((Supplier)featureList.features.get(featureId)).get()).tryPlace(level, generator, random, pos);
    }
}
