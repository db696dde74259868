package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * A kind of int provider, with the codec its providers are read and written with.
 */
public interface IntProviderType {
    /**
     * One fixed value.
     */
    IntProviderType CONSTANT = () -> IntegerCount.CODEC;

    /**
     * Evenly from a minimum to a maximum.
     */
    IntProviderType UNIFORM = () -> ThresholdConfig.CODEC;

    Codec codec();
}
