/*
 * Lookup table from a DyeColor ordinal to a case number, WHITE 1 through BLACK 16, filled once
 * when the class loads. Entries never set stay 0, so a caller switching on colorMap[c.ordinal()]
 * can treat 0 as no match.
 */
package com.prisavo.client;

public final class DyeColorSwitchMap2 {
	/**
	 * Sized by DyeColor.values().length, so every index that ordinal() returns is in range.
	 */
	public static final int[] colorMap;

	static {
		colorMap = new int[DyeColor.values().length];

		// Each assignment has its own try, so a constant missing at run time raises
		// NoSuchFieldError only for that entry. The error is swallowed, that entry stays 0 and the
		// rest still load.
		try {
			colorMap[DyeColor.WHITE.ordinal()] = 1;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.ORANGE.ordinal()] = 2;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.MAGENTA.ordinal()] = 3;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.LIGHT_BLUE.ordinal()] = 4;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.YELLOW.ordinal()] = 5;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.LIME.ordinal()] = 6;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.PINK.ordinal()] = 7;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.GRAY.ordinal()] = 8;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.LIGHT_GRAY.ordinal()] = 9;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.CYAN.ordinal()] = 10;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.PURPLE.ordinal()] = 11;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.BLUE.ordinal()] = 12;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.BROWN.ordinal()] = 13;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.GREEN.ordinal()] = 14;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.RED.ordinal()] = 15;
		} catch (final NoSuchFieldError e) {
			;
		}

		try {
			colorMap[DyeColor.BLACK.ordinal()] = 16;
		} catch (final NoSuchFieldError e) {
			;
		}

	}
}
