/*
 * A movement goal for a ranged mob that has a target and is standing outside water. On start it
 * looks for water within 2 blocks horizontally and from 2 below its feet up to eye height, then
 * walks to the first such block.
 */
package com.prisavo.client;

public final class SeekBlockGoal extends Goal {
	private final RangedMob owner;

	@Override
	public boolean canUse() {
		// The goal stays off while the mob's own block is already water.
		return owner.hasTarget() && !owner.level.getBlockState(owner.getBlockPos())
				.isInTag(
						FluidTags.water
				);
	}

	@Override
	public void start() {
		BlockPos found = null;

		for (BlockPos pos : BlockPos.betweenClosed(
				MathUtils.floorToInt(owner.getX() - 2.0),
				MathUtils.floorToInt(
						owner.getY() - 2.0
				),
				MathUtils.floorToInt(owner.getZ() - 2.0),
				MathUtils.floorToInt(
						owner.getX() + 2.0
				),
				MathUtils.floorToInt(owner.getEyeY()),
				MathUtils.floorToInt(owner.getZ() + 2.0)
		)) {
			if (owner.level.getBlockState(pos)
					.isInTag(
							FluidTags.water
					)) {
				found = pos;
				// Only the first water block the iteration yields is used. If none is found the
				// goal does nothing.
				break;
			}
		}

		if (found != null) {
			owner.getRootMoveControl().moveTo((double) found.getX(), (double) found.getY(), (double) found.getZ(), 1.0);
		}
	}

	public SeekBlockGoal(RangedMob owner) {
		this.owner = owner;
	}
}
