/*
 * Derives a count from noise sampled at the origin's x and z divided by scale: the sample plus
 * offset, times multiplier, rounded up.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class SurfaceCountPlacement extends RepeatingPlacement
{
    public SurfaceCountPlacement(final Codec codec)
    {
      super(codec);
    }

    @Override
    public int getFoliageHeight(final Random random, final Defaults defaults, final BlockPos origin)
    {
      return sampleCount(random, (NoiseCountConfig) defaults, origin);
    }

    /**
     * Example: sample 0.3, offset 1 and multiplier 2 give ceil(2.6), which is 3.
     */
    public int sampleCount(Random random, NoiseCountConfig height, BlockPos origin)
    {
      double trueHeight = Biome.smallNoise.sampleOctaves(origin.getX() / height.scale, origin.getZ() / height.scale, false) + height.offset;
      return (int) Math.ceil(trueHeight * height.multiplier);
    }
  }
