package com.prisavo.client;

import java.util.function.Function;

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

    /** The texture's sprite in its atlas, from the client's atlases (ModelManager.getAtlas). */
    public AtlasSprite getSprite() {
        return Minecraft.getInstance().getModelManager().getAtlas(this.atlasLocation).getSprite(this.textureLocation);
    }

    /**
     * A buffer of the render type made for this atlas (the render type binds the atlas), whose
     * texture coordinates are mapped into this sprite (AtlasSprite.wrap).
     */
    public BufferBuilder buffer(Renderable buffers, Function<ResourceLocation, BlockRenderType> renderType) {
        return this.getSprite().wrap(buffers.resolve(renderType.apply(this.atlasLocation)));
    }

}
