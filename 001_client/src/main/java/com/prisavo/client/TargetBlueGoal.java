/*
 * Timed ability for a SoldierEntity that selects a random blue sheep nearby and dyes it red when
 * the ability expires. isReady chooses and stores the target, isActive keeps the ability going
 * while the target remains and ticks are left, and stop clears the target. Cooldown, duration,
 * phase, sound and action are fixed constants handed to TimedAbility.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;

public final class TargetBlueGoal extends TimedAbility {
    /**
     * Candidates are limited to 16 blocks and to blue sheep; the cast to Sheep relies on the
     * search in isReady being restricted to Sheep.class.
     */
    private final TargetPredicate targetSelector = TargetPredicate.createAny().withMaxDistance(16.0).withPredicate((Predicate<LivingEntity>) entity -> {
        return ((Sheep) entity).getColor() == DyeColor.BLUE;
    });
    public final SoldierEntity mob;

    @Override
    public int getCooldown() {
        return 140;
    }

    @Override
    public ConfigHolder getEffect() {
        return SoundEventKeys.ENTITY_EVOKER_PREPARE_WOLOLO;
    }

    @Override
    public void onExpire() {
        Sheep sheep;

        // Nothing happens if the target was cleared or died before the ability finished.
        if ((sheep = mob.getTarget()) == null || !sheep.isAlive()) {
            return;
        }

        sheep.setColor(DyeColor.RED);
    }

    public TargetBlueGoal(SoldierEntity mob) {
        super(mob);

        this.mob = mob;
    }

    @Override
    public boolean isReady() {
        // Each check fails fast: a mob with an attack target, one already casting, one still
        // before endTick, or a world with mobGriefing off never starts the ability.
        if (mob.getAttackingTarget() != null) {
            return false;
        }

        if (mob.isSpellcasting()) {
            return false;
        }

        if (mob.tickCount < endTick) {
            return false;
        }

        if (!mob.level.getWorldData().getBoolean(GameRules.mobGriefing)) {
            return false;
        }

        List<Sheep> list;

        // The box reaches 16 blocks horizontally and 4 vertically around the mob, and the
        // selector's 16-block distance limits it further.
        if ((list = mob.level.findEntitiesWithin(Sheep.class, targetSelector, mob, mob.getLevelData().inflate(16.0, 4.0, 16.0))).isEmpty()) {
            return false;
        }

        // The index comes from the mob's spawn random in [0, size); three sheep give 0, 1 or 2.
        mob.setTarget(list.get(SoldierEntity.getSpawnRandom(mob).nextInt(list.size())));
        return true;
    }

    @Override
    public boolean isActive() {
        if (mob.getTarget() == null) {
            return false;
        }
        if (remainingTicks <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public void stop() {
        super.stop();

        mob.setTarget((Sheep)null);
    }

    @Override
    public Action getAction() {
        return Action.WOLOLO;
    }

    @Override
    public int getDuration() {
        return 40;
    }

    @Override
    public int getPhase() {
        return 60;
    }
}
