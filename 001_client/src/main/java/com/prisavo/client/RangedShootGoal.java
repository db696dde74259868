/*
 * Shulker attack goal. While a living target exists and the difficulty is not peaceful, it opens
 * the shulker, faces the target and fires target-seeking projectiles on a cooldown. When the goal
 * stops, the shulker closes.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class RangedShootGoal extends Goal {
	public final Shulker owner;
	private int cooldown;
	
	public RangedShootGoal(Shulker seeker) {
		super();
		owner = seeker;
		setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
	}
	
	//requires a living target and a non-peaceful difficulty
	@Override
	public boolean canUse() {
		LivingEntity target = owner.getAttackingTarget();
		if (target != null && target.isAlive()) {
			return owner.level.getDifficulty() != Difficulty.PEACEFUL;
		}
		return false;
	}
	
	@Override
	public void start() {
		cooldown = 20;
		owner.setPeek(100);
	}
	
	@Override
	public void stop() {
		owner.setPeek(0);
	}
	
	//faces the target and fires when it is close enough and the cooldown has run out
	@Override
	public void tick() {
		if (owner.level.getDifficulty() != Difficulty.PEACEFUL) {
			--cooldown;
			LivingEntity target = owner.getAttackingTarget();
			owner.getLookControl().setLookAt(target, 180.0F, 180.0F);
			double distanceSQ = owner.distanceToSqr(target);
			// 400 is 20 squared, so a target farther than 20 blocks away is dropped instead of
			// shot.
			if (distanceSQ < 400.0D) {
				if (cooldown <= 0) {
					// The next cooldown is 20 plus a multiple of 10 up to 90; for example, nextInt
					// 3 gives 50 ticks. The first shot waits for the 20 set in start.
					cooldown = 20 + Shulker.getRandom3(owner).nextInt(10) * 20 / 2;
					owner.level.spawnEntity(new TargetSeekingMob(owner.level, owner, target, owner.getAttachFace().getAxis()));
					owner.playSound(SoundEventKeys.ENTITY_SHULKER_SHOOT, 2.0F, (Shulker.getRandom4(owner).nextFloat() - Shulker.getRandom2(owner).nextFloat()) * 0.2F + 1.0F);
				}
			}else {
				owner.setAngerTargetInternal((LivingEntity) null);
			}
			
			super.tick();
		}
	}
}
