/*
 * Places a configured feature at every position a decorator yields around the origin, and reports
 * whether at least one placement succeeded. The context's level, generator and random source are
 * passed to both the decorator and the resolved feature entry.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

import org.apache.commons.lang3.mutable.MutableBoolean;

public final class AnyPlacement extends FeatureBase {

    public AnyPlacement(Codec arg) {
        super(arg);
    }

    public String toString() {
        // Formats as "< ClassName [key] >", where the key comes from looking this instance up in
        // the feature registry.
        return String.format("< %s [%s] >", this.getClass().getSimpleName(), Registries.FEATURE.keyOf(this));
    }

    @Override
    public boolean place(GenerationContext arg) {
        MutableBoolean flag = new MutableBoolean();
        StreamSource levelReader = arg.getLevel();
        PlacedFeature2 p = (PlacedFeature2)arg.getConfig();
        ChunkGenerator ChunkGenerator = arg.getSettings();
        Random randomsource = arg.getRandom();
        BlockPos blockpos = arg.getPosition();
        // The feature entry is resolved once, before the loop, so every position uses the same
        // entry.
        PlacedFeatureEntry holder = (PlacedFeatureEntry)p.feature.get();

        // forEach tries every position, even after one succeeds. The lambda cannot assign a local,
        // so it records success through the mutable flag.
        p.decorator.getPositions(new DecorationContext(levelReader, ChunkGenerator), randomsource, blockpos).forEach(j -> {
            if (holder.tryPlace(levelReader, ChunkGenerator, randomsource, j)) {
                flag.setTrue();
            }
        });
        return flag.isTrue();

    }
}
