/*
 * Structure start that places jigsaw pieces from a point at the column's local x and z, at height
 * config.size. generate casts its config to PoolConfig and forwards to spawnEntity, which runs
 * RegistryBootstrap and then JigsawPlacement with this start and placementRandom.
 */
package com.prisavo.client;

public final class EntitySpawnBehavior extends AbstractFlyingEntity
{
    private final DualFlagConfig config;
    /**
     * The start's positional random, seeded from the world seed and the column (as
     * SurfacePlacer).
     */
    private final ChunkRandom placementRandom = this.positionalRandom;

    public EntitySpawnBehavior(DualFlagConfig config, ColumnPos columnPos, int biomesToSpawnIn, long seed)
    {
        super(config, columnPos, biomesToSpawnIn, seed);
        this.config = config;
    }

    @Override
    public void generate(RegistryLoader2 structureRegistryAccess, ChunkGenerator chunkGenerator, StructureManager structureManager, ColumnPos chunkPos, Biome biome, DefaultedElements config, SegmentRange chunk)
    {
        // The config must be a PoolConfig, or the cast throws ClassCastException.
        this.spawnEntity(structureRegistryAccess, chunkGenerator, structureManager, chunkPos, biome, (PoolConfig) config, chunk);
    }

    public void spawnEntity(RegistryLoader2 registryAccess, ChunkGenerator chunkGenerator, StructureManager structureManager, ColumnPos pos, Biome biome, PoolConfig config, SegmentRange chunk)
    {
        BlockPos spawnerPos = new BlockPos(pos.localX(), this.config.size, pos.localZ());
        // Runs before every placement, not once per start.
        RegistryBootstrap.bootstrap();
        // The config's flags are passed as flagB then flagA, in that parameter order.
        JigsawPlacement.placeJigsawPieces(registryAccess, config, BlockEntityObject::new, chunkGenerator, structureManager, spawnerPos, this, placementRandom, this.config.flagB, this.config.flagA, chunk);
    }
}
