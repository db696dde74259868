/*
 * Gives the async loader a synchronous default. If the chunk's structure data is not yet at the
 * requested status, it runs process and, for ChunkData chunks only, records the new status. It
 * always returns a future that is already complete and holds the chunk on the Either's left side.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Function;

public interface LoadStep extends AsyncLoader3
{
   void process(ChunkStatus chunkStatus, ServerLevel level2, ChunkGenerator chunkGenerator, List list, ChunkData2 chunk);

   @Override
   default CompletableFuture loadAsync(ChunkStatus chunkStatus, Executor executor, ServerLevel level2, ChunkGenerator generator, StructureManager structureManager, LightEngine lightEngine, Function function, List list, ChunkData2 chunk)
   {
      if (!chunk.getStructureData().isAtLeast(chunkStatus))
      {
         this.process(chunkStatus, level2, generator, list, chunk);
         if (chunk instanceof ChunkData)
         {
            ChunkData chunk2;
            (chunk2 = (ChunkData) chunk).setChunkStatus(chunkStatus);
         }
      }

      return CompletableFuture.completedFuture(Either.left(chunk));
   }
}
