/*
 * World-generation feature that swaps the block at the placement position for a configured state.
 * It tests the config's targets in list order against the current state, and the placement config
 * must be a TargetListCodec.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.List;

public final class ReplaceBlockFeature extends FeatureBase {
    public ReplaceBlockFeature(Codec codec) {
        super(codec);
    }

    @Override
    public boolean place(final GenerationContext featurePlaceContext) {
        final StreamSource worldGenLevel = featurePlaceContext.getLevel();
        final BlockPos blockPos = featurePlaceContext.getPosition();
        // replace the block with the state of the first matching target
        for (final StateTarget entry : ((TargetListCodec)featurePlaceContext.getConfig()).targets) {
            if (entry.target.test(worldGenLevel.getBlockState(blockPos), featurePlaceContext.getRandom())) {
                worldGenLevel.setBlock(blockPos, entry.state, 2);
                break;
            }
        }
        // Reports success even when no target matched and nothing changed.
        return true;
    }
}
