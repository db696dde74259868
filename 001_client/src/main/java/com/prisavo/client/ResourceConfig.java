package com.prisavo.client;

import java.util.Random;

/**
 * The spawn rule registered for an entity type: whether a mob of the type may spawn at a position.
 */
@FunctionalInterface
public interface ResourceConfig {
    boolean test(EntityType type, Container level, MobSpawnReason mobType, BlockPos pos, Random random);
}
