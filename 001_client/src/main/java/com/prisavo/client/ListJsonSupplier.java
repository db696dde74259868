package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * One part of a multipart model: the variants it applies, and an optional condition that gates
 * it. A part without a condition always applies.
 */
public class ListJsonSupplier implements Supplier<JsonElement> {
    @Nullable
    private final ActionSupplier condition;
    private final List variants;

    public ListJsonSupplier(List variants) {
        this(null, variants);
    }

    public ListJsonSupplier(@Nullable ActionSupplier condition, List variants) {
        this.condition = condition;
        this.variants = variants;
    }

    /**
     * Hands the block's state definition to the condition, which checks its properties against
     * it; a part without a condition needs none.
     */
    public void addExtraFieldsFrom(StateDefinition definition) {
        if (this.condition != null) {
            this.condition.configure(definition);
        }
    }

    @Override
    public JsonElement get() {
        JsonObject json = new JsonObject();
        if (this.condition != null) {
            json.add("when", (JsonElement) this.condition.get());
        }
        json.add("apply", JsonMapBuilder.serializeAll(this.variants));
        return json;
    }
}
