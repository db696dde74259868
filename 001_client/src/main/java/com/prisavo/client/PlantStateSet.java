package com.prisavo.client;

import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * The block states of a canopy plant (CanopyTreeFeature3): the block it must stand on, its stem,
 * its cap (hat), the decoration hung on it, and whether it was planted by a player (a planted one
 * grows without the wild decoration and keeps clear of solid blocks). The codec field names are
 * this client's own.
 */
public final class PlantStateSet implements DefaultedElements {
    public static final Codec CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.CODEC.fieldOf("valid_base_block").forGetter(config -> ((PlantStateSet) config).validBaseState),
            BlockState.CODEC.fieldOf("stem_state").forGetter(config -> ((PlantStateSet) config).stemState),
            BlockState.CODEC.fieldOf("hat_state").forGetter(config -> ((PlantStateSet) config).hatState),
            BlockState.CODEC.fieldOf("decor_state").forGetter(config -> ((PlantStateSet) config).decorState),
            Codec.BOOL.fieldOf("planted").orElse(false).forGetter(config -> ((PlantStateSet) config).planted)
    ).apply(instance, (Function5) (base, stem, hat, decor, planted) ->
            new PlantStateSet((BlockState) base, (BlockState) stem, (BlockState) hat, (BlockState) decor, (Boolean) planted)));
    public final BlockState validBaseState;
    public final BlockState stemState;
    public final BlockState hatState;
    public final BlockState decorState;
    public final boolean planted;

    public PlantStateSet(BlockState validBaseState, BlockState stemState, BlockState hatState, BlockState decorState, boolean planted) {
        this.validBaseState = validBaseState;
        this.stemState = stemState;
        this.hatState = hatState;
        this.decorState = decorState;
        this.planted = planted;
    }
}
