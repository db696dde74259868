package com.prisavo.client;

import java.util.Set;
import java.util.function.Predicate;

/**
 * One heightmap of a chunk: for each of the 16x16 columns, the first Y above the highest block whose
 * state passes the heightmap kind's test, packed as the offset from the chunk's lowest Y.
 */
public final class ChunkHeightmap {
    private final ChunkData2 chunk;
    private final Predicate<BlockState> isOpaque;
    private PackedIntArray data;

    public ChunkHeightmap(ChunkData2 chunk, Heightmap type) {
        this.chunk = chunk;
        this.isOpaque = type.getPredicate();
        // Offsets run from 0 (empty column) to the chunk height (top block filled).
        this.data = new PackedIntArray(MathUtils.ceilLog2(chunk.getHeight() + 1), 256);
    }

    /**
     * Scans every column of the chunk from the top down and sets each given heightmap at the first
     * state that passes its test.
     */
    public static void primeHeightmaps(ChunkData2 chunk, Set<Heightmap> types) {
        int count = types.size();
        ChunkHeightmap[] heightmaps = new ChunkHeightmap[count];
        int n = 0;
        for (Heightmap type : types) {
            heightmaps[n++] = chunk.getHeightmap(type);
        }
        MutableVec3 pos = new MutableVec3();
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                boolean[] done = new boolean[count];
                int left = count;
                for (int y = chunk.end() - 1; y >= chunk.start() && left > 0; --y) {
                    BlockState state = chunk.getBlockState(pos.setComponents(x, y, z));
                    if (state.isAir()) {
                        continue;
                    }
                    for (int i = 0; i < count; ++i) {
                        if (!done[i] && heightmaps[i].isOpaque.test(state)) {
                            heightmaps[i].setHeight(x, z, y + 1);
                            done[i] = true;
                            --left;
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes in a block just set at the column-local x and z. Returns whether the height changed.
     */
    public boolean update(int x, int y, int z, BlockState state) {
        int first = this.getFirstAvailable(x, z);
        // A change two or more below the top can't move the height.
        if (y <= first - 2) {
            return false;
        }
        if (this.isOpaque.test(state)) {
            if (y >= first) {
                this.setHeight(x, z, y + 1);
                return true;
            }
        } else if (first - 1 == y) {
            // The top block was removed: walk down to the next one that passes.
            MutableVec3 pos = new MutableVec3();
            for (int below = y - 1; below >= this.chunk.start(); --below) {
                pos.setComponents(x, below, z);
                if (this.isOpaque.test(this.chunk.getBlockState(pos))) {
                    this.setHeight(x, z, below + 1);
                    return true;
                }
            }
            this.setHeight(x, z, this.chunk.start());
            return true;
        }
        return false;
    }

    public int getFirstAvailable(int x, int z) {
        return this.data.getValue(x + z * 16) + this.chunk.start();
    }

    private void setHeight(int x, int z, int height) {
        this.data.setValue(x + z * 16, height - this.chunk.start());
    }

    public void setRawData(long[] rawData) {
        this.data = new PackedIntArray(this.data.getBitsPerValue(), 256, rawData.clone());
    }

    public long[] getRawData() {
        return this.data.getData();
    }
}
