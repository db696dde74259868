/*
 * A structure start whose generation step does nothing and which reports no child pieces.
 */
package com.prisavo.client;

public final class InertEntity extends StructureStart {

    public InertEntity(Feature3 feature3, ColumnPos pos, int p_189959_, long p_189960_) {
        super(feature3, pos, p_189959_, p_189960_);
    }

    @Override
    public void generate(RegistryLoader2 registers, ChunkGenerator gen, StructureManager structureManager, ColumnPos pos, Biome biome, DefaultedElements elements, SegmentRange range) {
        // Narrows the config to EntityContext before calling the hook; a config of any other type
        // throws ClassCastException here.
        this.tickInert(registers, gen, structureManager, pos, biome, (EntityContext) elements, range);
    }

    public void tickInert(RegistryLoader2 registers, ChunkGenerator gen, StructureManager structureManager, ColumnPos pos, Biome biome, EntityContext config, SegmentRange range) {}

    @Override
    public boolean hasChildren() {
        return false;
    }

}
