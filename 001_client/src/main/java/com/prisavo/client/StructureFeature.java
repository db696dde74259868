/*
 * A structure start whose generate call places one piece assembly at the chunk's local x and z and
 * a fixed y of 90. The assembly is turned by a rotation drawn from the start's positional random.
 */
package com.prisavo.client;

public final class StructureFeature extends StructureStart {

    public void placeStructure(RegistryLoader2 registries, ChunkGenerator generator, StructureManager manager, ColumnPos pos, Biome biome, BeachedState state, SegmentRange config) {
        Rotation3 rotation = Rotation3.random(this.positionalRandom);
        // The same positional random feeds both the rotation and the assembler.
        PieceAssembler.assemble(manager, new BlockPos(pos.localX(), 90, pos.localZ()), rotation, this, this.positionalRandom, state);
    }

    public StructureFeature(Feature3 feature, ColumnPos chunkPos, int references, long seed) {
        super(feature, chunkPos, references, seed);
    }

    @Override
    public void generate(RegistryLoader2 registries, ChunkGenerator generator, StructureManager manager, ColumnPos pos, Biome biome, DefaultedElements context, SegmentRange config) {
        // The context is cast to BeachedState, so a context of any other type throws
        // ClassCastException.
        this.placeStructure(registries, generator, manager, pos, biome, (BeachedState) context, config);
    }
}
