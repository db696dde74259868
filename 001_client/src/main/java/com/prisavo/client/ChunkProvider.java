package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * What the light engines read chunks through: the chunk at chunk coordinates, the level for block
 * queries, and a callback when the light of a section has changed.
 */
public interface ChunkProvider {

    /**
     * Null when the chunk is not available.
     */
    @Nullable
    BestPathSearch getChunk(int x, int z);

    BestPathSearch getLevel();

    void onLoad(LightType lightType, PackedSectionPos sectionPos);
}
