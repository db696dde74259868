/*
 * Computes the light colors and shading brightness of the four corners of one block face, and
 * keeps them in the public colors and brightness arrays. blend samples the four side neighbours
 * around the face. It fills each diagonal from a sampled cell or from the mean of its two sides,
 * then combines these with the face's own light into four corner values. averageColor and
 * blendChannels do the packed-value arithmetic. The results stay in the arrays until the next
 * blend or reset overwrites them.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.BitSet;

public final class AmbientOcclusionColors {
	/**
	 * Packed light per corner, in the slots CornerIndices gives for the face; written by blend and
	 * reset.
	 */
	public final int[] colors = new int[4];
	/**
	 * Shade factor per corner, in the same slots as colors; blend leaves it scaled by the level's
	 * ambient value for the face direction.
	 */
	public final float[] brightness = new float[4];
	/**
	 * Reused for every neighbour lookup in blend; each setFromOffset or setToSum call overwrites
	 * it, so a read of cursor always refers to the most recent set.
	 */
	private MutablePos cursor = new MutablePos();

	/**
	 * Restores the neutral state: full-brightness light on all four corners and a shade factor of
	 * 1.0.
	 */
	public void reset() {
		Arrays.fill(colors, LightTexture.FULL_BRIGHTNESS);
		Arrays.fill(brightness, 1.0F);
	}

	//Averages four packed light values, leaving out the zero ones.
	public static int averageColor(int c0, int c1, int c2, int c3) {
		// Zero inputs add nothing to the sum, so dropping them from the count gives the mean of
		// the nonzero ones.
		int finalColor = c0 + c1 + c2 + c3;
		int averageCount = 4;
		if (c0 == 0) {
			averageCount--;
		}
		if (c1 == 0) {
			averageCount--;
		}
		if (c2 == 0) {
			averageCount--;
		}
		if (c3 == 0) {
			averageCount--;
		}
		switch (averageCount) {
			case 2 -> {
				// Halves both 16-bit halves in one shift; the 0x00FF00FF mask keeps the low byte
				// of each half and clears bits shifted down from above. Example: 0x00F000A0 +
				// 0x00100020 = 0x010000C0, which gives 0x00800060.
				finalColor = (finalColor >> 1) & 16711935;
			}
			// With one nonzero value the sum equals that value, and with none it is 0, so the sum
			// is returned undivided.
			case 1, 0 -> {
				while (true) {
					if (0 == 0) {
						return finalColor;
					}
				}
			}
			case 3 -> {
				// Divides the upper part and the low 16 bits by 3 separately, so a remainder from
				// the upper half cannot spill into the lower one.
				finalColor = finalColor / 3 & 16711680 | ((finalColor & '\uffff') / 3 & '\uffff');
			}
			default -> {
				// Reached only with four nonzero inputs: a shift by 2 divides both halves by 4,
				// and the mask clears bits carried down from the upper half.
				finalColor = (finalColor >> 2) & 16711935;
			}
		}
		return finalColor;
	}

	//Computes the light colors and the shading brightness of the four corners of a face.
	public void blend(LightingLevel level, BlockState state, BlockPos pos, Direction3 direction, float[] shades, BitSet flags, boolean isVanillaModel) {
		// With flag 0 set, sampling is centred on the neighbour across the face instead of on the
		// block itself.
		BlockPos posFrom = flags.get(0) ? pos.offset(direction) : pos;
		FaceLayout faceLayout = FaceLayout.forDirection(direction);
		MutablePos cursor = this.cursor;
		LightUtil shapeCache = BlockModelTessellator.shapeCache;
		//Sample the four neighbours around the face.
		cursor.setFromOffset(posFrom, faceLayout.offsets[0]);
		BlockState state0 = level.getState(cursor);
		int c0 = LightUtil.getCachedLight(state0, level, cursor);
		float l0 = LightUtil.getLightLevel(state0, level, cursor);
		cursor.setFromOffset(posFrom, faceLayout.offsets[1]);
		BlockState state1 = level.getState(cursor);
		int c1 = LightUtil.getCachedLight(state1, level, cursor);
		float l1 = LightUtil.getLightLevel(state1, level, cursor);
		cursor.setFromOffset(posFrom, faceLayout.offsets[2]);
		BlockState state2 = level.getState(cursor);
		int c2 = LightUtil.getCachedLight(state2, level, cursor);
		float l2 = LightUtil.getLightLevel(state2, level, cursor);
		cursor.setFromOffset(posFrom, faceLayout.offsets[3]);
		BlockState state3 = level.getState(cursor);
		int c3 = LightUtil.getCachedLight(state3, level, cursor);
		float l3 = LightUtil.getLightLevel(state3, level, cursor);
		// Each flag is true when its side's state is not solid-render or blocks no light; these
		// flags decide below whether a diagonal cell is looked up.
		boolean b0 = !state0.isSolidRender(level, cursor) || state0.getLightBlock(level, cursor) == 0;
		boolean b1 = !state1.isSolidRender(level, cursor) || state1.getLightBlock(level, cursor) == 0;
		boolean b2 = !state2.isSolidRender(level, cursor) || state2.getLightBlock(level, cursor) == 0;
		boolean b3 = !state3.isSolidRender(level, cursor) || state3.getLightBlock(level, cursor) == 0;
		float l4;
		int c4;
		// When both sides next to a diagonal are blocking, that diagonal is not read: its level
		// and light are the mean of the two sides, and the zero pads make averageColor divide by
		// the count of nonzero side values.
		if (!b2 && !b0) {
			l4 = (l0 + l2) / 2.0F;
			c4 = averageColor(c0, c2, 0, 0);
		} else {
			cursor.setToSum(posFrom, faceLayout.offsets[0], faceLayout.offsets[2]);
			BlockState state4 = level.getState(cursor);
			l4 = LightUtil.getLightLevel(state4, level, cursor);
			c4 = LightUtil.getCachedLight(state4, level, cursor);
		}
		float l5;
		int c5;
		if (!b3 && !b0) {
			l5 = (l0 + l3) / 2.0F;
			c5 = averageColor(c0, c3, 0, 0);
		} else {
			cursor.setToSum(posFrom, faceLayout.offsets[0], faceLayout.offsets[3]);
			BlockState state5 = level.getState(cursor);
			l5 = LightUtil.getLightLevel(state5, level, cursor);
			c5 = LightUtil.getCachedLight(state5, level, cursor);
		}
		float l6;
		int c6;
		if (!b2 && !b1) {
			l6 = (l1 + l2) / 2.0F;
			c6 = averageColor(c1, c2, 0, 0);
		} else {
			cursor.setToSum(posFrom, faceLayout.offsets[1], faceLayout.offsets[2]);
			BlockState state6 = level.getState(cursor);
			l6 = LightUtil.getLightLevel(state6, level, cursor);
			c6 = LightUtil.getCachedLight(state6, level, cursor);
		}
		float l7;
		int c7;
		// Keeps the block's own state, because state is reassigned to the face neighbour below and
		// c8 must first read light at pos.
		BlockState state7 = state;
		if (!b3 && !b1) {
			l7 = (l1 + l3) / 2.0F;
			c7 = averageColor(c1, c3, 0, 0);
		} else {
			cursor.setToSum(posFrom, faceLayout.offsets[1], faceLayout.offsets[3]);
			BlockState state8 = level.getState(cursor);
			l7 = LightUtil.getLightLevel(state8, level, cursor);
			c7 = LightUtil.getCachedLight(state8, level, cursor);
		}
		int c8 = LightUtil.getCachedLight(state7, level, pos);
		cursor.setFromOffset(pos, direction);
		state = level.getState(cursor);
		// c8 takes the face neighbour's light when sampling is offset or that neighbour does not
		// occlude; otherwise the block's own light stays.
		if (flags.get(0) || !state.isOccluding(level, cursor)) {
			c8 = LightUtil.getCachedLight(state, level, cursor);
		}
		float l8;
		// Under flag 0, posFrom is the same cell as the face neighbour; otherwise l8 is read at
		// pos.
		if (flags.get(0)) {
			BlockState sideState = level.getState(posFrom);
			l8 = LightUtil.getLightLevel(sideState, level, posFrom);
		} else {
			BlockState topState = level.getState(pos);
			l8 = LightUtil.getLightLevel(topState, level, pos);
		}
		CornerIndices cornerIdx = CornerIndices.forDirection(direction);
		// Smooth path, taken when flag 1 is set and the layout allows it: every output corner
		// mixes all four corner averages.
		if (flags.get(1) && faceLayout.smooth) {
			// Each ao value is the mean light level of one corner's two sides, its diagonal and
			// the centre sample; for example, 1.0, 0.5, 0.5 and 1.0 give 0.75.
			float aoA = (l3 + l0 + l5 + l8) * 0.25F;
			float aoB = (l2 + l0 + l4 + l8) * 0.25F;
			float aoC = (l2 + l1 + l6 + l8) * 0.25F;
			float aoD = (l3 + l1 + l7 + l8) * 0.25F;
			// Each weight is the product of two shades entries chosen by the layout's index sets;
			// set A feeds corner0, B corner1, C corner2 and D corner3.
			float brightnessA0 = shades[faceLayout.shadeSetA[0].index] * shades[faceLayout.shadeSetA[1].index];
			float brightnessA1 = shades[faceLayout.shadeSetA[2].index] * shades[faceLayout.shadeSetA[3].index];
			float brightnessA2 = shades[faceLayout.shadeSetA[4].index] * shades[faceLayout.shadeSetA[5].index];
			float brightnessA3 = shades[faceLayout.shadeSetA[6].index] * shades[faceLayout.shadeSetA[7].index];
			float brightnessB0 = shades[faceLayout.shadeSetB[0].index] * shades[faceLayout.shadeSetB[1].index];
			float brightnessB1 = shades[faceLayout.shadeSetB[2].index] * shades[faceLayout.shadeSetB[3].index];
			float brightnessB2 = shades[faceLayout.shadeSetB[4].index] * shades[faceLayout.shadeSetB[5].index];
			float brightnessB3 = shades[faceLayout.shadeSetB[6].index] * shades[faceLayout.shadeSetB[7].index];
			float brightnessC0 = shades[faceLayout.shadeSetC[0].index] * shades[faceLayout.shadeSetC[1].index];
			float brightnessC1 = shades[faceLayout.shadeSetC[2].index] * shades[faceLayout.shadeSetC[3].index];
			float brightnessC2 = shades[faceLayout.shadeSetC[4].index] * shades[faceLayout.shadeSetC[5].index];
			float brightnessC3 = shades[faceLayout.shadeSetC[6].index] * shades[faceLayout.shadeSetC[7].index];
			float brightnessD0 = shades[faceLayout.shadeSetD[0].index] * shades[faceLayout.shadeSetD[1].index];
			float brightnessD1 = shades[faceLayout.shadeSetD[2].index] * shades[faceLayout.shadeSetD[3].index];
			float brightnessD2 = shades[faceLayout.shadeSetD[4].index] * shades[faceLayout.shadeSetD[5].index];
			float brightnessD3 = shades[faceLayout.shadeSetD[6].index] * shades[faceLayout.shadeSetD[7].index];
			this.brightness[cornerIdx.corner0] = aoA * brightnessA0 + aoB * brightnessA1 + aoC * brightnessA2 + aoD * brightnessA3;
			this.brightness[cornerIdx.corner1] = aoA * brightnessB0 + aoB * brightnessB1 + aoC * brightnessB2 + aoD * brightnessB3;
			this.brightness[cornerIdx.corner2] = aoA * brightnessC0 + aoB * brightnessC1 + aoC * brightnessC2 + aoD * brightnessC3;
			this.brightness[cornerIdx.corner3] = aoA * brightnessD0 + aoB * brightnessD1 + aoC * brightnessD2 + aoD * brightnessD3;
			// Corner colors use the same four-sample groups as the ao values, with zero samples
			// left out.
			int colorTriA = averageColor(c3, c0, c5, c8);
			int colorTriB = averageColor(c2, c0, c4, c8);
			int colorTriC = averageColor(c2, c1, c6, c8);
			int colorTriD = averageColor(c3, c1, c7, c8);
			// Each color is mixed with the same weights as the brightness of the matching corner.
			this.colors[cornerIdx.corner0] = this.blendChannels(colorTriA, colorTriB, colorTriC, colorTriD, brightnessA0, brightnessA1, brightnessA2, brightnessA3);
			this.colors[cornerIdx.corner1] = this.blendChannels(colorTriA, colorTriB, colorTriC, colorTriD, brightnessB0, brightnessB1, brightnessB2, brightnessB3);
			this.colors[cornerIdx.corner2] = this.blendChannels(colorTriA, colorTriB, colorTriC, colorTriD, brightnessC0, brightnessC1, brightnessC2, brightnessC3);
			this.colors[cornerIdx.corner3] = this.blendChannels(colorTriA, colorTriB, colorTriC, colorTriD, brightnessD0, brightnessD1, brightnessD2, brightnessD3);
		} else {
			// Flat path: each corner takes its own four-sample average, with no weighting across
			// corners.
			float aoA = (l3 + l0 + l5 + l8) * 0.25F;
			float aoB = (l2 + l0 + l4 + l8) * 0.25F;
			float aoC = (l2 + l1 + l6 + l8) * 0.25F;
			float aoD = (l3 + l1 + l7 + l8) * 0.25F;
			this.colors[cornerIdx.corner0] = averageColor(c3, c0, c5, c8);
			this.colors[cornerIdx.corner1] = averageColor(c2, c0, c4, c8);
			this.colors[cornerIdx.corner2] = averageColor(c2, c1, c6, c8);
			this.colors[cornerIdx.corner3] = averageColor(c3, c1, c7, c8);
			this.brightness[cornerIdx.corner0] = aoA;
			this.brightness[cornerIdx.corner1] = aoB;
			this.brightness[cornerIdx.corner2] = aoC;
			this.brightness[cornerIdx.corner3] = aoD;
		}
		// Applied after either path, so both end scaled by the level's ambient factor for this
		// direction and model kind.
		float bias = level.getAmbient(direction, isVanillaModel);
		int i = 0;
		for (int fsize = this.brightness.length; i < fsize; i++) {
			this.brightness[i] *= bias;
		}
	}

	/**
	 * Weighted mix of two byte channels, bits 16 to 23 and bits 0 to 7, from four packed values;
	 * other bits are dropped. Each sum is truncated to int and masked to 8 bits. Example: upper
	 * bytes 200, 100, 100 and 0, each weighted 0.25, give 100.
	 */
	private int blendChannels(int c0, int c1, int c2, int c3, float m0, float m1, float m2, float m3) {
		int dr = (c0 >> 16) & 255;
		int dg = (c1 >> 16) & 255;
		int db = (c2 >> 16) & 255;
		int da = (c3 >> 16) & 255;
		int r = (int)((float)dr * m0 + (float)dg * m1 + (float)db * m2 + (float)da * m3) & 255;
		dr = c0 & 255;
		dg = c1 & 255;
		db = c2 & 255;
		da = c3 & 255;
		int color = (int)((float)dr * m0 + (float)dg * m1 + (float)db * m2 + (float)da * m3) & 255;
		return r << 16 | color;
	}

	/**
	 * The tessellator argument is not kept, so both constructors give the same state, with zeroed
	 * arrays until reset or blend runs.
	 */
	public AmbientOcclusionColors(BlockModelTessellator tessellator) {
	}

	public AmbientOcclusionColors() {
		this(null);
	}
}
