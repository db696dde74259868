/*
 * Declares one asynchronous operation that takes a target status, an executor, world and
 * generation services, a function, a list of chunks and the current chunk, and returns a
 * CompletableFuture.
 */
package com.prisavo.client;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

public interface AsyncLoader3 {

    CompletableFuture loadAsync(ChunkStatus targetStatus, Executor taskExecutor, ServerLevel worldView, ChunkGenerator chunkGenerator, StructureManager structureTemplateManager, LightEngine lightingProvider, Function generationFunction, List chunks, ChunkData2 currentChunk);
}
