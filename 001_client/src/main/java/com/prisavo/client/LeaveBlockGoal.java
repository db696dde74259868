package com.prisavo.client;

import java.util.Random;

/**
 * Puts the block an Enderman carries back into the world: the counterpart of RandomSpawnGoal,
 * which picks one up. The block goes on an air spot near the mob whose block below is a full
 * block and where the carried block can stand.
 */
public final class LeaveBlockGoal extends Goal {
	private final Enderman mob;

	public LeaveBlockGoal(Enderman enderman) {
		this.mob = enderman;
	}

	@Override
	public boolean canUse() {
		if (this.mob.getCarriedBlock() == null) {
			return false;
		} else if (!this.mob.level.getWorldData().getBoolean(GameRules.mobGriefing)) {
			return false;
		} else {
			// Plain chance of 1 in 1000 per check, so a carried block is kept for a while.
			return this.mob.getRandom().nextInt(1000) == 0;
		}
	}

	@Override
	public void tick() {
		Random random = this.mob.getRandom();
		Level level = this.mob.level;
		// Picks a spot the way RandomSpawnGoal picks the block it takes: x and z in [-2, +2) and y
		// in [0, 3) relative to the mob, floored.
		int x = MathUtils.floorToInt(this.mob.getX() - 2.0 + random.nextDouble() * 4.0);
		int y = MathUtils.floorToInt(this.mob.getY() + random.nextDouble() * 3.0);
		int z = MathUtils.floorToInt(this.mob.getZ() - 2.0 + random.nextDouble() * 4.0);
		BlockPos blockPos = new BlockPos(x, y, z);
		BlockPos below = blockPos.below();
		BlockState carried = this.mob.getCarriedBlock();
		if (carried != null && level.getState(blockPos).isAir() && !level.getState(below).isAir()
				&& level.getState(below).isCollisionShapeFullBlock(level, below) && carried.canSurvive(level, blockPos)) {
			level.setBlock(blockPos, carried, 3);
			this.mob.setCarriedBlock(null);
		}
	}
}
