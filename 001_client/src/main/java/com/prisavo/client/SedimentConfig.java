package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * The settings a sediment piece is built with, stored with the piece under "Properties".
 */
public final class SedimentConfig {
    public final boolean singleSediment;
    public final boolean topDecor;
    public final boolean surfaceCap;
    public final boolean enabledRule;
    public final float mossChance;
    public final boolean addConverter;

    public SedimentConfig(boolean singleSediment, boolean topDecor, boolean surfaceCap, boolean enabledRule, float mossChance, boolean addConverter) {
        this.singleSediment = singleSediment;
        this.topDecor = topDecor;
        this.surfaceCap = surfaceCap;
        this.enabledRule = enabledRule;
        this.mossChance = mossChance;
        this.addConverter = addConverter;
    }

    public static final Codec<SedimentConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("single_sediment").forGetter(config -> config.singleSediment),
            Codec.BOOL.fieldOf("top_decor").forGetter(config -> config.topDecor),
            Codec.BOOL.fieldOf("surface_cap").forGetter(config -> config.surfaceCap),
            Codec.BOOL.fieldOf("enabled_rule").forGetter(config -> config.enabledRule),
            Codec.floatRange(0.0F, 1.0F).fieldOf("moss_chance").forGetter(config -> config.mossChance),
            Codec.BOOL.fieldOf("add_converter").forGetter(config -> config.addConverter)).apply(instance, SedimentConfig::new));
}
