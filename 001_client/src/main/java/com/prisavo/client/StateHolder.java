/*
 * Wraps one BlockState so that CODEC can encode it as a record with a single field named state and
 * decode it back.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class StateHolder implements DefaultedElements {
    public static final Codec CODEC = BlockState.CODEC.fieldOf("state").xmap(StateHolder::new, holder -> holder.state).codec();

    public final BlockState state;
    public StateHolder(BlockState state) {
        this.state = state;
    }
}
