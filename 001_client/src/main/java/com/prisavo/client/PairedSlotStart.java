package com.prisavo.client;

/**
 * The start of the structure whose spawn lists hold a witch and a cat: one witch hut at the
 * chunk's origin corner.
 */
public final class PairedSlotStart extends AbstractFlyingEntity
{
    public PairedSlotStart(Feature3 feature, ColumnPos cpos, int references, long seed)
    {
        super(feature, cpos, references, seed);
    }

    @Override
    public void generate(RegistryLoader2 loader, ChunkGenerator generator, StructureManager structureManager, ColumnPos cpos, Biome biome, DefaultedElements config, SegmentRange range)
    {
        this.dispatch(new WitchHutPiece2(this.positionalRandom, cpos.localX(), cpos.localZ()));
    }
}
