package com.prisavo.client;

public final class ClientEntityHandler extends StructureStart
{
    public ClientEntityHandler(Feature3 type, ColumnPos pos, int references, long seed)
    {
        super(type, pos, references, seed);
    }

    public void generatePieces(RegistryLoader2 pRegistryAccess, ChunkGenerator pChunkGenerator, StructureManager pStructureManager, ColumnPos pChunkPos, Biome pBiome, PieceContext pConfig, SegmentRange pLevelHeightAccessor)
    {
        Rotation3 rotation = Rotation3.random(this.positionalRandom);
        StructurePlacer.place(pStructureManager, new BlockPos(pChunkPos.localX(), 90, pChunkPos.localZ()), rotation, this, this.positionalRandom, pConfig);
    }

    @Override
    public void generate(RegistryLoader2 pRegistryAccess, ChunkGenerator pChunkGenerator, StructureManager pStructureManager, ColumnPos pChunkPos, Biome pBiome, DefaultedElements pConfig, SegmentRange pLevelHeightAccessor)
    {
        generatePieces(pRegistryAccess, pChunkGenerator, pStructureManager, pChunkPos, pBiome, (PieceContext) pConfig, pLevelHeightAccessor);
    }
}
