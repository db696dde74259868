package com.prisavo.client;

import java.util.Random;

/**
 * The spawn rule SpawnPlacements registers for the husk type, which has no class of its own.
 */
public final class SpawnMob {
    private SpawnMob() {
    }

    /**
     * The code gives the husk no rule of its own: it spawns where the monsters that need darkness
     * do (HostileMob.canSpawnInDarkness).
     */
    public static boolean canSpawn(EntityType type, Container level, MobSpawnReason mobType, BlockPos pos, Random random) {
        return HostileMob.canSpawnInDarkness(type, level, mobType, pos, random);
    }
}
