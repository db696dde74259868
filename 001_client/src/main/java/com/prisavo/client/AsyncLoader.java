/*
 * Declares one operation that starts an asynchronous load for a ChunkStatus stage and returns a
 * CompletableFuture, given a level, structure manager, light engine, mapping function and chunk
 * provider.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public interface AsyncLoader {
    CompletableFuture loadAsync(final ChunkStatus asyncStage, final ServerLevel level,
                                                                               final StructureManager structureManager, final LightEngine lightEngine, final Function generatorMapper,
                                                                               final ChunkData2 chunkProvider);
}
