package com.prisavo.client;

import java.util.Optional;

/**
 * A mob that hits its prey with its own attack damage and draws its kind into the hunt
 * (ZombifiedHoglin). The animation ticks are what its renderer reads after the hit event.
 */
public interface Hunter {
    /** Range, in blocks, within which mobs of the same kind join a hunt (plain value). */
    double ALERT_RANGE = 16.0D;

    int getAttackAnimationTicks();

    /**
     * Hits the target with the attacker's attack damage; true when the hit landed.
     */
    static boolean hurtEntity(LivingEntity attacker, LivingEntity target) {
        float damage = (float) attacker.getAttributeValue(Mobs.ATTACK_DAMAGE);
        return target.hurt(DamageSource.mobAttack(attacker, attacker), damage);
    }

    /**
     * Mobs of the attacker's kind near it that have no attack target yet take its target.
     */
    static void alertNearby(LivingEntity mob, LivingEntity target) {
        if (target == null) {
            return;
        }
        for (LivingEntity other : mob.level.getEntitiesOfClass(mob.getClass(), mob.getBoundingBox().grow(ALERT_RANGE))) {
            if (other != mob && !other.getBrain().hasMemoryValue(MemoryKey.ATTACK_TARGET)) {
                other.getBrain().setMemory(MemoryKey.ATTACK_TARGET, Optional.of(target));
            }
        }
    }
}
