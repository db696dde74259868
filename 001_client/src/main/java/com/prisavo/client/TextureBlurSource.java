package com.prisavo.client;

import java.util.Optional;

/**
 * One texture for a render type: setup binds it to unit 0 with the given blur and mipmap filtering.
 */
public final class TextureBlurSource extends TextureResource {
    private final ResourceLocation location;
    private final boolean blur;
    private final boolean mipmap;

    public TextureBlurSource(ResourceLocation location, boolean blur, boolean mipmap) {
        super(() -> {
            AbstractTexture texture = Minecraft.getInstance().getTextureManager().getTexture(location);
            texture.setFilterSaved(blur, mipmap);
            RenderStateManager.setShaderTexture(0, location);
        }, () -> {
        });
        this.location = location;
        this.blur = blur;
        this.mipmap = mipmap;
    }

    @Override
    public Optional findTextureLocation() {
        return Optional.of(this.location);
    }

    @Override
    public boolean hasBlur() {
        return this.blur;
    }

    @Override
    public boolean hasMipmap() {
        return this.mipmap;
    }

    @Override
    public String toString() {
        return this.name + "[" + this.location + "(blur=" + this.blur + ", mipmap=" + this.mipmap + ")]";
    }
}
