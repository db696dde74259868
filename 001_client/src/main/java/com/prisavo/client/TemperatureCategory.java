package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * How a biome's base temperature varies over the ground before the height drop of
 * Biome.computeTemperature. NONE keeps the base temperature everywhere. FROZEN is set by
 * BiomeFactory for frozen oceans; the code gives no variation for it, so it keeps the base
 * temperature too and differs from NONE only by its name.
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
        return baseTemperature;
    }

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
