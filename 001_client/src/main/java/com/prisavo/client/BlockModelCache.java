package com.prisavo.client;

import java.util.Map;

/**
 * The baked models by variant id, with the entry that stands in for an id that has none, and the
 * per-state cache of the block models built over them.
 */
public final class BlockModelCache {

    private final Map<VariantIdentifier, PlacementRule2> entries;
    private final PlacementRule2 defaultEntry;
    private final ResultCache blockModels;

    public BlockModelCache(Map<VariantIdentifier, PlacementRule2> entries, PlacementRule2 defaultEntry) {
        this.entries = entries;
        this.defaultEntry = defaultEntry;
        this.blockModels = new ResultCache(this);
        // Built once the entries are in place, so every state reads its own model.
        this.blockModels.rebuild();
    }

    /**
     * The model baked for the id, or the default entry when none was.
     */
    public PlacementRule2 getEntry(VariantIdentifier id) {
        return this.entries.getOrDefault(id, this.defaultEntry);
    }

    public PlacementRule2 getDefaultEntry() {
        return this.defaultEntry;
    }

    /**
     * The per-state block models built over these entries.
     */
    public ResultCache getTextureManager() {
        return this.blockModels;
    }
}
