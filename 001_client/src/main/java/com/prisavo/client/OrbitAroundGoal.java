package com.prisavo.client;

import java.util.EnumSet;

/**
 * Goal that makes an idle mob look around in random directions a few times. start picks a first
 * direction and 2 to 4 orbits; tick aims the look point one block away at eye height and, each
 * time the direction's timer runs out, spends one orbit and picks another. The goal continues
 * while orbits remain.
 */
public final class OrbitAroundGoal extends AbstractEntityBehavior {
	public final CuriousMob mob;
    private double sinAngle;
    private double cosAngle;
    private int angleTicks;
    private int remainingOrbits;

    public OrbitAroundGoal(CuriousMob mob) {
       super(mob);
       this.mob = mob;
       this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    private void pickNewAngle() {
       // Uniform angle in [0, 2π), kept as cosine and sine so tick can add them to the mob's x and
       // z; each direction lasts 80 to 99 ticks.
       double angle = (6.283185307179586D * this.mob.getRandom().nextDouble());
       this.cosAngle = Math.cos(angle);
       this.sinAngle = Math.sin(angle);
       this.angleTicks = 80 + this.mob.getRandom().nextInt(20);
    }

    @Override
    public void tick() {
       --this.angleTicks;
       if (this.angleTicks <= 0) {
          --this.remainingOrbits;
          this.pickNewAngle();
       }

       this.mob.getLookControl().setLookAt(this.mob.getX() + this.cosAngle, this.mob.getEyeY(), this.mob.getZ() + this.sinAngle, this.mob.getCombatTimeout(), this.mob.getDefaultXpValue());
    }

    @Override
    public boolean canContinueToUse() {
       return this.remainingOrbits > 0;
    }

    @Override
    public void start() {
       this.pickNewAngle();
       this.remainingOrbits = 2 + this.mob.getRandom().nextInt(3);
       this.mob.setLookingAround(true);
       this.mob.getRootNavigation().stop();
    }

    @Override
    public boolean canUse() {
       // Starts on about 2% of checks, and only while the mob is unhurt, awake, without an attack
       // target or nearby target, not pouncing or crouching, and done navigating.
       return this.mob.getLastHurtByMob() == null && this.mob.getRandom().nextFloat() < 0.02F && !this.mob.isSleeping() && this.mob.getAttackingTarget() == null && this.mob.getRootNavigation().isDone() && !this.hasNearbyTarget() && !this.mob.isPouncing() && !this.mob.isCrouching();
    }

    @Override
    public void stop() {
       this.mob.setLookingAround(false);
    }
 }
