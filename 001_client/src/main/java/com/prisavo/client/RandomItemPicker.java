/*
 * Picks between two fixed entries on the boolean alone: true gives Features.STRAIGHT and false
 * gives Features.FORKED.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class RandomItemPicker extends AbstractTrunkPlacer {
	@Override
	@Nullable
	public PlacedFeatureEntry planTrunk(Random random, boolean flag) {
		if (flag) {
			return Features.STRAIGHT;
		} else {
			return Features.FORKED;
		}
	}
}
