package com.prisavo.client;

/**
 * Why a mob was spawned; finalizeSpawn and the spawn rules receive it.
 */
public enum MobSpawnReason {
    NATURAL,
    BREEDING,
    CHUNK_GENERATION,
    SPAWNER,
    COMMAND,
    DISPENSER,
    STRUCTURE,
    JOCKEY,
    MOB_SUMMONED,
    REINFORCEMENT,
    EVENT,
    CONVERSION,
    PATROL,
    SPAWN_EGG,
    BUCKET
}
