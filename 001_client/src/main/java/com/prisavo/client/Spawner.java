package com.prisavo.client;

/**
 * A spawner the server level runs on each of its ticks, beside its natural spawning (the zombie
 * siege is one): it may spawn enemies and friendly mobs as the two flags allow, and says how many
 * mobs it spawned.
 */
public interface Spawner {
    int tick(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies);
}
