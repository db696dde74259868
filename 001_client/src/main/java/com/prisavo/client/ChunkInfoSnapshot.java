/*
 * Builds a per-chunk debug snapshot for a 25 by 25 window of chunk columns, centred on the section
 * coordinates derived from cameraYaw and cameraPitch. The client-side labels are computed at once
 * in the constructor and stored in clientInfo. The matching server-side labels are produced later
 * on the supplied executor and delivered through future, so callers read clientInfo directly but
 * must wait on future for the server side.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

public final class ChunkInfoSnapshot {

    public final FloatingTextRenderer world;
    public final Map clientInfo;
    public final CompletableFuture future;

    public ChunkInfoSnapshot(FloatingTextRenderer world, ListenerHub chunkTaskExecutor, double cameraYaw, double cameraPitch) {
        this.world = world;
        ClientLevel clientLevel = world.source.level;
        ResourceKey dimension = clientLevel.getDimensionKey();
        // The window's centre column; the loops below run from 12 before to 12 after it,
        // inclusive, so with i = 3 the column index k covers -9 through 15.
        int i = PackedSectionPos.sectionCoord(cameraYaw);
        int j = PackedSectionPos.sectionCoord(cameraPitch);
        ImmutableMap.Builder builder = ImmutableMap.builder();
        ChunkViewManager clientChunkManager = clientLevel.getLevelData2();


        int o;
        for(int k = i - 12; k <= i + 12; ++k) {
            for(o = j - 12; o <= j + 12; ++o) {
                ColumnPos chunkPos = new ColumnPos(k, o);
                String string = "";
                // The final argument false is passed, and a null result is labelled rather than
                // skipped, so every one of the 625 columns gets an entry.
                WorldChunk worldChunk = clientChunkManager.getChunk(k, o, false);
                string = string + "Client: ";
                if(worldChunk == null) {
                    string = string + "0n/a\n";
                }
                else {
                    // Non-null chunks get the E marker only when isEmpty reports true.
                    string = string + (worldChunk.isEmpty() ? " E" : "");
                    string = string + "\n";
                }
                builder.put(chunkPos, string);
            }
        }

        this.clientInfo = builder.build();
        // The lambda captures only dimension, i and j, so the server pass uses the window fixed at
        // construction time.
        this.future = chunkTaskExecutor.supplyAsync(() -> {
            ServerLevel serverWorld = chunkTaskExecutor.getLevel(dimension);
            // With no server level for this dimension, the future completes with an empty map
            // instead of failing.
            if(serverWorld == null) {
                return ImmutableMap.of();
            }
            else {
                ImmutableMap.Builder serverBuilder = ImmutableMap.builder();
                ServerChunkCache serverChunkManager = serverWorld.getLevelData2();

                int m;

                for(int k = i - 12; k <= i + 12; ++k) {
                    for(m = j - 12; m <= j + 12; ++m) {
                        ColumnPos chunkPos = new ColumnPos(k, m);
                        serverBuilder.put(chunkPos, "Server: " + serverChunkManager.getChunkDebugInfo(chunkPos));
                    }
                }

                return serverBuilder.build();
            }
        });
    }
}
