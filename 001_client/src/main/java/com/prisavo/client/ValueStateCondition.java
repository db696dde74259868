/*
 * A brain behavior that requires ACTIVE_FLAG registered, ENTITY_COUNTER absent and the given key
 * present; on start it sets ENTITY_COUNTER to true with level as its expiry and erases
 * ACTIVE_FLAG.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ValueStateCondition extends CooldownGoal {
    private final int level;

    @Override
    public void onStart(ServerLevel world, LivingEntity entity, long gameTime) {
        entity.getBrain().setMemoryWithExpiry(MemoryKey.ENTITY_COUNTER, true, level);
        entity.getBrain().eraseMemory(MemoryKey.ACTIVE_FLAG);
    }

    public ValueStateCondition(MemoryKey key, int cooldownValue) {
        super(ImmutableMap.of(MemoryKey.ACTIVE_FLAG, PresenceState.REGISTERED,
                MemoryKey.ENTITY_COUNTER, PresenceState.VALUE_ABSENT,
                key, PresenceState.VALUE_PRESENT));
        level = cooldownValue;
    }

}
