/*
 * Packs and unpacks 32-bit ARGB colours with 8 bits per channel, and multiplies two colours
 * channel by channel. For example, a red of 255 times a red of 128 gives 255*128/255 = 128.
 */
package com.prisavo.client;

public final class ColorUtil {
	public static int getRed(int argb) {
		return argb >> 16 & 255;
	}

	public static int getGreen(int argb) {
		return argb >> 8 & 255;
	}

	public static int multiply(int color1, int color2) {
		return argb(
				getAlpha(color1) * getAlpha(color2) / 255,
				getRed(color1) * getRed(color2) / 255,
				getGreen(color1) * getGreen(color2) / 255,
				getBlue(color1) * getBlue(color2) / 255
		);
	}

	public static int getAlpha(int argb) {
		// The unsigned shift keeps alpha in 0..255 even when the top bit is set.
		return argb >>> 24;
	}

	/**
	 * Takes each component as 0..255. Nothing is masked, so a larger value spills into the
	 * neighbouring channel.
	 */
	public static int argb(int alpha, int red, int green, int blue) {
		return alpha << 24 | red << 16 | green << 8 | blue;
	}

	public static int getBlue(int argb) {
		return argb & 0x000000FF;
	}
}
