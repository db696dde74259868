/*
 * Holds one boolean that CODEC reads from and writes to the "is_beached" field, decoding a missing
 * field as false.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class BeachedState implements DefaultedElements {
    public static final Codec CODEC = Codec.BOOL.fieldOf("is_beached").orElse(false).xmap(BeachedState::new, beached -> beached.beached).codec();

    public final boolean beached;

    public BeachedState(final boolean beached) {
        this.beached = beached;
    }
}
