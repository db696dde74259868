package com.prisavo.client;

/**
 * Names one texture of one atlas: the atlas's location and the texture's location in it.
 */
public final class MaterialKey {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation textureLocation;

    public MaterialKey(ResourceLocation atlasLocation, ResourceLocation textureLocation) {
        this.atlasLocation = atlasLocation;
        this.textureLocation = textureLocation;
    }

    public ResourceLocation getAtlasLocation() {
        return this.atlasLocation;
    }

    public ResourceLocation getTextureLocation() {
        return this.textureLocation;
    }
}
