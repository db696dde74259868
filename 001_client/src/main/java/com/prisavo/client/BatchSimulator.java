/*
 * Lays out a structure for one column, retrying with the next seed until the layout is non-empty
 * and its start piece has a parent, with no limit on attempts. Each attempt reseeds the shared
 * positional random before any piece is built, so an attempt's result depends only on the seed and
 * position.
 */
package com.prisavo.client;

import java.util.List;

public final class BatchSimulator extends AbstractFlyingEntity
{
    private final long baseSeed;

    public BatchSimulator(Feature3 igsfs, ColumnPos stpos, int refIn, long seedIn)
    {
        super(igsfs, stpos, refIn, seedIn);
        baseSeed = seedIn;
    }

    @Override
    public void generate(RegistryLoader2 lib, ChunkGenerator gen, StructureManager tmpl, ColumnPos pos, Biome biome, DefaultedElements igfc, SegmentRange mubb)
    {
        simulate(lib, gen, tmpl, pos, biome, (PlacementContext) igfc, mubb);
    }

    public void simulate(RegistryLoader2 lib, ChunkGenerator gen, StructureManager tmpl, ColumnPos pos, Biome biome, PlacementContext context, SegmentRange range)
    {
        int attempt = 0;
        ComponentHolder start;

        // Retries generation with consecutive seeds
        do
        {
            reset();
            // Attempt 0 uses baseSeed and attempt 1 uses baseSeed+1. reset() must run first so
            // that nothing from a failed attempt carries over.
            this.positionalRandom.mixSeed(baseSeed + attempt, pos.blockX, pos.blockZ);
            attempt++;
            BlockKind.beginStep();
            start = new ComponentHolder(this.positionalRandom, pos.extractX(2), pos.extractZ(2));
            dispatch(start);
            start.postProcess(start, this, this.positionalRandom);

            List list = start.children;
            while (!list.isEmpty())
            {
                // Pieces are picked in random order, and the loop runs until the list is empty, so
                // any piece added to it during processing is handled too.
                int i = this.positionalRandom.nextInt(list.size());
                StructurePiece structurepiece = (StructurePiece) list.remove(i);
                structurepiece.postProcess(start, this, this.positionalRandom);
            }

            moveInsideHeights(gen.getSeaLevel(), gen.getSpawnHeight(), this.positionalRandom, 10);
        }
        while (isEmpty() || start.parent == null);
    }
}
