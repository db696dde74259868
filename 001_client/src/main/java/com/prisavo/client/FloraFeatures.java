package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

/**
 * The flora a fertile block grows over itself (MobSpawnRule places feature one block above
 * itself): the configured plant is put on free cells around the origin, one layer up or down at
 * most, wherever it can stand.
 */
public final class FloraFeatures extends FeatureBase<FloraFeatureConfig> {
    public static final FloraFeatures feature = new FloraFeatures(FloraFeatureConfig.CODEC);

    public FloraFeatures(Codec<FloraFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean place(GenerationContext<FloraFeatureConfig> context) {
        FloraFeatureConfig config = context.getConfig();
        StreamSource level = context.getLevel();
        Random random = context.getRandom();
        BlockPos origin = context.getPosition();
        int placed = 0;
        for (int i = 0; i < config.tries; ++i) {
            // Two draws each way weight the offsets toward the origin, as PatchFeature3 strays.
            BlockPos pos = origin.offset(random.nextInt(config.spread + 1) - random.nextInt(config.spread + 1), random.nextInt(3) - 1, random.nextInt(config.spread + 1) - random.nextInt(config.spread + 1));
            if (level.isAir(pos) && config.state.canSurvive(level, pos)) {
                this.setBlock(level, pos, config.state);
                ++placed;
            }
        }
        // True when at least one plant was put down.
        return placed > 0;
    }
}
