package com.prisavo.client;

import java.util.EnumSet;

public final class AttackGoal2 extends Goal {
	
	public final Fox mob;
	
	public AttackGoal2(Fox mob)
	{
		this.mob = mob;
		setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
	}
	
	@Override
	public boolean canUse()
	{
		if(mob.isRetreating())
			return false;
		LivingEntity target = mob.getAttackingTarget();
		// Starts only when the target is more than 6 blocks away (36 = 6²) and the mob is not
		// fleeing, in combat or blocked.
		return target != null && target.isAlive() && Fox.VALID_TARGET.test(target)
			&& mob.getDistanceSqr(target) > 36.0
			&& !mob.isFleeing()
			&& !mob.isInCombat()
			&& !Fox.isTargetBlocked(mob);
	}
	
	@Override
	public void start()
	{
		LivingEntity target = mob.getAttackingTarget();
		mob.getLookControl().setLookAt(target, mob.getCombatTimeout(), mob.getDefaultXpValue());
		// Within 6 blocks it only advances navigation. Farther away it paths toward the target at
		// speed 1.5.
		if(mob.getDistanceSqr(target) <= 36.0)
		{
			mob.setMoveEnabled(true);
			mob.setLookEnabled(true);
			mob.getRootNavigation().tick();
		}else
			mob.getRootNavigation().moveTo(target, 1.5);
	}
	
	@Override
	public void tick()
	{
		LivingEntity target;
		// Movement and look stay enabled only while the target can still be attacked.
		if((target = mob.getAttackingTarget()) != null && Fox.canAttackTarget(mob, target))
		{
			mob.setMoveEnabled(true);
			mob.setLookEnabled(true);
			mob.getRootNavigation().tick();
			mob.getLookControl().setLookAt(target, mob.getCombatTimeout(), mob.getDefaultXpValue());
		}else{
			mob.setMoveEnabled(false);
			mob.setLookEnabled(false);
		}
	}
	
	@Override
	public void stop()
	{
		mob.setMoveFlag(false);
		mob.setLookFlag(false);
	}
}
