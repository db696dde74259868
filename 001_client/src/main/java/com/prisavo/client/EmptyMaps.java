package com.prisavo.client;

import java.util.Collections;
import java.util.Map;

/**
 * The per-block model data a chunk's render task works with (PrioritizedTask.attachments), by
 * block position.
 */
public final class EmptyMaps {
    private EmptyMaps() {
    }

    /**
     * The model data of the blocks in the given chunk. No block or block entity of the client
     * carries model data of its own (NoOpMarker is the only EmptyMarker2), so the map holds no
     * entry and every position reads as NoOpMarker.INSTANCE through PrioritizedTask.getComponent.
     */
    public static Map<BlockPos, EmptyMarker2> emptyMap(ClientLevel level, ColumnPos chunk) {
        return Collections.emptyMap();
    }
}
