package com.prisavo.client;

/**
 * What blocks that collect precipitation (PrecipitationCropBlock) share: whether a fall of
 * precipitation reaches the block this time. Rain and snow each reach it with its own chance, so
 * the block fills slowly while it rains or snows; no precipitation never does.
 */
public final class PrecipitationBlock {
    /** Chance that rain reaches the block on a precipitation tick (plain value). */
    private static final float RAIN_CHANCE = 0.05F;
    /** Chance that snow reaches the block on a precipitation tick (plain value). */
    private static final float SNOW_CHANCE = 0.1F;

    private PrecipitationBlock() {
    }

    public static boolean shouldSpawnPrecipitation(Level level, Precipitation precipitation) {
        if (precipitation == Precipitation.RAIN) {
            return level.random.nextFloat() < RAIN_CHANCE;
        } else if (precipitation == Precipitation.SNOW) {
            return level.random.nextFloat() < SNOW_CHANCE;
        }
        return false;
    }
}
