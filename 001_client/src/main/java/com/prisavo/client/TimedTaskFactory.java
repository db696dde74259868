/*
 * Builds a NoiseChunkGenerator from a TaskConfig made from the timer and configRegistries, passing
 * a supplier that looks up SpawnData.DEFAULT in lookupRegistries.
 */
package com.prisavo.client;

public final class TimedTaskFactory extends BaseTask {
    @Override
    public ChunkGenerator createTask(final Registries configRegistries,
                                     final Registries lookupRegistries,
                                     final long timer) {
        final TaskConfig config = new TaskConfig(
                timer,
                false,
                true,
                configRegistries);
        return new NoiseChunkGenerator(config,
                timer,
                () -> (SpawnData) lookupRegistries.get(SpawnData.DEFAULT));
    }

    public TimedTaskFactory(String organizer) {
        super(organizer);
    }
}
