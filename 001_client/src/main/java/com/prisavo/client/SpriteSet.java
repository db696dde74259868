package com.prisavo.client;

import java.util.Random;

public interface SpriteSet {
	ExtraPoint createFromCoords(int x, int y);

	ExtraPoint createFromRandom(Random rand);

	/**
	 * The particles' name for createFromCoords: the sprite for an age out of a lifetime.
	 */
	default ExtraPoint get(int age, int lifetime) {
		return this.createFromCoords(age, lifetime);
	}
}
