/*
 * A structure start that dispatches a single SurfaceFeature at y 90 and reports its bounds at the
 * same x and z with y 0.
 */
package com.prisavo.client;

public final class ResourceNode extends StructureStart {

    public ResourceNode(Feature3 feature3, ColumnPos pos, int p_189959_, long p_189960_) {
        super(feature3, pos, p_189959_, p_189960_);
    }

    @Override
    public void generate(RegistryLoader2 registers, ChunkGenerator gen, StructureManager structureManager, ColumnPos pos, Biome biome, DefaultedElements config, SegmentRange range) {
        // Casts the config to ProbabilityConfig, which throws ClassCastException for any other
        // config type.
        this.spawnResources(registers, gen, structureManager, pos, biome, (ProbabilityConfig) config, range);
    }

    public void spawnResources(RegistryLoader2 p_226569_, ChunkGenerator p_226570_, StructureManager p_226571_, ColumnPos p_226572_, Biome p_226573_, ProbabilityConfig config, SegmentRange p_226575_) {
        // Offset 9 on both axes matches getChunkBounds, so the feature and the reported bounds
        // share x and z and differ only in height.
        BlockPos blockpos = new BlockPos(p_226572_.extractX(9), 90, p_226572_.extractZ(9));
        this.dispatch(new SurfaceFeature(blockpos));
    }

    @Override
    public BlockPos getChunkBounds() {
        ColumnPos pos = this.getChunkPos();
        return new BlockPos(pos.extractX(9), 0, pos.extractZ(9));
    }

}
