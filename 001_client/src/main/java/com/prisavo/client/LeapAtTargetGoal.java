/*
 * Makes a mob jump toward its attack target from short range. canUse picks the target and succeeds
 * on about one check in five; start launches the leap, and the goal lasts until the mob lands.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class LeapAtTargetGoal extends Goal
{
	private final EquippedMob mob;
	private LivingEntity target;
	private final float speed;

	public LeapAtTargetGoal(EquippedMob mob, float speed)
	{
		this.mob = mob;
		this.speed = speed;
		setFlags(EnumSet.of(GoalFlag.JUMP, GoalFlag.MOVE));
	}

	@Override
	public boolean canUse()
	{
		if(mob.isBusy()) return false;
		target = mob.getAttackingTarget();
		double distanceToTarget;
		if(target != null)
		{
			// Squared distances from 4 to 16 mean the target is 2 to 4 blocks away.
			if((distanceToTarget = mob.distanceToSqr(target)) >= 4.0D && distanceToTarget <= 16.0D)
			{
				if ( mob.isOnGround() )
				{
					return mob.getRandom().nextInt(5) == 0;
				}
			}
		}
		return false;
	}

	@Override
	public boolean canContinueToUse()
	{
		return !mob.isOnGround();
	}

	@Override
	public void start()
	{
		Vector3 facingDir = mob.getDeltaMovement(), leapDir = new Vector3(target.getX() - mob.getX(), 0.0D, target.getZ() - mob.getZ());
		// A near-zero horizontal offset has no usable direction, so it is not normalized and the
		// raw offset is used.
		if ( leapDir.lengthSquared() > 1.0e-7D )
		{
			leapDir = leapDir.normalize().scale(0.4D).add(facingDir.scale(0.2D));
		}
		mob.leap(leapDir.x, speed, leapDir.z);
	}
}
