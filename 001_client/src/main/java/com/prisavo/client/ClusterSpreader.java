/*
 * Block behaviour for clusters ranked by enum variant. On about 5.7% of random ticks it scans
 * neighbours within Manhattan distance 4 and may replace its own block with the state from
 * findTarget. Only neighbours whose getVariant has the same enum class are counted, and any such
 * neighbour with a lower ordinal stops the spread outright.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

public interface ClusterSpreader
{
    int SEARCH_RANGE = 4;

    Optional findTarget(BlockState state);

    default void randomTick(
        BlockState state,
        ServerLevel level,
        BlockPos pos,
        Random random)
    {
        if(random.nextFloat() < 0.05688889F)
        {
            this.spread(state, level, pos, random);
        }
    }

    float getSpreadChance();

    default void spread(
        BlockState state,
        ServerLevel level,
        BlockPos pos,
        Random random)
    {
        int variantIndex = this.getVariant().ordinal();
        int ge = 0;
        int lt = 0;

        for(BlockPos next : BlockPos.manhattan(pos, 4, 4, 4))
        {
            if(next.manhattanDistance(pos) > 4)
            {
                break;
            }

            if(!next.equals(pos))
            {
                CustomBlock behaviour = level.getState(next)
                    .getBehaviour();

                if(!(behaviour instanceof ClusterSpreader))
                {
                    continue;
                }

                ClusterSpreader spreader = (ClusterSpreader)behaviour;
                Enum other = spreader.getVariant();

                if(this.getVariant().getClass() != other.getClass())
                {
                    continue;
                }

                int otherIndex = other.ordinal();

                // Lower-ordinal neighbours block spreading; higher ones add to lt and equal ones
                // add to ge.
                if(otherIndex < variantIndex)
                {
                    return;
                }
                else if(otherIndex > variantIndex)
                {
                    lt++;
                }
                else
                {
                    ge++;
                }
            }
        }

        // Example: lt 1 and ge 2 give 2/4 = 0.5, squared to 0.25, then multiplied by
        // getSpreadChance; with no counted neighbours the factor is 1.
        float computed = (float)(lt + 1) / (float)(lt + ge + 1);
        float multiplier = computed * computed * this.getSpreadChance();

        if(random.nextFloat() < multiplier)
        {
            Optional target = this
                .findTarget(state);

            // The result replaces the block at pos itself; an empty Optional leaves that block
            // unchanged.
            target.ifPresent(blockState -> level.setBlockAndUpdate(pos, (BlockState) blockState));
        }
    }

    Enum getVariant();
}
