package com.prisavo.client;

/**
 * What a villager remembers once a golem has turned up near it: GOLEM_DETECTED_RECENTLY is set
 * and lasts a while, so the village does not make another one straight away. The span is a plain
 * value; the code names none.
 */
public final class GolemSensor {
    // 600 ticks, half a minute.
    private static final long GOLEM_MEMORY_TICKS = 600L;

    private GolemSensor() {
    }

    public static void markGolemDetected(LivingEntity entity) {
        entity.getBrain().setMemoryWithExpiry(MemoryKey.GOLEM_DETECTED_RECENTLY, true, GOLEM_MEMORY_TICKS);
    }
}
