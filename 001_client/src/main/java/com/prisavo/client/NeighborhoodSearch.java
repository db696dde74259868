/*
 * Level propagation over a 3×3×3 neighborhood of packed positions, with Long.MAX_VALUE as a
 * virtual source node. A position's level is one more than its best neighbor's level, or the
 * subclass heuristic when measured from the virtual source. Levels therefore grow with distance
 * from the seeded positions.
 */
package com.prisavo.client;

public abstract class NeighborhoodSearch extends LevelPropagator
{
    @Override
    public void onLevelChanged(long blockIndex, int sourceLevel, boolean update)
    {
        for (int i = -1; i <= 1; ++i)
        {
            for (int j = -1; j <= 1; ++j)
            {
                for (int k = -1; k <= 1; ++k)
                {
                    long l = PackedSectionPos.offsetBy(blockIndex, i, j, k);

                    // Skips the center, so each change reaches the 26 surrounding positions.
                    if (l != blockIndex)
                    {
                        propagateUpdate(blockIndex, l, sourceLevel, update);
                    }
                }
            }
        }
    }

    @Override
    public boolean isSource(long encoder)
    {
        return encoder == Long.MAX_VALUE;
    }

    public void enqueueRoot(long pos, int level, boolean propagate)
    {
        updateAt(Long.MAX_VALUE, pos, level, propagate);
    }

    @Override
    public int computeLevel(long neighborEncoded, long excludedEncoded, int maxLevel)
    {
        for (int i = -1; i <= 1; ++i)
        {
            for (int j = -1; j <= 1; ++j)
            {
                for (int k = -1; k <= 1; ++k)
                {
                    long l = PackedSectionPos.offsetBy(neighborEncoded, i, j, k);

                    // The center stands in for the virtual source here, so
                    // heuristic(neighborEncoded) competes with each neighbor's level plus one.
                    if (l == neighborEncoded)
                    {
                        l = Long.MAX_VALUE;
                    }

                    if (l != excludedEncoded)
                    {
                        int i1 = computeNewLevel(l, neighborEncoded, getLevel(l));

                        // Example: neighbors at levels 4 and 2 give 5 and 3, so maxLevel drops to
                        // 3. The scan stops early only when the minimum reaches 0.
                        if (maxLevel > i1)
                        {
                            maxLevel = i1;
                        }

                        if (maxLevel == 0)
                        {
                            return maxLevel;
                        }
                    }
                }
            }
        }

        return maxLevel;
    }

    public abstract int heuristic(long source);

    @Override
    public int computeNewLevel(long targetEncoded, long sourceEncoded, int levelIn)
    {
        return targetEncoded == Long.MAX_VALUE ? heuristic(sourceEncoded) : levelIn + 1;
    }

    public NeighborhoodSearch(int levelCount, int maxQueueSize, int hashSize)
    {
        super(levelCount, maxQueueSize, hashSize);
    }
}
