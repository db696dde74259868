package com.prisavo.client;

/**
 * The sprite set of a particle under the name its pickers and factories use: everything it offers
 * comes from BiomeFactory2 (a sprite for an age out of a lifetime, or a random one).
 */
public interface RandomSource extends BiomeFactory2 {
}
