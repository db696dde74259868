/*
 * Turns a region's block count into a bell-shaped factor: getSkyFactor looks up the section
 * holding the region's Y and passes its block count through a half-circle curve.
 */
package com.prisavo.client;

public final class TerrainMath {

    public static int getLightLevel(RegionNode region) {
        ChunkSection[] arrayOfSections;
        if ((arrayOfSections = region.getRenderLightSource().getSections()) == null) {
            return 0;
        } else {
            ChunkSection section;
            // Subtraction binds before the shift, so this is (y - start) >> 4, e.g. y 70 with
            // start -64 gives section 8.
            return (section = arrayOfSections[region.getPos().getY() - region.getWorld().start() >> 4]) == null ? 0 : section.getBlockCount();
        }
    }

    public static double getSkyAngleFactor(int n) {
        // Example: n 0 gives d0 -1 and a result of 0, while n 4096 gives 0.99 and about 0.141.
        double d0 = (double) n / 4096.0;
        d0 = d0 * 0.995;
        d0 = d0 * 2.0 - 1.0;
        d0 = MathUtils.clampDouble(d0, -1.0, 1.0);
        return Math.sqrt(1.0 - d0 * d0);
    }

    public static double getSkyFactor(RegionNode region) {
        return getSkyAngleFactor(getLightLevel(region));
    }

}
