package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * The settings of a placement that works from one height: the height provider it samples each
 * time (CountFeature, SurfacePlacer). ExpressionFactory wraps its comparisons in one.
 */
public final class HeightConfig implements Defaults, DefaultedElements {
    public static final Codec<HeightConfig> CODEC = RandomPicker2.CODEC.fieldOf("height").xmap(HeightConfig::new, config -> config.height).codec();
    public final RandomPicker2 height;

    public HeightConfig(RandomPicker2 height) {
        this.height = height;
    }
}
