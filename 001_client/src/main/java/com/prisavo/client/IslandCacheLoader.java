package com.prisavo.client;

import com.google.common.cache.CacheLoader;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Works out the island zones a level's seed gives: a ring of zones round the origin whose sizes,
 * heights and guards are dealt out in a seed-shuffled order, so every level built from the same
 * seed gets the same zones.
 */
public final class IslandCacheLoader extends CacheLoader<Long, List<GuardZone>> {
    // Plain layout values; the code gives none.
    private static final int ZONE_COUNT = 8;
    private static final double RING_RADIUS = 32.0;
    private static final int BASE_HEIGHT = 70;
    private static final int HEIGHT_STEP = 4;

    @Override
    public List<GuardZone> load(Long seed) {
        List<Integer> order = Lists.newArrayList();
        for (int i = 0; i < ZONE_COUNT; ++i) {
            order.add(i);
        }
        Collections.shuffle(order, new Random(seed));
        List<GuardZone> zones = Lists.newArrayList();
        for (int i = 0; i < ZONE_COUNT; ++i) {
            double angle = 2.0 * Math.PI * i / ZONE_COUNT;
            int x = (int) Math.floor(RING_RADIUS * Math.cos(angle));
            int z = (int) Math.floor(RING_RADIUS * Math.sin(angle));
            int rank = order.get(i);
            // Radius 3 to 5 by rank; every fourth rank gets a guard cage.
            zones.add(new GuardZone(x, z, 3 + rank % 3, BASE_HEIGHT + rank * HEIGHT_STEP, rank % 4 == 1));
        }
        return zones;
    }
}
