/*
 * Grows a patch of snow at a position that is at or below sea level minus one, rests on or in
 * dirt, and touches stone on some side other than below. After snow is set at the origin, 200
 * random attempts each turn a nearby air, dirt, stone or water block into snow when it already
 * touches snow. The patch therefore spreads outward from the origin.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class SpikeFeature2 extends FeatureBase
{
    public SpikeFeature2(Codec codec) {
        super(codec);
    }

    @Override
    public boolean place(GenerationContext context)
    {
        BlockPos pos = context.getPosition();
        StreamSource world = context.getLevel();
        Random random = context.getRandom();

        // Placement proceeds only when y is at most seaLevel - 1.
        if (pos.getY() > world.getSeaLevel() - 1)
        {
            return false;
        }
        else if (!world.getState(pos).is(Blocks.DIRT) && !world.getState(pos.down()).is(Blocks.DIRT))
        {
            return false;
        }
        else
        {
            boolean flag = false;

            for (Direction3 direction : Direction3.values()) {
                if (direction != Direction3.DOWN && world.getState(pos.offset(direction)).is(Blocks.STONE)) {
                    flag = true;
                    break;
                }
            }

            if (!flag)
            {
                return false;
            }
            else
            {
                world.setBlock(pos, Blocks.SNOW.defaultBlockState(), 2);

                for (int i = 0; i < 200; ++i) {
                    // j is the vertical offset, from -5 to 4, and lower offsets shrink the
                    // horizontal spread k. j = -5 or -4 gives k = 1, j = -3 or -2 gives k = 2, and
                    // j of -1 or more gives k = 3.
                    int j = random.nextInt(5) - random.nextInt(6);
                    int k = 3;
                    if (j < 2) {
                        k += j / 2;
                    }

                    if (k >= 1) {
                        // Each horizontal offset is the difference of two draws, so it lies
                        // between -(k-1) and k-1.
                        BlockPos blockpos = pos.offsetBy(random.nextInt(k) - random.nextInt(k), j, random.nextInt(k) - random.nextInt(k));
                        BlockState blockstate = world.getState(blockpos);
                        if (blockstate.getMaterial() == Material.air || blockstate.is(Blocks.DIRT) || blockstate.is(Blocks.STONE) || blockstate.is(Blocks.WATER)) {
                            for (Direction3 direction1 : Direction3.values()) {
                                BlockState blockstate1 = world.getState(blockpos.offset(direction1));
                                if (blockstate1.is(Blocks.SNOW)) {
                                    world.setBlock(blockpos, Blocks.SNOW.defaultBlockState(), 2);
                                    break;
                                }
                            }
                        }
                    }
                }

                return true;
            }
        }
    }
}
