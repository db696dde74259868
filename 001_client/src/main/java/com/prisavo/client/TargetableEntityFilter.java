package com.prisavo.client;

import java.util.function.Predicate;

public final class TargetableEntityFilter implements Predicate<LivingEntity> {
    public final Fox level;

    public TargetableEntityFilter(Fox mob) {
        this.level = mob;
    }

    @Override
    public boolean test(LivingEntity livingEntity) {
        return this.isAttackable(livingEntity);
    }

    /**
     * Check order matters. Fox is never a target, while Chicken, KillerRabbitEntity and
     * HostileMob always are, skipping the team and invulnerability checks. Tamables count only
     * while untamed. Any other entity must be off the mob's team, vulnerable and not hidden.
     */
    public boolean isAttackable(LivingEntity entity) {
        if (entity instanceof Fox) {
            return false;
        } else if (!(entity instanceof Chicken) && !(entity instanceof KillerRabbitEntity) && !(entity instanceof HostileMob)) {
            if (entity instanceof TamableAnimal) {
                return !((TamableAnimal) entity).isTame();
            } else if (entity instanceof Player && (entity.isSpectator() || ((Player) entity).isCreative())) {
                return false;
            } else if (this.level.isAlliedTo(entity.getTeam())) {
                return false;
            } else
                return !entity.isInvulnerable() && !entity.isHidden();
        } else {
            return true;
        }
    }
}
