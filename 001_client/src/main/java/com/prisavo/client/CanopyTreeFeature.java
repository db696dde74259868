/*
 * Builds a spike-shaped formation. It finds ground below the start, stacks tapering layers of
 * spike blocks upward and mirrors the wider ones downward, then drives root columns down. Blocks
 * are written only into air, dirt, ground or replaceable cells, so other blocks stay in place.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class CanopyTreeFeature extends FeatureBase {
	
	public CanopyTreeFeature(Codec codec) { super(codec); }

	@Override
	public boolean place(GenerationContext context) {
		BlockPos pos = context.getPosition();
		Random random = context.getRandom();
		StreamSource level = context.getLevel();
		// Moves down through empty blocks but stops two above the minimum build height.
		while (level.isEmptyBlock(pos) && pos.getY() > level.getMinBuildHeight() + 2) {
			pos = pos.below();
		}
		// Any block other than ground here returns false before anything is placed.
		if (!level.getBlockState(pos).is(Blocks2.GROUND_BLOCK))
			return false;
		BlockPos logPos = pos.above(random.nextInt(4));
		int height = 7 + random.nextInt(4);      // 7‑10
		// Height 7 gives crownR 1 or 2; height 10 gives 2 or 3.
		int crownR = height / 4 + random.nextInt(2);
		// For crowns wider than 1, there is a 1-in-60 chance to lift the base by 10 to 39 blocks.
		if (crownR > 1 && random.nextInt(60) == 0)
			logPos = logPos.above(10 + random.nextInt(30));
		for (int dy = 0; dy < height; dy++) {
			// The radius shrinks linearly per layer. With height 8 and crownR 2: dy 0 gives 2.0 (r
			// 2), dy 4 gives 1.0 (r 1), and dy 7 gives 0.25 (r 1).
			float shrink = (1.0F - (float) dy / height) * crownR;
			int r = MathUtils.ceilToInt(shrink);
			for (int dx = -r; dx <= r; dx++)
				for (int dz = -r; dz <= r; dz++) {
					float dist = MathUtils.absInt(dx) - 0.25F;
					float dist2 = MathUtils.absInt(dz) - 0.25F;
					// The centre column is always kept. Other cells need their 0.25-shifted
					// distance within shrink, and cells on the square's edge also need nextFloat
					// to be at most 0.75. The random value is drawn only for edge cells.
					if ((dx == 0 && dz == 0 || dist * dist + dist2 * dist2 <= shrink * shrink)
							&& (dx != -r && dx != r && dz != -r && dz != r || !(random.nextFloat() > 0.75F))) {
						BlockState state = level.getBlockState(logPos.offset(dx, dy, dz));
						if (state.isAir() || isDirt(state) || state.is(Blocks2.GROUND_BLOCK) || state.is(Blocks2.REPLACEABLE_BLOCK)) {
							setBlock(level, logPos.offset(dx, dy, dz), Blocks2.SPIKE_BLOCK.defaultBlockState());
						}
						// mirror the layer below the base for wider spikes
						if (dy != 0 && r > 1) {
							BlockState under = level.getBlockState(logPos.offset(dx, -dy, dz));
							if (under.isAir() || isDirt(under) || under.is(Blocks2.GROUND_BLOCK) || under.is(Blocks2.REPLACEABLE_BLOCK)) {
								setBlock(level, logPos.offset(dx, -dy, dz), Blocks2.SPIKE_BLOCK.defaultBlockState());
							}
						}
					}
				}
		}
		// Clamped to 0 or 1: crownR 1 gives a single root column, and wider crowns give a 3x3
		// group of columns.
		int roots = crownR - 1 < 0 ? 0 : Math.min(crownR - 1, 1);
		for (int dx = -roots; dx <= roots; dx++)
			for (int dz = -roots; dz <= roots; dz++) {
				BlockPos rootPos = logPos.offset(dx, -1, dz);
				int limit = 50;
				// Corner columns start with a short run of 0 to 4 blocks; the others start with
				// 50.
				if (Math.abs(dx) == 1 && Math.abs(dz) == 1)
					limit = random.nextInt(5);
				// When limit runs out, the column skips 1 to 5 blocks down and restarts with 0 to
				// 4, which leaves gaps. It ends at Y 50 or at the first block it may not replace.
				while (rootPos.getY() > 50) {
					BlockState st = level.getBlockState(rootPos);
					if (st.isAir() || isDirt(st) || st.is(Blocks2.GROUND_BLOCK) || st.is(Blocks2.REPLACEABLE_BLOCK) || st.is(Blocks2.SPIKE_BLOCK)) {
						setBlock(level, rootPos, Blocks2.SPIKE_BLOCK.defaultBlockState());
						limit--;
						rootPos = rootPos.below();
						if (limit <= 0) {
							rootPos = rootPos.below(random.nextInt(5) + 1);
							limit = random.nextInt(5);
						}
					} else {
						break;
					}
				}
			}
		return true;
	}
}
