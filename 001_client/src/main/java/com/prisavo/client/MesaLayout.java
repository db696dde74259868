/*
 * Structure start that places one WitchHutPiece and then shifts the whole start vertically. For
 * the MESA world type the shift follows a fixed formula relative to sea level. Otherwise the start
 * is moved into the band between sea level and spawn height.
 */
package com.prisavo.client;

public final class MesaLayout extends StructureStart {
    @Override
    public void generate(RegistryLoader2 dynamicRegistryManager,
            ChunkGenerator chunkGenerator,
            StructureManager structureManager,
            ColumnPos pos,
            Biome biome,
            DefaultedElements info,
            SegmentRange random) {
        // The info argument must actually be an EntityContext, or the cast throws
        // ClassCastException.
        placeMesaTerrain(dynamicRegistryManager, chunkGenerator, structureManager, pos, biome, (EntityContext) info, random);
    }

    public MesaLayout(Feature3 structure, ColumnPos chunkPos, int references, long seed) {
        super(structure, chunkPos, references, seed);
    }

    public void placeMesaTerrain(RegistryLoader2 dynamicRegistryManager,
            ChunkGenerator chunkGenerator,
            StructureManager structureManager,
            ColumnPos pos,
            Biome biome,
            EntityContext info,
            SegmentRange random) {
        WitchHutPiece witchHutGenerator = new WitchHutPiece(0, this.positionalRandom, pos.extractX(2), pos.extractZ(2), info.worldType);
        this.dispatch(witchHutGenerator);
        witchHutGenerator.postProcess(witchHutGenerator, this, this.positionalRandom);
        if (info.worldType == WorldType.MESA) {
            int verticalBlobRegion = -5;
            BoundingBox2 structureBoundingBox = this.getBoundingBox();
            // Example: sea level 63, box max Y 70 and Y span 10 give 63 - 70 + 5 - (-5) = 3, which
            // moves the start up 3 blocks.
            this.moveY(chunkGenerator.getSeaLevel() - structureBoundingBox.getMaxY() + structureBoundingBox.getYSpan() / 2 - verticalBlobRegion);
        } else {
            this.moveInsideHeights(chunkGenerator.getSeaLevel(), chunkGenerator.getSpawnHeight(), this.positionalRandom, 10);
        }

    }
}
