/*
 * Structure start that fills itself with a single FeaturePiece, placed at the chunk's local x and
 * z and drawn from the start's positional random. generate only casts the config to
 * StructureConfig and delegates to generatePieces.
 */
package com.prisavo.client;

public final class BlockFeature
        extends StructureStart {
    public BlockFeature(Feature3 feature, ColumnPos chunkPos, int references, long seed) {
        super(feature, chunkPos, references, seed);
    }

    public void generatePieces(RegistryLoader2 dynamicRegistryManager, ChunkGenerator chunkGenerator, StructureManager templateManagerIn, ColumnPos chunkPos, Biome biomeIn, StructureConfig config, SegmentRange heightAccessor) {
        // Only the chunk position and positionalRandom feed the piece; the other arguments don't
        // affect it.
        FeaturePiece front = new FeaturePiece(this.positionalRandom, chunkPos.localX(), chunkPos.localZ());
        this.addPiece(front);
    }

    @Override
    public void generate(RegistryLoader2 dynamicRegistryManager, ChunkGenerator chunkGenerator, StructureManager templateManagerIn, ColumnPos chunkPos, Biome biomeIn, DefaultedElements config, SegmentRange heightAccessor) {
        this.generatePieces(dynamicRegistryManager, chunkGenerator, templateManagerIn, chunkPos, biomeIn, (StructureConfig)config, heightAccessor);
    }
}
