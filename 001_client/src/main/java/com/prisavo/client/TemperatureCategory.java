package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * How a biome's base temperature varies over the ground before the height drop of
 * Biome.computeTemperature (Climate keeps it as its temperature noise). NONE keeps the base
 * temperature everywhere. FROZEN, set by BiomeFactory for frozen oceans, moves the base
 * temperature up and down with Biome.largeNoise, which nothing else samples, so the 0.15 cold line
 * that Biome.isColdAt and isSnowySpot read falls in patches: ice in some spots, open water in
 * others.
 */
public enum TemperatureCategory implements StringRepresentable {
    NONE,
    FROZEN;

    public static final Codec<TemperatureCategory> CODEC = StringRepresentable.createEnumCodec(TemperatureCategory::values, TemperatureCategory::byName);

    /**
     * Null for an unknown name.
     */
    public static TemperatureCategory byName(String name) {
        for (TemperatureCategory category : values()) {
            if (category.getSerializedName().equals(name)) {
                return category;
            }
        }
        return null;
    }

    /**
     * The temperature at pos, from the biome's base temperature.
     */
    public float temperatureAt(BlockPos pos, float baseTemperature) {
        if (this == FROZEN) {
            // Plain values (the code gives none): patches about 32 blocks across, and up to about
            // 0.25 above or below the base temperature.
            double variation = Biome.largeNoise.sampleOctaves((double) pos.getX() / 32.0D, (double) pos.getZ() / 32.0D, false);
            return baseTemperature + (float) variation * 0.25F;
        }
        return baseTemperature;
    }

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
