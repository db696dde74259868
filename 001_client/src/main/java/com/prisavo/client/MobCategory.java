package com.prisavo.client;

/**
 * Spawn group of an entity type. Each group has its own cap of mobs per spawn area, tells whether
 * its mobs are friendly (spawned with spawnFriendlies) and persistent (spawned with
 * spawnPersistent), and the distances past which its mobs may despawn. MISC types never spawn
 * naturally.
 */
public enum MobCategory {
    MONSTER(70, false, false, 128),
    CREATURE(10, true, true, 128),
    AMBIENT(15, true, false, 128),
    UNDERGROUND_WATER_CREATURE(5, true, false, 128),
    WATER_CREATURE(5, true, false, 128),
    WATER_AMBIENT(20, true, false, 64),
    MISC(-1, true, true, 128);

    private static final int NO_DESPAWN_DISTANCE = 32;
    private final int spawnLimit;
    private final boolean friendly;
    private final boolean persistent;
    private final int despawnDistance;

    MobCategory(int spawnLimit, boolean friendly, boolean persistent, int despawnDistance) {
        this.spawnLimit = spawnLimit;
        this.friendly = friendly;
        this.persistent = persistent;
        this.despawnDistance = despawnDistance;
    }

    public int getSpawnLimit() {
        return spawnLimit;
    }

    public boolean isFriendly() {
        return friendly;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public int getDespawnDistance() {
        return despawnDistance;
    }

    public int getNoDespawnDistance() {
        return NO_DESPAWN_DISTANCE;
    }
}
