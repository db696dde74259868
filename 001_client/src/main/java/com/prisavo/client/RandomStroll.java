package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

/**
 * Brain behaviour: while the mob has nowhere to walk, it picks a random block around itself,
 * within the given horizontal and vertical ranges, and walks there at the given speed.
 */
public class RandomStroll extends CooldownGoal {
    /**
     * Ranges used when none are given (plain values: the code gives none).
     */
    private static final int DEFAULT_HORIZONTAL = 10;
    private static final int DEFAULT_VERTICAL = 7;
    private final float speedModifier;
    private final int horizontalRange;
    private final int verticalRange;

    public RandomStroll(float speedModifier) {
        this(speedModifier, DEFAULT_HORIZONTAL, DEFAULT_VERTICAL);
    }

    public RandomStroll(float speedModifier, int horizontalRange, int verticalRange) {
        super(ImmutableMap.of(MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT));
        this.speedModifier = speedModifier;
        this.horizontalRange = horizontalRange;
        this.verticalRange = verticalRange;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        BlockPos target = entity.blockPosition().offset(RandomPos.randomOffset(entity.getRandom(), this.horizontalRange, this.verticalRange));
        entity.getBrain().setMemoryNullable(MemoryKey.WALK_TARGET, new SpawnEntry(target, this.speedModifier, 0));
    }
}
