/*
 * A structure start that, when generated, places igloo pieces at height 90 over the position's
 * localX and localZ with a random rotation.
 */
package com.prisavo.client;

public final class SpawnAction extends StructureStart {

    public SpawnAction(Feature3 feature3, ColumnPos pos, int references, long seed) {
        super(feature3, pos, references, seed);
    }

    @Override
    public void generate(RegistryLoader2 dynamicRegistries, ChunkGenerator chunkGenerator, StructureManager structureManager,
                         ColumnPos pos, Biome biome, DefaultedElements config, SegmentRange defaultFeatureConfig) {
        // The config must be a PlacementContext; any other DefaultedElements type throws
        // ClassCastException here.
        performAction(dynamicRegistries, chunkGenerator, structureManager,
                pos, biome, (PlacementContext) config, defaultFeatureConfig);
    }

    public void performAction(RegistryLoader2 registryAccess, ChunkGenerator generator, StructureManager templateManagerIn,
                              ColumnPos chunkPos, Biome biome, PlacementContext mutableBoundingBox,
                              SegmentRange config) {
        // The rotation is drawn from positionalRandom before the same random is handed to
        // addStructurePieces, so reordering these calls changes what the pieces draw from it.
        Rotation3 rotation = Rotation3.random(positionalRandom);
        BlockPos pos = new BlockPos(chunkPos.localX(), 90, chunkPos.localZ());
        IglooPieces.addStructurePieces(templateManagerIn, pos, rotation, this, this.positionalRandom);
    }
}
