package com.prisavo.client;

import java.util.Map;
import java.util.Optional;

/**
 * Block conversions done by using an item on a block: a block turns into its waxed form, the block
 * registered under the same name with "waxed_" in front. The converted state keeps every property
 * value both blocks share.
 */
public final class BlockConversions {
    private static final String WAXED_PREFIX = "waxed_";

    private BlockConversions() {
    }

    /**
     * The converted form of state, or empty when its block has no waxed form (or is waxed already).
     */
    public static Optional getConverted(BlockState state) {
        ResourceLocation id = Registries.BLOCK.getKey(state.getBehaviour());
        if (id == null || id.getPath().startsWith(WAXED_PREFIX)) {
            return Optional.empty();
        }
        ResourceLocation waxedId = new ResourceLocation(id.getNamespace(), WAXED_PREFIX + id.getPath());
        if (!Registries.BLOCK.containsKey(waxedId)) {
            return Optional.empty();
        }
        BlockState converted = ((CustomBlock) Registries.BLOCK.get(waxedId)).defaultBlockState();
        for (Object entryObject : state.getValues().entrySet()) {
            Map.Entry entry = (Map.Entry) entryObject;
            Property2 property = (Property2) entry.getKey();
            if (converted.hasProperty(property)) {
                converted = converted.setValue(property, (Comparable) entry.getValue());
            }
        }
        return Optional.of(converted);
    }
}
