/*
 * Named task that builds a noise chunk generator from the seed and primary registries, supplying
 * default spawn data from secondary through a lambda.
 */
package com.prisavo.client;

public final class WorldTypeFactory extends BaseTask {

    public WorldTypeFactory(String name) {
        super(name);
    }

    @Override
    public ChunkGenerator createTicketSupplier(Registries primary, Registries secondary, long seed) {
        return new NoiseChunkGenerator(new TaskConfig(seed, false, false, primary), seed, () -> {
            return (SpawnData) secondary.lookup(SpawnData.DEFAULT);
        });
    }
}
