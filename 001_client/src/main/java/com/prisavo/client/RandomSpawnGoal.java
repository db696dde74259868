/*
 * Lets an Enderman pick up a nearby block. canUse allows this only when the mob carries nothing,
 * mobGriefing is on and a 1-in-20 roll succeeds; tick then samples one block and takes it if it is
 * HOLDABLE and reachable.
 */
package com.prisavo.client;

import java.util.Random;

public final class RandomSpawnGoal extends Goal {
	private final Enderman mob;

	@Override
	public void tick() {
		Random random = this.mob.getRandom();
		Level level = this.mob.level;
		// X and Z fall within 2 blocks either side, and Y from the mob's height to 3 above,
		// floored to block coordinates.
		int d = MathUtils.floorToInt(this.mob.getX() - 2.0 + random.nextDouble() * 4.0);
		int e = MathUtils.floorToInt(this.mob.getY() + random.nextDouble() * 3.0);
		int f = MathUtils.floorToInt(this.mob.getZ() - 2.0 + random.nextDouble() * 4.0);
		BlockPos blockPos = new BlockPos(d, e, f);
		BlockState blockState = level.getState(blockPos);
		boolean bl = blockState.is(BlockTags.HOLDABLE);
		Vector3 vec3d = new Vector3(this.mob.getBlockX() + 0.5, e + 0.5, this.mob.getBlockZ() + 0.5);
		Vector3 vec3d2 = new Vector3(d + 0.5, e + 0.5, f + 0.5);
		// The ray starts at the mob's block centre at the target's height; the target counts only
		// if the first block hit is the target itself.
		boolean bl2 = level.clip(new ScriptedEntryHolder(vec3d, vec3d2, HitboxType.OUTLINE, TargetSelectionMode.NONE, this.mob)).getBlockPos().equals(blockPos);
		if (bl && bl2) {
			level.removeBlock(blockPos, false);
			level.sendToPlayer(this.mob, Hand.AIR, blockPos);
			// The default state is carried, so the placed block's properties are not kept.
			this.mob.setCarriedBlock(blockState.getBehaviour().getDefaultState());
		}
	}

	@Override
	public boolean canUse() {
		if (this.mob.getCarriedBlock() != null) {
			return false;
		} else if (!this.mob.level.getWorldData().getBoolean(GameRules.mobGriefing)) {
			return false;
		} else {
			return this.mob.getRandom().nextInt(20) == 0;
		}
	}

	public RandomSpawnGoal(Enderman enderman) {
		this.mob = enderman;
	}
}
