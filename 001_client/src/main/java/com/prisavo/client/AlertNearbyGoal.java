package com.prisavo.client;

import java.util.EnumSet;
import java.util.Iterator;

/*
 * Target goal that, when exclusions are set, also hands the current target
 * to nearby mobs of the same class that have no target of their own.
 */
public class AlertNearbyGoal extends TargetGoal {
	private int lastTick;
	private static final int scanInterval = 10;
	private Class[] excludedTypes;
	private boolean hasExclusions;
	private final Class[] ignoredTypes;
	private static final TargetPredicate targetFilter = TargetPredicate.createHostile().withoutLineOfSight().withoutDistanceScaling();

	public AlertNearbyGoal exclude(Class... ignoredClasses) {
		hasExclusions = true;
		excludedTypes = ignoredClasses;
		return this;
	}

	public AlertNearbyGoal(RangedMob mob, Class... exclusions) {
		super(mob, true);
		this.ignoredTypes = exclusions;
		this.setFlags(EnumSet.of(GoalFlag.TARGET));
	}
	
	public void setTargetOf(EquippedMob mob, LivingEntity target) {
		mob.setAngerTargetInternal(target);
	}
	
	@Override
	public void reset() {
		// The target canUse let the goal in for: the target goal stopped as this one starts clears the mob's.
		mob.setAngerTargetInternal(super.lastTarget);
		this.lastTick = mob.getTickCount();
		super.maxFailures = 300;
		// The scan runs only after exclude() has been called, and it happens before super.reset().
		if (this.hasExclusions) { scanForTargets(); }
		super.reset();
	}

	@Override
	public boolean canUse() {
		int i = mob.getTickCount();
		LivingEntity livingEntity = mob.getAttackingTarget();
		// Returns false when there is no target, and also on the tick the goal was last reset.
		if (this.lastTick != i && livingEntity != null) {
			if (livingEntity.getType() == EntityType.PLAYER && mob.level.getGameRules().getBoolean(GameRules.universalAnger)) { return false; }
			for(Class typ : this.ignoredTypes) {
				// Ignored types match subclasses too. Excluded types at the later scan must match
				// the exact class, so a subclass of an excluded class is still alerted.
				if (typ.isAssignableFrom(livingEntity.getClass())) {
					return false;
				}
			}
			super.lastTarget = livingEntity;
			return this.isValidTarget(livingEntity, targetFilter);
		} else {
			return false;
		}
	}
	
	public void scanForTargets() {
		double followRange = this.getFollowRange();
		// The box reaches follow range sideways and 10 vertically. With a follow range of 16 it is
		// 33 wide and 21 high.
		BoundingBox box = BoundingBox.unitCube(super.mob.position()).inflate(followRange, (double) scanInterval, followRange);
		for(EquippedMob other : mob.level.getEntitiesOfClass(mob.getClass(), box, EntityPredicates.NOT_INVISIBLE)) {			
			if (mob == other) { continue; }
			if (other.getAttackingTarget() != null) { continue; }
			// The cast holds because every match is of the mob's own class. Owners are compared by
			// reference.
			if (mob instanceof TamableAnimal && ((TamableAnimal) mob).getOwner() != ((TamableAnimal) other).getOwner()) { continue; }
			if (other.isAlliedTo(mob.getAttackingTarget())) { continue; }
			
			// mobs of an excluded class are skipped
			if (this.excludedTypes != null) {
				boolean flag = false;
				for(Class typ : this.excludedTypes) {
					if (other.getClass() == typ) {
						flag = true; 
						break;
					} 
				}
				if (flag) { continue; } 
			}
			
			this.setTargetOf(other, mob.getAttackingTarget());
		}
	}
}
