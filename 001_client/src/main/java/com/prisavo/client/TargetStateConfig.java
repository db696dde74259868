/*
 * Immutable config pairing a target block state, a replacement state and a radius provider,
 * decoded and encoded through CODEC from the fields target, state and radius.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class TargetStateConfig implements DefaultedElements {
    public static final Codec CODEC = RecordCodecBuilder.create(instance -> {
        return instance.group(BlockState.CODEC.fieldOf("target").forGetter(config -> {
            return ((TargetStateConfig) config).target;
        }), BlockState.CODEC.fieldOf("state").forGetter(config2 -> {
            return ((TargetStateConfig) config2).state;
        }), IntProvider.createBoundedCodec(0, 12).fieldOf("radius").forGetter(config3 -> {
            return ((TargetStateConfig) config3).radius;
        })).apply(instance, (Function3) (given0, given1, given2) -> {
            return new TargetStateConfig((BlockState) given0, (BlockState) given1, (IntProvider) given2);
        });
    });
    public final BlockState state;
    public final BlockState target;
    private final IntProvider radius;

    public IntProvider getRadius() {
        return this.radius;
    }

    public TargetStateConfig(BlockState target, BlockState state, IntProvider radius) {
        this.target = target;
        this.state = state;
        this.radius = radius;
    }
}
