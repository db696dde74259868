package com.prisavo.client;

import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * What bakes models: it turns the model at a location, turned by a rotation, into a baked model,
 * finding its sprites through the given getter, and hands out the sprite getter it uses itself.
 * VariantSelector bakes the models of an item's overrides through it.
 */
public interface Baker {
    /**
     * The baked model at location, or null when there is none to bake.
     */
    @Nullable
    PlacementRule2 bake(ResourceLocation location, ModelTransform2 rotation, Function spriteGetter);

    /**
     * The baker's own way to find the sprite of a texture.
     */
    SpriteGetter getSpriteGetter();

    /**
     * Finds the sprite (a texture atlas entry) that a model's texture reference names.
     */
    interface SpriteGetter {
        AtlasSprite resolve(Object material);
    }
}
