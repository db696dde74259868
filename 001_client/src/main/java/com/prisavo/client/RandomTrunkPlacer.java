/*
 * Takes a base trunk height and returns it raised by a random amount, with applyValue casting the
 * generic settings to UnitSingleton before delegating.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class RandomTrunkPlacer extends SingleValueModifier {

	public RandomTrunkPlacer(Codec codec) {
		super(codec);
	}

	@Override
	public int applyValue(DecorationContext storage, Random rand, Defaults settings, int trunkHeight) {
		return this.computeTrunkHeight(storage, rand, (UnitSingleton) settings, trunkHeight);
	}
	
	public int computeTrunkHeight(DecorationContext storage, Random rand, UnitSingleton settings, int trunkHeight) {
		// Adds 3 to 9: a base of 5 gives 8 through 14.
		return trunkHeight + 3 + rand.nextInt(7);
	}

}
