/*
 * Level-side light queries: per-type light comes from the light engine's part for that type, and a
 * position counts as sunlit when its sky light reaches getMaxDepth().
 */
package com.prisavo.client;

public interface LightingLevel extends BestPathSearch {

    default int getLightValue (BlockPos pos, int baseValue)
    {
        return this.getLightEngine ().computeHeight (pos, baseValue);
    }

    float getAmbient (Direction3 direction, boolean shaded);

    SplitStorage getLightEngine ();

    int getRawLight (BlockPos pos, Sampler sampler);

    default int getLightFor (LightType type, BlockPos pos)
    {
        return this.getLightEngine ().getPart (type).getWeight (pos);
    }

    /**
     * True only when sky light at pos is at least the value getMaxDepth() returns.
     */
    default boolean isSunlit (BlockPos pos)
    {
        if (this.getLightFor (LightType.SKY, pos) >= this.getMaxDepth ())
        {
            return true;
        }
        return false;
    }
}
