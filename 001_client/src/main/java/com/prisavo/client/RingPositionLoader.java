/*
 * Builds ten seeded ring entries for a Guava cache: load hands each Long key to
 * computeRingPositions, and equal seeds yield equal lists.
 */
package com.prisavo.client;

import com.google.common.cache.CacheLoader;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Cache loader to compute ring positions from a seed.
 */
public final class RingPositionLoader extends CacheLoader
{
    public List computeRingPositions(Long seed)
    {
        List indices = IntStream.range(0, 10).boxed().collect(Collectors.toList());
        // Seeding the shuffle makes the permutation of 0..9 depend only on the seed.
        Collections.shuffle(indices, new Random(seed));

        List ring = Lists.newArrayList();
        int i = 0;

        while (i < 10)
        {
            // The angle is -2π + iπ/5, giving ten points 36° apart on a radius-42 circle.
            int x = MathUtils.floorToInt(42.0 * Math.cos(2.0 * (-Math.PI + (Math.PI / 10) * i)));
            int z = MathUtils.floorToInt(42.0 * Math.sin(2.0 * (-Math.PI + (Math.PI / 10) * i)));
            int offset = (Integer) indices.get(i);
            // Offset 7 gives radius 2 + 2 = 4 and height 76 + 21 = 97.
            int radius = 2 + (offset / 3);
            int y = 76 + (offset * 3);
            boolean stop = offset == 1 || offset == 2;
            ++i;

            ring.add(new GuardZone(x, z, radius, y, stop));
        }

        return ring;
    }

    @Override
    public Object load(Object key) throws Exception
    {
        return this.computeRingPositions((Long) key);
    }
}
