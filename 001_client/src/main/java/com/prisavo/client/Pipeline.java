package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Where PipelineBuilder writes: the models its templates build (fallbackTexture, each as the
 * supplier of its JSON, by location) and the model each block shows (consumer, an entry made with
 * single, or with pair when the block's item shows a model of its own). A block added again
 * points at its new models.
 */
public final class Pipeline {
    private final Map<ResourceLocation, Supplier<JsonElement>> models = Maps.newLinkedHashMap();
    private final Map<CustomBlock, Entry> blockModels = Maps.newLinkedHashMap();
    public final BiConsumer<ResourceLocation, Supplier<JsonElement>> fallbackTexture = this.models::put;
    public final Consumer<Entry> consumer = entry -> this.blockModels.put(entry.block, entry);

    /** The block shows model, and so does its item. */
    public static Entry single(CustomBlock block, ResourceLocation model) {
        return new Entry(block, model, model);
    }

    /** The block shows blockModel and its item shows itemModel. */
    public static Entry pair(CustomBlock block, ResourceLocation blockModel, ResourceLocation itemModel) {
        return new Entry(block, blockModel, itemModel);
    }

    public static final class Entry {
        public final CustomBlock block;
        public final ResourceLocation model;
        public final ResourceLocation itemModel;

        private Entry(CustomBlock block, ResourceLocation model, ResourceLocation itemModel) {
            this.block = block;
            this.model = model;
            this.itemModel = itemModel;
        }
    }
}
