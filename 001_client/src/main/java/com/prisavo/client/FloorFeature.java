/*
 * Moves the start position down to the first non-empty block, then hands placement to DiskFeature
 * with a context rebuilt around that position.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class FloorFeature extends DiskFeature {
    @Override
    public boolean place(GenerationContext context) {
        StreamSource level = context.getLevel();
        ChunkGenerator settings = context.getSettings();
        Random random = context.getRandom();
        TargetedRadiusConfig config = (TargetedRadiusConfig) context.getConfig();
        BlockPos pos = context.getPosition();
        // The descent stops two blocks above the minimum build height. With a minimum of -64 and
        // an all-air column it halts at y -62, where the air check below returns false.
        while (level.isEmptyBlock(pos) && pos.getY() > level.getMinBuildHeight() + 2) {
            pos = pos.below();
        }
        // Placement goes ahead only when the stopping block is not air.
        if (level.getBlockState(pos).is(Blocks.AIR)) {
            return false;
        } else {
            return super.place(new GenerationContext(level, settings, random, pos, config));
        }
    }

    public FloorFeature(Codec codec) {
        super(codec);
    }
}
