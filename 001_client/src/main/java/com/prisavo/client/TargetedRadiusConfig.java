/*
 * Holds a block state, a radius provider, a half height and a list of target states, which CODEC
 * decodes and encodes.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public final class TargetedRadiusConfig implements DefaultedElements {

    /**
     * Fields decode in group order straight into the constructor, so that order must match its
     * parameters. A radius provider outside 0 to 8 or a half_height outside 0 to 4 fails decoding.
     */
    public static final Codec<TargetedRadiusConfig> CODEC = RecordCodecBuilder.create(i -> i.group(
    		BlockState.CODEC.fieldOf("state").forGetter(c -> c.state),
    		IntProvider.createBoundedCodec(0, 8).fieldOf("radius").forGetter(c -> c.radius),
            Codec.intRange(0, 4).fieldOf("half_height").forGetter(c -> c.halfHeight),
            BlockState.CODEC.listOf().fieldOf("targets").forGetter(c -> c.targets)
            ).apply(i, TargetedRadiusConfig::new));

    public final int halfHeight;
    public final BlockState state;
    public final IntProvider radius;
    public final List targets;

    public TargetedRadiusConfig(BlockState state, IntProvider radius, int halfHeight, List targets) {
        this.state = state;
        this.radius = radius;
        this.halfHeight = halfHeight;
        this.targets = targets;
    }
}
