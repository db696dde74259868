package com.prisavo.client;

import java.util.EnumSet;

public final class GuardianAttackGoal extends Goal {

	private int attackTick;
	private final boolean longRange;
	private final FlameSpirit attacker;

	@Override
	public boolean canContinueToUse() {
		// Continues only while the target is farther than 3 blocks (squared 9); longRange
		// attackers ignore distance.
		if (super.canContinueToUse() && (longRange || attacker.distanceToSqr(attacker.getTarget()) > 9.0)) {
			return true;
		}
		return false;
	}

	@Override
	public void tick() {
		LivingEntity target = attacker.getTarget();
		attacker.getNavigation().stop();
		attacker.getLookControl().setLookAt(target, 90.0f, 90.0f);
		// Losing line of sight drops the target instead of attacking.
		if (!attacker.hasLineOfSight(target)) {
			attacker.setTarget(null);
		} else {
			++attackTick;
			// attackTick starts at -10, so this branch runs on the 10th update.
			if (attackTick == 0) {
				attacker.setTargetId(attacker.getTarget().getId());
				if (!attacker.isSilent()) {
					attacker.level.onEntityEvent(attacker, (byte) 21);
				}
			} else if (attackTick >= attacker.getMaxCharge()) {
				// Base damage is 1, plus 2 on HARD and plus 2 for longRange; e.g. HARD and
				// longRange give 5. A second hit uses the attack damage attribute.
				float damage = 1.0f;
				if (attacker.level.getDifficulty() == Difficulty.HARD) {
					damage += 2.0f;
				}
				if (longRange) {
					damage += 2.0f;
				}
				target.hurt(DamageSource.indirectMagic(attacker, attacker), damage);
				target.hurt(DamageSource.mobAttackNoCooldown(attacker), (float) attacker.getAttributeValue(Mobs.ATTACK_DAMAGE));
				attacker.setTarget(null);
			}
			super.tick();
		}
	}

	@Override
	public void stop() {
		attacker.setTargetId(0);
		attacker.setTarget(null);
		attacker.chargeGoal.forceStart();
	}

	@Override
	public boolean canUse() {
		LivingEntity target;
		if ((target = attacker.getTarget()) != null && target.isAlive()) {
			return true;
		}
		return false;
	}

	public GuardianAttackGoal(FlameSpirit mob) {
		attacker = mob;
		// longRange depends only on the mob being an ElderGuardian.
		longRange = (mob instanceof ElderGuardian);
		setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
	}

	@Override
	public void start() {
		attackTick = -10;
		attacker.getNavigation().stop();
		attacker.getLookControl().setLookAt(attacker.getTarget(), 90.0f, 90.0f);
		attacker.hasImpulse = true;
	}
}
