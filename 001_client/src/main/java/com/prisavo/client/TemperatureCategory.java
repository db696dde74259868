package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * How a biome's base temperature varies over the ground before the height drop of
 * Biome.computeTemperature. NONE keeps the base temperature everywhere. The callers also name
 * FROZEN (BiomeFactory, frozen oceans), but give no variation for it; that game value is left
 * missing rather than made up.
 */
public enum TemperatureCategory implements StringRepresentable {
    NONE;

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
