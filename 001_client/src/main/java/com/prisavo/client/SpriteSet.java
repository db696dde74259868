package com.prisavo.client;

import java.util.Random;

public interface SpriteSet {
	AtlasSprite createFromCoords(int x, int y);

	AtlasSprite createFromRandom(Random rand);

	/**
	 * The particles' name for createFromCoords: the sprite for an age out of a lifetime.
	 */
	default AtlasSprite get(int age, int lifetime) {
		return this.createFromCoords(age, lifetime);
	}
}
