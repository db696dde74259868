package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * One palette of a structure template: its blocks in placing order, and for each block type the
 * blocks of that type, worked out once on first asking and kept.
 */
public final class FilteredItemCache {
    private final List<StructureBlockInfo> items;
    private final Map<CustomBlock, List<StructureBlockInfo>> cache = Maps.newHashMap();

    public FilteredItemCache(List<StructureBlockInfo> items) {
        this.items = items;
    }

    public List<StructureBlockInfo> getItems() {
        return this.items;
    }

    public List<StructureBlockInfo> getMatching(CustomBlock block) {
        return this.cache.computeIfAbsent(block, key -> this.items.stream().filter(info -> info.settings.getBehaviour() == key).collect(Collectors.toList()));
    }
}
