package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

/**
 * Gets a sleeper up once its bed is gone (GoalPackages' core set): while the entity sleeps and
 * the block at its sleeping position is no bed any more, it stops sleeping.
 */
public final class MissingBlockTrigger extends CooldownGoal {
    public MissingBlockTrigger() {
        super(ImmutableMap.of());
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return entity.isSleeping() && entity.getSleepingPos().map(pos -> !entity.checkBedLocation(pos)).orElse(true);
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        entity.stopSleeping();
    }
}
