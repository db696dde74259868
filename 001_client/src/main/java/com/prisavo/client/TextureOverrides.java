package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom item textures, which let resource packs give an
 * item (an elytra, say) another texture by its name, damage or enchantments (see CustomColors for
 * its colours). The engine is not attached and no pack's overrides are read here, so each item
 * keeps the texture the game gives it.
 */
public final class TextureOverrides {
    private TextureOverrides() {
    }

    /** The texture a pack sets for the stack, or the given one where none does. */
    public static ResourceLocation applyOverride(ItemStack stack, ResourceLocation texture) {
        return texture;
    }
}
