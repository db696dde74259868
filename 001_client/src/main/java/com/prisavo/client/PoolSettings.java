package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * What a pool element's projection adds to its placement (PoolElement.getPoolSettings): the
 * processors SinglePoolElement.createSettings runs after the element's own list.
 */
public final class PoolSettings {
    private final List<StructureProcessor> processors;

    public PoolSettings(List<StructureProcessor> processors) {
        this.processors = ImmutableList.copyOf(processors);
    }

    public List<StructureProcessor> getProcessors() {
        return this.processors;
    }
}
