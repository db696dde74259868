package com.prisavo.client;

import java.util.List;

import org.apache.commons.lang3.tuple.Triple;

/**
 * Several textures for one render type, each a (location, blur, mipmap) triple: setup binds the
 * n-th texture to unit n with its blur and mipmap filtering.
 */
public final class MultiTextureSource extends TextureResource {
    public MultiTextureSource(List textures) {
        super(() -> {
            for (int unit = 0; unit < textures.size(); ++unit) {
                Triple entry = (Triple) textures.get(unit);
                ResourceLocation location = (ResourceLocation) entry.getLeft();
                AbstractTexture texture = Minecraft.getInstance().getTextureManager().getTexture(location);
                texture.setFilterSaved((Boolean) entry.getMiddle(), (Boolean) entry.getRight());
                RenderStateManager.setShaderTexture(unit, location);
            }
        }, () -> {
        });
    }

    public static MultiTextureSourceBuilder builder() {
        return new MultiTextureSourceBuilder();
    }
}
