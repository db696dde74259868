/*
 * Picks which chunk sections to walk. When the cloud height lies strictly between 0 and
 * (chunksInFrontOfPlayer - 1) * 16, it builds a region iterator along a line through the viewer's
 * chunk, aimed by the sun angle and sunLatitude. Otherwise it returns an iterator over the grid's
 * plain section array.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.Iterator;

public final class ChunkIterators {
    public static Iterator iterateChunks(ClientLevel level, double entityPartial, Entity entity, int chunksInFrontOfPlayer, SectionGrid defaultChunkIterator) {
        float cloudHeight = DebugLabels.getCloudHeight();
        if (!(cloudHeight <= 0.0F) && !(cloudHeight >= (float)((chunksInFrontOfPlayer - 1) * 16))) {
            // i is the number of chunks to reach behind the viewer; for example, cloud height 40
            // gives ceil(2.5) + 1 = 4.
            int i = MathUtils.ceilToInt(cloudHeight / 16.0F) + 1;
            float sunAngle = level.getSunAngle((float)entityPartial);
            float latitude = DebugLabels.sunLatitude * MathUtils.DEG_TO_RAD;
            // Angles between HALF_PI_D and three times HALF_PI_D are turned by PI_F, which flips
            // the direction vector built below to the opposite side.
            if (sunAngle > MathUtils.HALF_PI_D && sunAngle < 3.0F * MathUtils.HALF_PI_D) {
                sunAngle += MathUtils.PI_F;
            }

            float horX = -MathUtils.fastSinUnwrapped(sunAngle);
            float horY = MathUtils.fastCos(sunAngle) * MathUtils.fastCos(latitude);
            float horZ = -MathUtils.fastCos(sunAngle) * MathUtils.fastSinUnwrapped(latitude);
            // Shifting right by 4 floors block coordinates to chunk coordinates, for negatives
            // too: block -1 lands in chunk -1, not 0.
            BlockPos c = new BlockPos(MathUtils.floorToInt(entity.getX()) >> 4, MathUtils.floorToInt(entity.getY()) >> 4, MathUtils.floorToInt(entity.getZ()) >> 4);
            // start lies i chunks against the direction vector, and end lies chunksInFrontOfPlayer
            // chunks along it.
            BlockPos start = c.offsetBy((double)(-horX * (float)i), (double)(-horY * (float)i), (double)(-horZ * (float)i));
            BlockPos end = c.offsetBy((double)(horX * (float)chunksInFrontOfPlayer), (double)(horY * (float)chunksInFrontOfPlayer), (double)(horZ * (float)chunksInFrontOfPlayer));
            return new BlockRegionIterator(defaultChunkIterator, start, end, i, i);
        } else {
            return Arrays.asList(defaultChunkIterator.sections).iterator();
        }
    }
}
