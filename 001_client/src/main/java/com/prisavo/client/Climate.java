package com.prisavo.client;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

/**
 * The weather of a biome: what falls when it rains, its base temperature and how the
 * temperature varies over the ground, and its downfall.
 */
public final class Climate {
    private static final Codec PRECIPITATION_CODEC = Codec.STRING.xmap((name) -> Precipitation.valueOf(name.toUpperCase(Locale.ROOT)), (precipitation) -> precipitation.name().toLowerCase(Locale.ROOT));
    public static final MapCodec CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(
            PRECIPITATION_CODEC.fieldOf("precipitation").forGetter((climate) -> ((Climate)climate).precipitation),
            Codec.FLOAT.fieldOf("temperature").forGetter((climate) -> ((Climate)climate).temperature),
            TemperatureCategory.CODEC.fieldOf("temperature_modifier").orElse(TemperatureCategory.NONE).forGetter((climate) -> ((Climate)climate).temperatureNoise),
            Codec.FLOAT.fieldOf("downfall").forGetter((climate) -> ((Climate)climate).downfall))
            .apply(instance, (Function4<Precipitation, Float, TemperatureCategory, Float, Climate>) Climate::new));
    public final Precipitation precipitation;
    public final float temperature;
    public final TemperatureCategory temperatureNoise;
    public final float downfall;

    public Climate(Precipitation precipitation, float temperature, TemperatureCategory temperatureNoise, float downfall) {
        this.precipitation = precipitation;
        this.temperature = temperature;
        this.temperatureNoise = temperatureNoise;
        this.downfall = downfall;
    }
}
