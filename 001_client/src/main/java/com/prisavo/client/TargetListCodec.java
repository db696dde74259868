package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/**
 * Config of ReplaceBlockFeature: the targets tried in order, each a test and the state it puts in
 * place of a block that passes it.
 */
public final class TargetListCodec implements DefaultedElements {
    public static final Codec<TargetListCodec> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.list(StateTarget.CODEC).fieldOf("targets").forGetter((TargetListCodec config) -> config.targets)
    ).apply(instance, TargetListCodec::new));
    public final List<StateTarget> targets;

    public TargetListCodec(List<StateTarget> targets) {
        this.targets = targets;
    }
}
