/*
 * Replaces blocks of a configured target type with a configured state, inside a random diamond
 * around the first target block found below the feature's position. place clamps the starting
 * height and uses findSurface to scan downward for that block. It then samples three radii and
 * walks nearby positions, replacing each target block in range and reporting whether any changed.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

import javax.annotation.Nullable;

public final class HangingPlantFeature extends FeatureBase {
	public HangingPlantFeature(Codec codec) {
		super(codec);
	}

	@Override
	public boolean place(GenerationContext context) {
		TargetStateConfig vinesconfig = (TargetStateConfig)context.getConfig();
		StreamSource worldgenlevel = context.getLevel();
		Random random = context.getRandom();
		CustomBlock block = vinesconfig.target.getBehaviour();
		BlockPos blockpos;

		// Clamping to one above the minimum and one below the maximum build height keeps the
		// scan's start inside the level.
		if ((blockpos = findSurface(worldgenlevel, context.getPosition().mutable().clampAxis(Axis.Y, worldgenlevel.getMinBuildHeight() + 1, worldgenlevel.getMaxBuildHeight() - 1), block)) == null) {
            return false;
        }

		int i = vinesconfig.getRadius().sample(random);
		int j = vinesconfig.getRadius().sample(random);
		int k = vinesconfig.getRadius().sample(random);
		boolean flag = false;

		for (BlockPos blockpos1 : BlockPos.manhattan(blockpos, i, j, k)) {
			// The cutoff is the largest of the three radii; for example, radii 2, 3 and 1 end the
			// walk at the first position more than 3 blocks away by Manhattan distance.
			if (blockpos1.manhattanDistance(blockpos) > Math.max(i, Math.max(j, k))) {
                return flag;
            }

			if (worldgenlevel.getBlockState(blockpos1).is(block)) {
                this.setBlock(worldgenlevel, blockpos1, vinesconfig.state);
				flag = true;
			}
		}

		return flag;
	}

	@Nullable
	private static BlockPos findSurface(WorldAccessor2 level, MutableVec3 pos, CustomBlock block) {
		// Moves pos down one block per step and returns that same mutable object on a match. The
		// loop stops before checking the height one above the minimum, and returns null if nothing
		// matched.
		for (; pos.getY() > level.getMinBuildHeight() + 1; pos.offsetBy(Direction3.DOWN)) {
            if (level.getBlockState(pos).is(block)) {
                return pos;
            }
        }

		return null;
	}
}
