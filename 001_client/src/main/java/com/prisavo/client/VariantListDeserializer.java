package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Responsible for deserializing varying lists of
 * {@link ModelVariant} representations.
 */
public final class VariantListDeserializer implements JsonDeserializer<CompositeResourceGroup> {

    /**
     * Parses the given JSON element representing a list of variants for the model.
     * The representation may be either a non-empty array, or just a normal
     * single object deserialization representation.
     *
     * @param jsonElement The Json element representation.
     * @param type The reflected type. Discarded.
     * @param jsonDeserializationContext The deserialization context for this element.
     */
    @Override
    public CompositeResourceGroup deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // type is passed along, but parseVariants does not read it.
        return parseVariants(jsonElement, type, jsonDeserializationContext);
    }

    /**
     * Parses all variants from the JSON element into the representation. This method is called
     * by the {@link #deserialize(JsonElement, Type, JsonDeserializationContext)} method.
     *
     * @param jsonElement The Json element representation.
     * @param type The reflected type. Discarded.
     * @param jsonDeserializationContext The deserialization context for this element.
     */
    public CompositeResourceGroup parseVariants(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        List<ModelVariant> modelVariantList = Lists.newArrayList();
        if (jsonElement.isJsonArray()) {
            JsonArray variantList;
            // An empty array is rejected, so the resulting group never has zero variants.
            if ((variantList = jsonElement.getAsJsonArray()).size() == 0) {
                throw new JsonParseException("Empty variant array");
            } else
                for (JsonElement jsonVariant : variantList) {
                    // Each element goes through the context as a ModelVariant, and array order is
                    // kept.
                    modelVariantList.add(jsonDeserializationContext.deserialize(jsonVariant, ModelVariant.class));
                }
        } else {
            // Any non-array element is treated as a single variant, giving a one-entry list.
            modelVariantList.add(jsonDeserializationContext.deserialize(jsonElement, ModelVariant.class));
        }
        return new CompositeResourceGroup(modelVariantList);
    }
}
