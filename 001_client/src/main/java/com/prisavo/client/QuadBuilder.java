/*
 * Builds the baked quads for one block face from a set of sprites. An index picks either a mapped
 * whole sprite or a fixed layout of up to four sprite pieces, and makeCornerQuads merges equal
 * neighbouring pieces into halves. Each partial piece comes from makeQuad, which picks a
 * sub-rectangle on a 0-16 grid for its direction. getCachedQuad then reuses a stored copy for that
 * sprite, direction and template, or builds one with copyWithAdjustedUv. The cache returned by
 * QuadCache.getCache is shared, mutable state; when it is null, the template is returned
 * unchanged.
 */
package com.prisavo.client;

import java.util.IdentityHashMap;
import java.util.Map;

public final class QuadBuilder {

	/**
	 * Indices into FaceSpriteSet.sprites. Any fixed-layout case that uses SLOT_4 reads sprites[4],
	 * so it needs at least five sprites or the array access throws.
	 */
	private static final int SLOT_0 = 0;
	private static final int SLOT_1 = 1;
	private static final int SLOT_2 = 2;
	private static final int SLOT_3 = 3;
	private static final int SLOT_4 = 4;


	/**
	 * Covers the whole face with one sprite through QuadCache.getQuads, so rotations play no part
	 * here.
	 */
	private static BakedQuad[] makeSingleQuads(int slot, AtlasSprite[] sprites, BakedQuad template, CompileContext context) {
		return QuadCache.getQuads(sprites[slot], template, context);
	}

	/**
	 * Each half goes through makeQuad on its own, so each is clipped to its own direction's
	 * rectangle; context joins the two into the returned array.
	 */
	private static BakedQuad[] makePairQuads(EightWayDirection dir0, int slot0, EightWayDirection dir1, int slot1, AtlasSprite[] sprites, int rotations, BakedQuad template, CompileContext context) {
		BakedQuad quad0 = makeQuad(sprites[slot0], dir0, rotations, template, context);
		BakedQuad quad1 = makeQuad(sprites[slot1], dir1, rotations, template, context);

		return context.twoArgs(quad0, quad1);
	}

	/**
	 * UP covers u 0-16 and v 0-8, and DOWN covers v 8-16, so the two halves tile the face.
	 */
	private static BakedQuad[] makeVerticalQuads(int topSlot, int bottomSlot, AtlasSprite[] sprites, int rotations, BakedQuad template, CompileContext context) {
		return makePairQuads(EightWayDirection.UP, topSlot, EightWayDirection.DOWN, bottomSlot, sprites, rotations, template, context);
	}

	/**
	 * LEFT covers u 0-8 and RIGHT covers u 8-16.
	 */
	private static BakedQuad[] makeHorizontalQuads(int leftSlot, int rightSlot, AtlasSprite[] sprites, int rotations, BakedQuad template, CompileContext context) {
		return makePairQuads(EightWayDirection.LEFT, leftSlot, EightWayDirection.RIGHT, rightSlot, sprites, rotations, template, context);
	}

	/**
	 * Callers pass one half and the two quarters of the opposite half, so the three pieces tile
	 * the face without overlap.
	 */
	private static BakedQuad[] makeTriangleQuads(EightWayDirection dir0, int slot0, EightWayDirection dir1, int slot1, EightWayDirection dir2, int slot2, AtlasSprite[] sprites, int rotations, BakedQuad template, CompileContext context) {
		BakedQuad quad0 = makeQuad(sprites[slot0], dir0, rotations, template, context);
		BakedQuad quad1 = makeQuad(sprites[slot1], dir1, rotations, template, context);
		BakedQuad quad2 = makeQuad(sprites[slot2], dir2, rotations, template, context);

		return context.threeArgs(quad0, quad1, quad2);
	}

	/**
	 * Each direction here is a quarter of 8 by 8 units, giving four pieces.
	 */
	private static BakedQuad[] makeQuadCorners(EightWayDirection dir0, int slot0, EightWayDirection dir1, int slot1, EightWayDirection dir2, int slot2, EightWayDirection dir3, int slot3, AtlasSprite[] sprites, int rotations, BakedQuad template, CompileContext context) {
		BakedQuad quad0 = makeQuad(sprites[slot0], dir0, rotations, template, context);
		BakedQuad quad1 = makeQuad(sprites[slot1], dir1, rotations, template, context);
		BakedQuad quad2 = makeQuad(sprites[slot2], dir2, rotations, template, context);
		BakedQuad quad3 = makeQuad(sprites[slot3], dir3, rotations, template, context);

		return context.fourArgs(quad0, quad1, quad2, quad3);
	}

	// Merges equal neighbouring corners into halves or a single piece where possible
	private static BakedQuad[] makeCornerQuads(int upLeft, int upRight, int downLeft, int downRight, AtlasSprite[] sprites, int rotations, BakedQuad template, CompileContext context) {
		// Rows are tested before columns, so when all four slots match, the face still comes out
		// as two halves. Example: case 7 passes (3,3,4,4): the top pair matches and the bottom
		// pair matches, giving UP from slot 3 and DOWN from slot 4.
		if (upLeft == upRight) {
			if (downLeft == downRight) {
				return makePairQuads(EightWayDirection.UP, upLeft, EightWayDirection.DOWN, downLeft, sprites, rotations, template, context);
			}
			return makeTriangleQuads(EightWayDirection.UP, upLeft, EightWayDirection.DOWN_LEFT, downLeft, EightWayDirection.DOWN_RIGHT, downRight, sprites, rotations, template, context);
		}
		if (downLeft == downRight) {
			return makeTriangleQuads(EightWayDirection.UP_LEFT, upLeft, EightWayDirection.UP_RIGHT, upRight, EightWayDirection.DOWN, downLeft, sprites, rotations, template, context);
		}
		// Reached only when neither row is uniform. Example: case 6 passes (2,4,2,4); the left
		// column 2=2 and the right column 4=4, giving a LEFT half from slot 2 and a RIGHT half
		// from slot 4.
		if (upLeft == downLeft) {
			if (upRight == downRight) {
				return makePairQuads(EightWayDirection.LEFT, upLeft, EightWayDirection.RIGHT, upRight, sprites, rotations, template, context);
			}
			return makeTriangleQuads(EightWayDirection.LEFT, upLeft, EightWayDirection.UP_RIGHT, upRight, EightWayDirection.DOWN_RIGHT, downRight, sprites, rotations, template, context);
		}
		if (upRight == downRight) {
			return makeTriangleQuads(EightWayDirection.UP_LEFT, upLeft, EightWayDirection.DOWN_LEFT, downLeft, EightWayDirection.RIGHT, upRight, sprites, rotations, template, context);
		}
		// No neighbouring pair matches, as in case 34 (4,1,1,4), so four quarter quads are
		// emitted.
		return makeQuadCorners(EightWayDirection.UP_LEFT, upLeft, EightWayDirection.UP_RIGHT, upRight, EightWayDirection.DOWN_LEFT, downLeft, EightWayDirection.DOWN_RIGHT, downRight, sprites, rotations, template, context);
	}



	// Uses the explicit tile mapping when present, otherwise a fixed layout of corner pieces per index
	public static BakedQuad[] buildQuads(int index, FaceSpriteSet sprite, int rotations, BakedQuad template, CompileContext context) {
		int slot;
		// slot is assigned only once indexMap is non-null and index is in range. A negative mapped
		// slot, or one past the end of sprites, falls through to the fixed layout below.
		if (sprite.indexMap != null && index >= 0 && index < sprite.indexMap.length && (slot = sprite.indexMap[index]) >= 0 && slot < sprite.sprites.length) {
			return makeSingleQuads(slot, sprite.sprites, template, context);
		}

		// Indices without a case, such as 0, negatives or anything above 46, use slot 0 as a whole
		// sprite.
		switch (index) {
			case 1:
				return makeHorizontalQuads(SLOT_0, SLOT_3, sprite.sprites, rotations, template, context);
			case 2:
				return makeSingleQuads(SLOT_3, sprite.sprites, template, context);
			case 3:
				return makeHorizontalQuads(SLOT_3, SLOT_0, sprite.sprites, rotations, template, context);
			case 4:
				return makeCornerQuads(SLOT_0, SLOT_3, SLOT_2, SLOT_4, sprite.sprites, rotations, template, context);
			case 5:
				return makeCornerQuads(SLOT_3, SLOT_0, SLOT_4, SLOT_2, sprite.sprites, rotations, template, context);
			case 6:
				return makeCornerQuads(SLOT_2, SLOT_4, SLOT_2, SLOT_4, sprite.sprites, rotations, template, context);
			case 7:
				return makeCornerQuads(SLOT_3, SLOT_3, SLOT_4, SLOT_4, sprite.sprites, rotations, template, context);
			case 8:
				// Example: (4,1,4,4) has an unequal top row but an equal bottom row, so it becomes
				// UP_LEFT slot 4, UP_RIGHT slot 1 and a DOWN half from slot 4.
				return makeCornerQuads(SLOT_4, SLOT_1, SLOT_4, SLOT_4, sprite.sprites, rotations, template, context);
			case 9:
				return makeCornerQuads(SLOT_4, SLOT_4, SLOT_4, SLOT_1, sprite.sprites, rotations, template, context);
			case 10:
				return makeCornerQuads(SLOT_1, SLOT_4, SLOT_1, SLOT_4, sprite.sprites, rotations, template, context);
			case 11:
				return makeCornerQuads(SLOT_1, SLOT_1, SLOT_4, SLOT_4, sprite.sprites, rotations, template, context);
			case 12:
				return makeVerticalQuads(SLOT_0, SLOT_2, sprite.sprites, rotations, template, context);
			case 13:
				return makeCornerQuads(SLOT_0, SLOT_3, SLOT_2, SLOT_1, sprite.sprites, rotations, template, context);
			case 14:
				return makeVerticalQuads(SLOT_3, SLOT_1, sprite.sprites, rotations, template, context);
			case 15:
				return makeCornerQuads(SLOT_3, SLOT_0, SLOT_1, SLOT_2, sprite.sprites, rotations, template, context);
			case 16:
				return makeCornerQuads(SLOT_2, SLOT_4, SLOT_0, SLOT_3, sprite.sprites, rotations, template, context);
			case 17:
				return makeCornerQuads(SLOT_4, SLOT_2, SLOT_3, SLOT_0, sprite.sprites, rotations, template, context);
			case 18:
				return makeCornerQuads(SLOT_4, SLOT_4, SLOT_3, SLOT_3, sprite.sprites, rotations, template, context);
			case 19:
				return makeCornerQuads(SLOT_4, SLOT_2, SLOT_4, SLOT_2, sprite.sprites, rotations, template, context);
			case 20:
				return makeCornerQuads(SLOT_1, SLOT_4, SLOT_4, SLOT_4, sprite.sprites, rotations, template, context);
			case 21:
				return makeCornerQuads(SLOT_4, SLOT_4, SLOT_1, SLOT_4, sprite.sprites, rotations, template, context);
			case 22:
				return makeCornerQuads(SLOT_4, SLOT_4, SLOT_1, SLOT_1, sprite.sprites, rotations, template, context);
			case 23:
				return makeCornerQuads(SLOT_4, SLOT_1, SLOT_4, SLOT_1, sprite.sprites, rotations, template, context);
			case 24:
				return makeSingleQuads(SLOT_2, sprite.sprites, template, context);
			case 25:
				return makeHorizontalQuads(SLOT_2, SLOT_1, sprite.sprites, rotations, template, context);
			case 26:
				return makeSingleQuads(SLOT_1, sprite.sprites, template, context);
			case 27:
				return makeHorizontalQuads(SLOT_1, SLOT_2, sprite.sprites, rotations, template, context);
			case 28:
				return makeCornerQuads(SLOT_2, SLOT_4, SLOT_2, SLOT_1, sprite.sprites, rotations, template, context);
			case 29:
				return makeCornerQuads(SLOT_3, SLOT_3, SLOT_1, SLOT_4, sprite.sprites, rotations, template, context);
			case 30:
				return makeCornerQuads(SLOT_2, SLOT_1, SLOT_2, SLOT_4, sprite.sprites, rotations, template, context);
			case 31:
				return makeCornerQuads(SLOT_3, SLOT_3, SLOT_4, SLOT_1, sprite.sprites, rotations, template, context);
			case 32:
				return makeCornerQuads(SLOT_1, SLOT_1, SLOT_1, SLOT_4, sprite.sprites, rotations, template, context);
			case 33:
				return makeCornerQuads(SLOT_1, SLOT_1, SLOT_4, SLOT_1, sprite.sprites, rotations, template, context);
			case 34:
				return makeCornerQuads(SLOT_4, SLOT_1, SLOT_1, SLOT_4, sprite.sprites, rotations, template, context);
			case 35:
				return makeCornerQuads(SLOT_1, SLOT_4, SLOT_4, SLOT_1, sprite.sprites, rotations, template, context);
			case 36:
				return makeVerticalQuads(SLOT_2, SLOT_0, sprite.sprites, rotations, template, context);
			case 37:
				return makeCornerQuads(SLOT_2, SLOT_1, SLOT_0, SLOT_3, sprite.sprites, rotations, template, context);
			case 38:
				return makeVerticalQuads(SLOT_1, SLOT_3, sprite.sprites, rotations, template, context);
			case 39:
				return makeCornerQuads(SLOT_1, SLOT_2, SLOT_3, SLOT_0, sprite.sprites, rotations, template, context);
			case 40:
				return makeCornerQuads(SLOT_4, SLOT_1, SLOT_3, SLOT_3, sprite.sprites, rotations, template, context);
			case 41:
				return makeCornerQuads(SLOT_1, SLOT_2, SLOT_4, SLOT_2, sprite.sprites, rotations, template, context);
			case 42:
				return makeCornerQuads(SLOT_1, SLOT_4, SLOT_3, SLOT_3, sprite.sprites, rotations, template, context);
			case 43:
				return makeCornerQuads(SLOT_4, SLOT_2, SLOT_1, SLOT_2, sprite.sprites, rotations, template, context);
			case 44:
				return makeCornerQuads(SLOT_1, SLOT_4, SLOT_1, SLOT_1, sprite.sprites, rotations, template, context);
			case 45:
				return makeCornerQuads(SLOT_4, SLOT_1, SLOT_1, SLOT_1, sprite.sprites, rotations, template, context);
			case 46:
				return makeSingleQuads(SLOT_4, sprite.sprites, template, context);
			default:
				return makeSingleQuads(SLOT_0, sprite.sprites, template, context);
		}
	}


	/**
	 * Works on a clone, so the template's vertex array is never changed. All four vertices are
	 * adjusted, and tint, direction and shade are carried over with the new sprite.
	 */
	private static BakedQuad copyWithAdjustedUv(BakedQuad template, AtlasSprite sprite, int rotations, int uMin, int vMin, int uMax, int vMax) {
		int[] newVertexData = template.getVertexData().clone();
		AtlasSprite old = template.getSprite();

		for (int idx = 0; idx < 4; ++idx) {
			adjustVertexUv(newVertexData, idx, old, sprite, rotations, uMin, vMin, uMax, vMax);
		}

		return new BakedQuad(newVertexData, template.getTintIndex(), template.getDirection(), sprite, template.isShade());
	}

	private static void adjustVertexUv(int[] data, int vertexIndex, AtlasSprite fromSprite, AtlasSprite toSprite, int rotations, int minU, int minV, int maxU, int maxV) {
		// Splits the vertex data evenly into four vertices and turns the vertex number into its
		// start offset. Example: a length of 32 gives a stride of 8, so vertex 2 starts at 16.
		// Ints 0-2 hold the position and ints 4-5 hold the texture coordinates.
		vertexIndex = data.length / 4 * vertexIndex;
		float x = Float.intBitsToFloat(data[vertexIndex + 0]);
		float y = Float.intBitsToFloat(data[vertexIndex + 1]);
		float z = Float.intBitsToFloat(data[vertexIndex + 2]);
		float u = Float.intBitsToFloat(data[vertexIndex + 4]);
		float v = Float.intBitsToFloat(data[vertexIndex + 4 + 1]);
		// Converts u and v to the 0-16 units of the source sprite so they compare directly with
		// the bounds chosen by makeQuad.
		double realU = fromSprite.mapU(u) * 16.0F;
		double realV = fromSprite.mapV(v) * 16.0F;
		float x1, y1;

		// Project the vertex position onto the face plane
		switch (rotations) {
			case 0:
				x1 = x;
				y1 = 1.0f - z;
				break;
			case 1:
				x1 = x;
				y1 = z;
				break;
			case 2:
				x1 = 1.0f - x;
				y1 = 1.0f - y;
				break;
			case 3:
				x1 = x;
				y1 = 1.0f - y;
				break;
			case 4:
				x1 = z;
				y1 = 1.0f - y;
				break;
			case 5:
				x1 = 1.0f - z;
				y1 = 1.0f - y;
				break;
			// A rotations value outside 0-5 returns early and leaves this vertex untouched.
			default: return;
		}

		// Pixels per unit of texture coordinate. Example: a width of 16 over a span of 0.25 gives
		// 64.
		float uRatio = fromSprite.getWidth() / (fromSprite.getMaxU() - fromSprite.getMinU());
		float vRatio = fromSprite.getHeight() / (fromSprite.getMaxV() - fromSprite.getMinV());
		float altRatio = uRatio;
		// With a ratio of 64, multiplier is 4/64 = 0.0625 and each step is 16 × 0.9375 = 15
		// texture units per unit of position.
		float multiplier = 4.0F / Math.max(vRatio, altRatio);
		float uStep = 16.0F * (1.0F - multiplier);
		float vStep = 16.0F * (1.0F - multiplier);
		
		// Clipping the texture coordinate to the bound also moves the position by the same share,
		// so the texture does not stretch. Example: realU 0 with minU 8 and uStep 15 moves x1 by
		// about 0.533.
		if (realU < minU) {
			x1 += (minU - realU) / uStep;
			realU = minU;
		}
		
		if (realU > maxU) {
			x1 -= (realU - maxU) / uStep;
			realU = maxU;
		}
		
		if (realV < minV) {
			y1 += (minV - realV) / vStep;
			realV = minV;
		}
		
		if (realV > maxV) {
			y1 -= (realV - maxV) / vStep;
			realV = maxV;
		}

		// Inverse of the first projection. It writes the clipped plane coordinates back to the
		// same axes, and the third axis keeps the value read at the start.
		switch (rotations) {
			case 0:
				x = x1;
				z = 1.0f - y1;
				break;
			case 1:
				x = x1;
				z = y1;
				break;
			case 2:
				x = 1.0f - x1;
				y = 1.0f - y1;
				break;
			case 3:
				x = x1;
				y = 1.0f - y1;
				break;
			case 4:
				z = x1;
				y = 1.0f - y1;
				break;
			case 5:
				z = 1.0f - x1;
				y = 1.0f - y1;
				break;
			default: return;
		}
		
		// Texture coordinates are mapped onto the target sprite from the clipped 0-16 values, and
		// then the moved position is stored.
		data[vertexIndex + 4] = Float.floatToRawIntBits(toSprite.getU(realU));
		data[vertexIndex + 4 + 1] = Float.floatToRawIntBits(toSprite.getV(realV));

		data[vertexIndex + 0] = Float.floatToRawIntBits(x);
		data[vertexIndex + 1] = Float.floatToRawIntBits(y);
		data[vertexIndex + 2] = Float.floatToRawIntBits(z);
	}




	/**
	 * Bounds are (uMin, vMin, uMax, vMax) on a 0-16 grid. Example: UP_RIGHT is 8,0 to 16,8, the
	 * top-right quarter.
	 */
	private static BakedQuad makeQuad(AtlasSprite sprite, EightWayDirection direction, int rotations, BakedQuad template, CompileContext context) {
		switch (direction) {
			case UP:
				return getCachedQuad(sprite, direction, 0, 0, 16, 8, rotations, template, context);
			case RIGHT:
				return getCachedQuad(sprite, direction, 8, 0, 16, 16, rotations, template, context);
			case DOWN:
				return getCachedQuad(sprite, direction, 0, 8, 16, 16, rotations, template, context);
			case LEFT:
				return getCachedQuad(sprite, direction, 0, 0, 8, 16, rotations, template, context);
			case UP_RIGHT:
				return getCachedQuad(sprite, direction, 8, 0, 16, 8, rotations, template, context);
			case DOWN_RIGHT:
				return getCachedQuad(sprite, direction, 8, 8, 16, 16, rotations, template, context);
			case DOWN_LEFT:
				return getCachedQuad(sprite, direction, 0, 8, 8, 16, rotations, template, context);
			case UP_LEFT:
				return getCachedQuad(sprite, direction, 0, 0, 8, 8, rotations, template, context);
			default:
				return template;
		}
	}

	/**
	 * The cache is indexed by sprite index, then by direction ordinal, then by template identity.
	 */
	private static BakedQuad getCachedQuad(AtlasSprite sprite, EightWayDirection face, int uMin, int vMin, int uMax, int vMax, int rotations, BakedQuad template, CompileContext context) {
		Map<BakedQuad, BakedQuad>[][] cache;
		// With no cache available, the piece is not built at all and the full template is
		// returned.
		if ((cache = QuadCache.getCache()) == null) {
			return template;
		}
		int index;
		// A sprite index outside the cache array also falls back to the unchanged template.
		if ((index = sprite.getIndex()) < 0 || index >= cache.length) {
			return template;
		} else {
			Map<BakedQuad, BakedQuad>[] spriteMap = cache[index];
			if (spriteMap == null) {
				// The per-sprite array is created on first use, with one slot for each
				// EightWayDirection value.
				spriteMap = new Map[EightWayDirection.values().length];
				cache[index] = spriteMap;
			}

			Map<BakedQuad, BakedQuad> faceMap = spriteMap[face.ordinal()];

			if (faceMap == null) {
				// IdentityHashMap compares templates by reference, not by equals, so only the very
				// same template instance hits the cache.
				faceMap = new IdentityHashMap<>(1);
				spriteMap[face.ordinal()] = faceMap;
			}

			BakedQuad quad;

			// The first request builds and stores the copy, and later requests with the same
			// template return that stored instance.
			if ((quad = faceMap.get(template)) == null) {
				quad = copyWithAdjustedUv(template, sprite, rotations, uMin, vMin, uMax, vMax);
				faceMap.put(template, quad);
			}

			return quad;
		}
	}


}
