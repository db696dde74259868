/*
 * Places a feature on the ground at a random spot in a column. generate casts its config to
 * HeightConfig and hands off to placeOnSurface, which picks x, z and a starting height, scans down
 * a noise column, and places the feature only if it finds ground above sea level.
 */
package com.prisavo.client;

public final class SurfacePlacer extends AbstractFlyingEntity
{
    /**
     * The start's positional random, seeded from the world seed and the column.
     */
    private final ChunkRandom placementRandom = this.positionalRandom;

    public void placeOnSurface(RegistryLoader2 loader, ChunkGenerator generator, StructureManager structureManager, ColumnPos cpos, Biome biome, HeightConfig config, SegmentRange range)
    {
        // nextInt(16) adds an offset from 0 to 15 to each of cpos.localX() and cpos.localZ().
        int x = cpos.localX() + placementRandom.nextInt(16);
        int z = cpos.localZ() + placementRandom.nextInt(16);
        int sea = generator.getSeaLevel();
        int y = config.height.sample(placementRandom, new ClampedRange(generator, range));
        NoiseColumn columnOfBlocks = generator.createNoiseColumn(x, z, range);
        final MutableVec3 mutablePos = new MutableVec3(x, y, z);

        // Walk down until an air block rests on the support block or on a sturdy top face.
        while(y > sea)
        {
            BlockState state = columnOfBlocks.getBlockState(mutablePos);
            // mutablePos is never reset, so each pass checks one block lower and stays in step
            // with y, which is decremented below; on break, y is the height of the air block.
            mutablePos.offsetBy(Direction3.DOWN);
            BlockState oBlock = columnOfBlocks.getBlockState(mutablePos);

            if (state.isAir() && (oBlock.is(Blocks2.SUPPORT_BLOCK) || oBlock.isFaceSturdy(EmptyBlockAccess.INSTANCE, mutablePos, Direction3.UP)))
            {
                break;
            }

            --y;
        }

        // If the scan reaches sea level without a break, or starts at or below it, nothing is
        // placed; for example, with sea level 63 and no ground found, the loop ends at y = 63.
        if (y > sea)
        {
            FeaturePlacer.placeAt(structureManager, this, placementRandom, new BlockPos(x, y, z));
        }
    }

    public SurfacePlacer(Feature3 feature, ColumnPos cpos, int i, long l)
    {
        super(feature, cpos, i, l);
    }

    @Override
    public void generate(RegistryLoader2 loader, ChunkGenerator generator, StructureManager structureManager, ColumnPos cpos, Biome biome, DefaultedElements config, SegmentRange range)
    {
        this.placeOnSurface(loader, generator, structureManager, cpos, biome, (HeightConfig) config, range);
    }
}
