package com.prisavo.client;

/**
 * The random state a layer step draws from, and the noise it samples.
 */
public interface IndexedProvider {
    /**
     * Returns a value in [0, bound) and advances the state.
     */
    int resolveId(int bound);

    SimplexNoise createSupplier();
}
