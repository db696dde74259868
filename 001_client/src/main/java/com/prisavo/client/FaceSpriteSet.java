package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The sprites one connected face is built from (QuadBuilder.buildQuads): the sprites by slot and,
 * where given, which slot each connection index uses instead of the fixed layout.
 */
public final class FaceSpriteSet {
    public final AtlasSprite[] sprites;
    @Nullable
    public final int[] indexMap;

    public FaceSpriteSet(AtlasSprite[] sprites, @Nullable int[] indexMap) {
        this.sprites = sprites;
        this.indexMap = indexMap;
    }
}
