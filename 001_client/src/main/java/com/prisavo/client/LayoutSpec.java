package com.prisavo.client;

import java.util.List;

/**
 * What stitching an atlas produced: its size, its mip levels and the sprites placed in it, ready
 * to be uploaded on the render thread.
 */
public final class LayoutSpec {
    final int width;
    final int height;
    final int mipLevel;
    final List<AtlasSprite> sprites;

    LayoutSpec(int width, int height, int mipLevel, List<AtlasSprite> sprites) {
        this.width = width;
        this.height = height;
        this.mipLevel = mipLevel;
        this.sprites = sprites;
    }
}
