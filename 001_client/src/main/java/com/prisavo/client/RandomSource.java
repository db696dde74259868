package com.prisavo.client;

/**
 * The sprite set of a particle under the name its pickers and factories use: everything it offers
 * comes from SpriteSet (a sprite for an age out of a lifetime, or a random one).
 */
public interface RandomSource extends SpriteSet {
}
