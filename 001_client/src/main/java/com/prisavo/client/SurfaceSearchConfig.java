/*
 * Immutable settings for a surface search: which surface to target and how far to search between
 * floor and ceiling. The codec reads and writes them as the fields "surface" and
 * "floor_to_ceiling_search_range".
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;

public final class SurfaceSearchConfig implements Defaults {
    public final SurfaceType surface;
    public final int floorToCeilingSearchRange;

    public static final Codec CODEC = RecordCodecBuilder.<SurfaceSearchConfig>create(instance -> instance.group(
            SurfaceType.CODEC.fieldOf("surface").forGetter(config -> config.surface),
            Codec.INT.fieldOf("floor_to_ceiling_search_range").forGetter(config -> config.floorToCeilingSearchRange)
    ).apply(instance, (BiFunction<SurfaceType, Integer, SurfaceSearchConfig>) SurfaceSearchConfig::new));

    public SurfaceSearchConfig(SurfaceType surfaceType, int searchRange) {
        surface = surfaceType;
        floorToCeilingSearchRange = searchRange;
    }
}
