/*
 * Structure start that places a set of pieces, with a random rotation, on land whose lowest corner
 * height is at least 60. generate casts the config and delegates to generatePieces. That method
 * lets Launcher2.runSimulation fill a list of pieces, which are then added to the start.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public final class SmallVeinFeature
        extends StructureStart {
    public SmallVeinFeature(Feature3 feature, ColumnPos chunkPos, int references, long seed) {
        super(feature, chunkPos, references, seed);
    }

    @Override
    public void generate(RegistryLoader2 dynamicRegistryManager, ChunkGenerator chunkGenerator, StructureManager templateManagerIn, ColumnPos chunkPos, Biome biomeIn, DefaultedElements config, SegmentRange heightAccessor) {
        this.generatePieces(dynamicRegistryManager, chunkGenerator, templateManagerIn, chunkPos, biomeIn, (StructureConfig)config, heightAccessor);
    }

    public void generatePieces(RegistryLoader2 dynamicRegistryManager, ChunkGenerator chunkGenerator, StructureManager templateManagerIn, ColumnPos chunkPos, Biome biomeIn, StructureConfig config, SegmentRange heightAccessor) {
        // Drawn before the height check, so the random advances even when no pieces are built.
        Rotation3 rotation = Rotation3.random(this.positionalRandom);
        int i = TerrainStructure.getMinCornerHeight(chunkPos, chunkGenerator, heightAccessor);
        // A lowest corner of 59 leaves the start with no pieces; 60 passes.
        if (i < 60) {
            return;
        }

        // The base position uses the corner height as its y.
        BlockPos blockpos = chunkPos.toBlockPos(i);
        ArrayList<StructurePiece> pieces = Lists.newArrayList();
        // Pieces use the same positionalRandom, so their layout follows the rotation draw.
        // The pieces come from Launcher2.runSimulation: the layout board and the building generator
        // with the same arguments.
        Launcher2.runSimulation(templateManagerIn, blockpos, rotation, pieces, this.positionalRandom);
        // Added in the order runSimulation produced them.
        pieces.forEach(this::addPiece);
    }
}
