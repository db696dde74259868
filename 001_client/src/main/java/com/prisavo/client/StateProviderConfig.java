/*
 * Holds one FeatureType and serializes it with a codec that reads and writes it under the field
 * state_provider, wrapping through the constructor and unwrapping the public field.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class StateProviderConfig implements DefaultedElements {
    public static final Codec<StateProviderConfig> CODEC = FeatureType.CODEC.fieldOf("state_provider")
            .xmap(StateProviderConfig::new, (prov) -> prov.stateProvider)
            .codec();
    public final FeatureType stateProvider;

    public StateProviderConfig(FeatureType prov) {
        this.stateProvider = prov;
    }
}
