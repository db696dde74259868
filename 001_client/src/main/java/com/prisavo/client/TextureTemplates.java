package com.prisavo.client;

import com.google.gson.JsonElement;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 * The two model templates PipelineBuilder builds a block's models with: blockTextures writes the
 * block's own model (under the block's name), itemTextures the second model that addBoth pairs
 * with it (under the block's name plus "_item", so the two never overwrite each other). The code
 * gives no parent names: as ModelTemplates' block templates do, each takes the block model named
 * after the template as its parent and requires no slot of its own, so a model gets the slots its
 * mapping put.
 */
public final class TextureTemplates {
    public static final TextureTemplates blockTextures = new TextureTemplates("block_textures", Optional.empty());
    public static final TextureTemplates itemTextures = new TextureTemplates("item_textures", Optional.of("_item"));

    private final ItemModelBuilder template;

    private TextureTemplates(String parent, Optional<String> suffix) {
        this.template = new ItemModelBuilder(Optional.of(ModelLocations.blockModelLegacy(parent)), suffix);
    }

    /**
     * Writes this template's model of the block, with the textures of its mapping, to output and
     * gives the model's location.
     */
    public ResourceLocation resolveTexture(CustomBlock block, TextureMapping mapping, BiConsumer<ResourceLocation, Supplier<JsonElement>> output) {
        return this.template.buildModelWithParentSuffix(block, mapping, output);
    }
}
