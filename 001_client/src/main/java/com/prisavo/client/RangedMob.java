package com.prisavo.client;

import java.util.Random;

public abstract class RangedMob extends EquippedMob {
	public RangedMob(EntityType entityType, Level level) {
		super(entityType, level);
	}

	@Override
	public void updateLeash() {
	    super.updateLeash();
	    Entity entity;
	    // Only acts when a leash holder exists and is in the same level.
	    if ((entity = this.getLeashHolder()) != null && entity.level == this.level) {
	    	// Limits the mob to a radius of 5 around the holder's block.
	    	this.setHomeBounds(entity.getBlockPos(), 5);
	        float f = this.distanceTo(entity);
	        // A sitting tamed mob is never pulled along. It only drops the leash once the value
	        // passes 10.
	        if (this instanceof TamableAnimal && ((TamableAnimal)this).isSittingFlag()) {
	        	if (f > 10.0F) {
	        		this.dropLeash(true, true);
	        	}
	        	
	        	return;
	        }
	              
	        this.onTargetDistance(f);
	        
	        // The value from distanceTo is compared with 10 and 6. Past 10 the leash drops and
	        // MOVE control is turned off.
	        if (f > 10.0F) {
	        	this.dropLeash(true, true);
	        	this.goalSelector.setFlag(GoalFlag.MOVE, false);
	        }else if (f > 6.0F) {
	        	double deltaX = (entity.getX() - this.getX()) / f;
	        	double deltaY = (entity.getY() - this.getY()) / f;
	        	double deltaZ = (entity.getZ() - this.getZ()) / f;
	        	// Each component is squared but keeps its sign, e.g. 0.5 gives a push of 0.1.
	        	this.setDeltaMovement(this.getDeltaMovement().add(Math.copySign(deltaX * deltaX * 0.4D, deltaX), Math.copySign(deltaY * deltaY * 0.4D, deltaY), Math.copySign(deltaZ * deltaZ * 0.4D, deltaZ)));
	        }else {
		    	this.goalSelector.setFlag(GoalFlag.MOVE, true);
	        	float minDis = 2.0F;
	        	// Walks to a point 2 short of the holder. When closer than 2, the step is zero.
	        	Vector3 vec3 = (new Vector3(entity.getX() - this.getX(), entity.getY() - this.getY(), entity.getZ() - this.getZ())).normalize().scale(Math.max(f - 2.0F, 0.0F));
	        	this.getRootNavigation().moveTo(this.getX() + vec3.x, this.getY() + vec3.y, this.getZ() + vec3.z, this.getMoveSpeed());
		    }
	    }
	}
	
	/**
	 * True while the mob cannot act on its own, as isImmobile; mobs add their own busy spells.
	 */
	public boolean isBusy() {
	    return this.isImmobile();
	}

	/**
	 * True while the mob has a target to attack.
	 */
	public boolean hasTarget() {
	    return this.getTarget() != null;
	}

	/**
	 * Ticks since a mob last hurt this one (RetreatGoal hides for a while after a hit).
	 */
	public int getHurtTimer() {
	    return this.tickCount - this.getLastHurtByMobTimestamp();
	}

	/**
	 * Whether the mob sees its current attack target (through its sensing cache); false with none.
	 * A position picker runs only while it does (PathFinder), and a point-of-interest search waits
	 * while it does (DelayedTargetGoal).
	 */
	public boolean hasLineOfSight() {
	    LivingEntity target = this.getTarget();
	    return target != null && this.getSensing().hasLineOfSight(target);
	}

	/**
	 * How close the mob must come to a block it walks to, beyond the goal's own radius: the width
	 * of its body (SeekBlockGoal2 keeps walking until the target is within this plus its radius).
	 */
	public double getSearchDistance() {
	    return this.getBbWidth();
	}

	/**
	 * How far the mob follows and looks for targets: its follow range attribute.
	 */
	public float getFollowRange() {
	    return (float) this.getAttributeValue(Mobs.FOLLOW_RANGE);
	}

	/**
	 * The random the mob's searches draw from, for callers that hold the mob only.
	 */
	public static Random getRandomForSpawn(RangedMob mob) {
	    return mob.getRandom();
	}

	public void onTargetDistance(float pDistance) {}
	
	public float getAttackScore(BlockPos pPos, BlockAccess pLevel) {
	    return 0.0F;
	}
	
	public double getMoveSpeed() {
		return 1.0D;
	}
	
	public float getAttackScoreAt(BlockPos pPos) {
	    return this.getAttackScore(pPos, this.level);
	}
	
	@Override
	public boolean checkSpawnRules(WorldAccessor2 pLevel, MobSpawnReason pSpawnType) {
	    // Spawning is allowed where the attack score is zero or more. The default score of 0
	    // allows every position.
	    if (this.getAttackScore(this.getBlockPos(), pLevel) >= 0.0F) {
	      return true;
	    } else {
	      return false;
	    }
	}
	
	/**
	 * True while navigation still has an unfinished path.
	 */
	public boolean isPathIncomplete() {
	    PathNavigator pathnavigation;
	    if ((pathnavigation = this.getRootNavigation()).isDone()) {
	      return false;
	    } else {
	      return true;
	    }
	}
}
