/*
 * Drives a bow-holding hostile mob to close in on its attack target, circle-strafe around it and
 * shoot. canUse and canContinueToUse require a target and a held bow. tick tracks how long the
 * target has been seen in seeTime, chooses between approaching and strafing, and draws and
 * releases the bow. stop clears the counters for the next run.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class CircleTargetGoal extends Goal
{
	private boolean clockwise;
	private final HostileMob mob;
	private final float maxDistanceSq;
	private boolean strafeBackwards;
	private int attackCooldown = -1;
	private int strafeTicks = -1;
	private int attackInterval;
	private final double speed;
	private int seeTime;

	public CircleTargetGoal(HostileMob mob, double speed, int attackInterval, float maxDistance)
	{
		this.mob = mob;
		this.speed = speed;
		this.attackInterval = attackInterval;
		maxDistanceSq = maxDistance * maxDistance;
		setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
	}

	@Override
	public boolean canUse()
	{
		return (mob.getAttackingTarget() != null) ? hasTarget() : false;
	}

	@Override
	public boolean canContinueToUse()
	{
		return ((canUse() || !mob.getRootNavigation().isDone()) && hasTarget());
	}

	@Override
	public void start()
	{
		super.start();
		mob.setAggressive(true);
	}

	public void setAttackInterval(int interval)
	{
		attackInterval = interval;
	}

	@Override
	public void stop()
	{
		super.stop();
		mob.setAggressive(false);
		seeTime = 0;
		attackCooldown = -1;
		mob.stopUsingItem();
	}

	@Override
	public void tick()
	{
		LivingEntity target = mob.getAttackingTarget();
		if(target != null)
		{
			double distanceToTarget = mob.distanceSquaredTo(target.getX(), target.getY(), target.getZ());
			boolean hasLos = mob.getSensing().hasLineOfSight(target);
			// seeTime counts up while the target is visible and down while it is hidden; any
			// change in visibility resets it to 0, so its sign gives the current state and its
			// size gives the streak length.
			if(hasLos != seeTime > 0)
				seeTime = 0;
			if(hasLos)
				seeTime++;
			else
				seeTime--;

			// Approach until the target is in range and has been visible for 20 ticks; strafeTicks
			// of -1 marks "not strafing".
			if(distanceToTarget > maxDistanceSq || seeTime < 20)
			{
				mob.getRootNavigation().moveTo(target, speed);
				strafeTicks = -1;
			}
			else
			{
				mob.getRootNavigation().stop();
				strafeTicks++;
			}

			// After every 20 strafing ticks, each direction flips with a 30% chance.
			if(strafeTicks >= 20)
			{
				if(mob.getRandom().nextFloat() < 0.3D)
					clockwise = !clockwise;
				if(mob.getRandom().nextFloat() < 0.3D)
					strafeBackwards = !strafeBackwards;
				strafeTicks = 0;
			}
			if(strafeTicks > -1)
			{
				// Keeps the mob between a quarter and three quarters of maxDistanceSq; with
				// maxDistance 15 (225), it backs off under 56.25 and closes in over 168.75.
				if(distanceToTarget > maxDistanceSq * 0.75F)
					strafeBackwards = false;
				else
				{
					if(distanceToTarget < maxDistanceSq * 0.25F)
						strafeBackwards = true;
				}
				MovementController strafeHelper = mob.getRootMoveControl();
				strafeHelper.strafe(strafeBackwards ? -0.5F : 0.5F, clockwise ? 0.5F : -0.5F);
				mob.lookAt(target, 30.0F, 30.0F);
			}
			else
			{
				mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
			}

			if(mob.isUsingItem())
			{
				// Drops the draw after more than 60 ticks out of sight; with sight, it fires once
				// the draw reaches 20 ticks and then waits attackInterval ticks.
				if(!hasLos && seeTime < -60)
				{
					mob.stopUsingItem();
				}
				else if(hasLos)
				{
					int itemUseTime = mob.getTicksUsingItem();
					if(itemUseTime >= 20)
					{
						mob.stopUsingItem();
						((RangedAttackMob)mob).onTick(target, BowItem.getPowerForTime(itemUseTime));
						attackCooldown = attackInterval;
					}
				}
			}
			else if(--attackCooldown <= 0 && seeTime >= -60)
				mob.startUsingItem(TargetingHelper.getHandFor(mob, Items.BOW));
		}
	}

	public boolean hasTarget()
	{
		return mob.isHolding(Items.BOW);
	}
}
