package com.prisavo.client;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

/**
 * Base chunk source. The no-op hooks and close() are defaults for subclasses to override.
 */
public abstract class AbstractChunkSource implements ChunkProvider,AutoCloseable {
    public abstract String getName();
    public void markDirty(ColumnPos pos,boolean flag) {
    }
    /**
     * Keeps (or releases) a forced ticket on the column; the hook above under the server cache's name.
     */
    public void setPlayerTicket(ColumnPos pos,boolean add) {
        this.markDirty(pos,add);
    }
    /**
     * The chunk the light engines read; by default the same as getChunk(x,z).
     */
    public @Nullable BestPathSearch getChunkForLighting(int x,int z) {
        return this.getChunk(x,z,ChunkStatus.empty,false);
    }
    @Override
    public @Nullable BestPathSearch getChunk(int x,int z) {
        // Asks for empty status and never triggers a load.
        return this.getChunk(x,z,ChunkStatus.empty,false);
    }
    public abstract SplitStorage getLightEngine();
    /**
     * The cast assumes a full-status lookup only ever yields a WorldChunk.
     */
    public @Nullable WorldChunk getFullChunk(int x,int z,boolean load) {
        return (WorldChunk)this.getChunk(x,z,ChunkStatus.full,load);
    }
    public abstract int getLoadedCount();
    @Override
    public void close() throws IOException {
    }
    public void setSaveFlags(boolean enabled,boolean force) {
    }
    /**
     * Only the server cache spawns mobs, so only it keeps these settings.
     */
    public void setSpawnSettings(boolean enemies,boolean animals) {
    }
    /**
     * True only for a chunk already at full status. This check never loads one.
     */
    public boolean hasChunk(int x,int z) {
        if (this.getChunk(x,z,ChunkStatus.full,false) != null) {
            return true;
        }
        return false;
    }
    public abstract void tick(BooleanSupplier hasTimeLeft);
    public @Nullable abstract ChunkData2 getChunk(int x,int z,ChunkStatus status,boolean load);
    public @Nullable WorldChunk getChunkNow(int x,int z) {
        return this.getFullChunk(x,z,false);
    }
}
