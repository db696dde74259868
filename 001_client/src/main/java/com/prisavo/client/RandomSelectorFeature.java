/*
 * Feature that picks one of two placed features with equal odds. A random boolean chooses the
 * config's true or false supplier, and the chosen entry's tryPlace result becomes this feature's
 * result.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class RandomSelectorFeature
    extends FeatureBase
{
    @Override
    public boolean place(GenerationContext context) {
        Random random = context.getRandom();
        FeatureChoice featureChoice = (FeatureChoice)context.getConfig();
        StreamSource level = context.getLevel();
        ChunkGenerator generator = context.getSettings();
        BlockPos pos = context.getPosition();

        // The same Random is then passed to tryPlace, so this draw shifts the values the chosen
        // feature sees.
        if (random.nextBoolean()) {
            return ((PlacedFeatureEntry) featureChoice.trueSupplier.get()).tryPlace(level, generator, random, pos);
        }
        return ((PlacedFeatureEntry) featureChoice.falseSupplier.get()).tryPlace(level, generator, random, pos);
    }

    public RandomSelectorFeature(Codec codec) {
        super(codec);
    }

}
