/*
 * Lookup table from a Direction3 ordinal to case numbers 1 to 6 in the order DOWN, UP, NORTH,
 * SOUTH, WEST, EAST, filled once at class load. Unset entries stay 0, and each assignment catches
 * its own NoSuchFieldError, so a missing constant leaves only its entry at 0.
 */
package com.prisavo.client;

public final class FacingSwitchMap2 {
	public static final int[] facingMap;

	static {
		facingMap = new int[Direction3.values().length];

		try {
			facingMap[Direction3.DOWN.ordinal()] = 1;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			facingMap[Direction3.UP.ordinal()] = 2;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			facingMap[Direction3.NORTH.ordinal()] = 3;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			facingMap[Direction3.SOUTH.ordinal()] = 4;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			facingMap[Direction3.WEST.ordinal()] = 5;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			facingMap[Direction3.EAST.ordinal()] = 6;
		} catch (final NoSuchFieldError e) {
			;
		}
	}
}
