/*
 * Holds a fixed list of palette entries and works out, for each block, which entries match it,
 * caching each answer in a map keyed by block.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class BlockPalette {
    private final List<PaletteEntry> items;
    private final Map<CustomBlock, List> cache = Maps.newHashMap();

    public List getItems() {
        return this.items;
    }

    public BlockPalette(List list) {
        this.items = list;
    }

    public List getMatching(CustomBlock customBlock) {
        // The first request for a block runs every entry's matcher; later requests for an equal
        // key return the stored list without filtering again.
        return this.cache.computeIfAbsent(customBlock, key -> (List)this.items.stream().filter(entry -> {
            return entry.matcher.matches(key);
        }).collect(Collectors.toList()));
    }
}
