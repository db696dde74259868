package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Streams;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Builds model JSON with an optional parent model, an optional name suffix
 * and a set of required texture slots.
 */
public final class ItemModelBuilder {
    private final Optional<String> parent;
    private final Set<TextureSlot> textureKeys;
    private final Optional<ResourceLocation> parentLocation;

    /**
     * Builds model JSON with an optional parent model, an optional name suffix
     * and a set of required texture slots.
     *
     * @param parentLocation The location of the parent model, if any.
     * @param parent An optional suffix appended to the names of built models.
     * @param textureKeys The texture slot(s) this model always writes.
     */
    public ItemModelBuilder(Optional<ResourceLocation> parentLocation, Optional<String> parent, TextureSlot... textureKeys) {
        this.parentLocation = parentLocation;
        this.parent = parent;
        // The varargs are copied into an immutable set, so duplicates collapse and later changes
        // to the caller's array have no effect.
        this.textureKeys = ImmutableSet.copyOf(textureKeys);
    }

    /*
     * Create a model whose name gets the given suffix followed by this builder's
     * suffix (if one is present).
     */
    public ResourceLocation buildModelWithSuffix(CustomBlock block, String suffix, TextureMapping mapping,
            BiConsumer<ResourceLocation, Supplier<JsonElement>> model) {
        // The builder's suffix goes after the given one: "_top" with a builder suffix "_slab"
        // becomes "_top_slab"; with none it stays "_top".
        return buildModel(ModelLocations.blockModelWithSuffix(block, suffix + parent.orElse("")), mapping, model);
    }

    /*
     * Create a model whose name gets only this builder's suffix (if one is present).
     */
    public ResourceLocation buildModelWithParentSuffix(CustomBlock block, TextureMapping mapping,
            BiConsumer<ResourceLocation, Supplier<JsonElement>> model) {
        return buildModel(ModelLocations.blockModelWithSuffix(block, parent.orElse("")), mapping, model);
    }

    /*
     * Same as the functions above, except this uses exactly the given suffix.
     */
    public ResourceLocation buildModelAt(CustomBlock block, String suffix, TextureMapping mapping,
            BiConsumer<ResourceLocation, Supplier<JsonElement>> model) {
        return buildModel(ModelLocations.blockModelWithSuffix(block, suffix), mapping, model);
    }

    /*
     * Construct model with the given arguments.
     */
    public ResourceLocation buildModel(ResourceLocation location, TextureMapping mapping, BiConsumer<ResourceLocation, Supplier<JsonElement>> model) {
        // Textures are resolved now, before the supplier runs; the supplier only reads this
        // finished map.
        Map<TextureSlot, ResourceLocation> textures = collectTextures(mapping);
        // The JSON is built lazily, and each supplier call makes a new object.
        model.accept(location, () -> {
            JsonObject jsonObject = new JsonObject();
            parentLocation.ifPresent((Consumer<ResourceLocation>) (parent) ->
                    jsonObject.addProperty("parent", parent.toString()));
            // With no slots at all, the "textures" key is left out rather than written empty.
            if (!textures.isEmpty()) {
                JsonObject jsonObject2 = new JsonObject();
                textures.forEach((slot, texture) ->
                        jsonObject2.addProperty(slot.getName(), texture.toString()));
                jsonObject.add("textures", jsonObject2);
            }
            return jsonObject;
        });
        // The location is returned so callers can refer to the model just registered.
        return location;
    }

    /*
     * Gets mappings and outputs them to map at corresponding keys with applied textures.
     */
    private Map<TextureSlot, ResourceLocation> collectTextures(TextureMapping mapping) {
        // toImmutableMap throws IllegalArgumentException on duplicate keys, so a slot must not be
        // both in textureKeys and in the mapping's stream. Entries keep this order, the builder's
        // own slots first.
        return (Map<TextureSlot, ResourceLocation>) Streams.concat(textureKeys.stream(), mapping.slotStream())
                .collect(ImmutableMap.toImmutableMap(Function.identity(), mapping::resolveTexture));
    }
}
