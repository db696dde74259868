/*
 * Gives SOUTH, NORTH, WEST and EAST the case numbers 1 to 4 and leaves every other Direction3 at
 * 0. Each assignment catches NoSuchFieldError on its own, so a missing constant leaves only its
 * own slot at 0.
 */
package com.prisavo.client;

public final class DirectionSwitchMap {

	// Case numbers for switches over Direction, indexed by ordinal
	public static final int[] DIRECTION = new int[Direction3.values().length];

	static {
		try {
			DIRECTION[Direction3.SOUTH.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			DIRECTION[Direction3.NORTH.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			DIRECTION[Direction3.WEST.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			DIRECTION[Direction3.EAST.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
	}

}
