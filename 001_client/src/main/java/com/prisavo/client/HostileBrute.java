package com.prisavo.client;

import java.util.Random;

/**
 * The magma cube: a slime that spawns wherever the difficulty allows monsters and the block below
 * takes a spawn.
 */
public class HostileBrute extends SlimeEntity {

    public HostileBrute(EntityType type, Level level) {
        super(type, level);
    }

    public static boolean checkSpawnRules(EntityType type, WorldAccessor2 levelAccessor, MobSpawnReason reason, BlockPos pos, Random random) {
        return levelAccessor.getDifficulty() != Difficulty.PEACEFUL && canSpawnAt(type, levelAccessor, reason, pos, random);
    }
}
