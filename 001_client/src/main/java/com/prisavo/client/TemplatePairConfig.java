package com.prisavo.client;

import java.util.List;
import java.util.function.Supplier;

/**
 * Config of TemplatePairFeature: templates placed as top and bottom pairs (the same index picks
 * both, so bottomTemplates holds at least as many as topTemplates), the processors for each layer,
 * and how many box corners may be unfit before a placement is refused.
 */
public final class TemplatePairConfig {
    public final List<ResourceLocation> topTemplates;
    public final List<ResourceLocation> bottomTemplates;
    public final Supplier<ProcessorList> topProcessors;
    public final Supplier<ProcessorList> bottomProcessors;
    public final int maxInvalidBlocks;

    public TemplatePairConfig(List<ResourceLocation> topTemplates, List<ResourceLocation> bottomTemplates, Supplier<ProcessorList> topProcessors, Supplier<ProcessorList> bottomProcessors, int maxInvalidBlocks) {
        if (topTemplates.isEmpty()) {
            throw new IllegalArgumentException("TemplatePairConfig needs at least one template");
        }
        if (bottomTemplates.size() < topTemplates.size()) {
            throw new IllegalArgumentException("TemplatePairConfig needs a bottom template for every top template");
        }
        this.topTemplates = topTemplates;
        this.bottomTemplates = bottomTemplates;
        this.topProcessors = topProcessors;
        this.bottomProcessors = bottomProcessors;
        this.maxInvalidBlocks = maxInvalidBlocks;
    }
}
