/*
 * Functional check for whether a type may spawn at a position.
 */
package com.prisavo.client;

import java.util.Random;

@FunctionalInterface
public interface SpawnRule {

	boolean canSpawn(EntityType type, Container level, MobSpawnReason spawnType, BlockPos pos, Random random);
	
}
