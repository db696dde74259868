package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Where ItemBatchInserter writes: the models it builds (modelConsumer, each as the supplier of its
 * JSON, by location) and the link of each block's item to the model it shows (itemConsumer, an
 * entry made with of). A block linked again points at the new model; remove drops its link.
 */
public final class ItemTarget {
    private final Map<ResourceLocation, Supplier<JsonElement>> models = Maps.newLinkedHashMap();
    private final Map<CustomBlock, ResourceLocation> itemModels = Maps.newLinkedHashMap();
    public final BiConsumer<ResourceLocation, Supplier<JsonElement>> modelConsumer = this.models::put;
    public final Consumer<Entry> itemConsumer = entry -> this.itemModels.put(entry.block, entry.model);

    /** The link of block's item to model. */
    public static Entry of(CustomBlock block, ResourceLocation model) {
        return new Entry(block, model);
    }

    public void remove(CustomBlock block) {
        this.itemModels.remove(block);
    }

    public static final class Entry {
        public final CustomBlock block;
        public final ResourceLocation model;

        private Entry(CustomBlock block, ResourceLocation model) {
            this.block = block;
            this.model = model;
        }
    }
}
