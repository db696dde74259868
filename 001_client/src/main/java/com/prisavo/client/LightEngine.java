package com.prisavo.client;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * The light of a server level: light work for chunk generation runs on the given executor, and
 * updates queued by block changes run when the chunk source asks for them.
 */
public class LightEngine extends SplitStorage implements AutoCloseable {
    private final Executor executor;
    private volatile boolean closed;

    public LightEngine(ChunkProvider chunkSource, Executor executor, boolean skyLight) {
        super(chunkSource, true, skyLight);
        this.executor = executor;
    }

    /**
     * Lights a chunk: its sections and column are made known to the engines and, unless its light
     * was already stored (lit), every light-emitting block is added as a source. The future gives
     * the chunk back once all light work has run.
     */
    public CompletableFuture light(ChunkData2 chunk, boolean lit) {
        if (this.closed) {
            return CompletableFuture.failedFuture(new IllegalStateException("Light engine is closed"));
        }
        return CompletableFuture.supplyAsync(() -> {
            ColumnPos pos = chunk.getHeightmaps();
            ChunkSection[] sections = chunk.getSections();
            for (int i = 0; i < sections.length; ++i) {
                if (!ChunkSection.isEmpty(sections[i])) {
                    this.markSection(PackedSectionPos.fromChunkPos(pos, chunk.toAbsolute(i)), false);
                }
            }
            this.setDirtyFlag(pos, true);
            if (!lit) {
                MutableVec3 blockPos = new MutableVec3();
                for (int i = 0; i < sections.length; ++i) {
                    ChunkSection section = sections[i];
                    if (ChunkSection.isEmpty(section) || !section.maybeHas((state) -> state.getLightEmissionLevel() > 0)) {
                        continue;
                    }
                    int minY = ChunkSection.getBlockCoord(chunk.toAbsolute(i));
                    for (int y = 0; y < 16; ++y) {
                        for (int z = 0; z < 16; ++z) {
                            for (int x = 0; x < 16; ++x) {
                                int emission = section.getState(x, y, z).getLightEmissionLevel();
                                if (emission > 0) {
                                    this.setChunkLevel(blockPos.setComponents(pos.localX() + x, minY + y, pos.localZ() + z), emission);
                                }
                            }
                        }
                    }
                }
            }
            this.processLightUpdates();
            chunk.setLightCorrect(true);
            return chunk;
        }, this.executor);
    }

    /**
     * Runs all light work queued so far.
     */
    public void processLightUpdates() {
        while (this.isActive()) {
            this.getLevelState(Integer.MAX_VALUE, true, true);
        }
    }

    /**
     * No more chunks are lit after this.
     */
    @Override
    public void close() {
        this.closed = true;
    }
}
