package com.prisavo.client;

/**
 * The parts of the bundle tooltip texture (128 x 128): where each sprite sits and its size. A slot
 * is 18 by 20 pixels and the border one pixel wide, as the renderer lays them out.
 */
public enum BundleSprite {
    // The code gives the sizes but not where the sprites sit in the texture: they are taken to
    // lie side by side along the top row.
    SLOT(0, 0, 18, 20),
    BLOCKED_SLOT(18, 0, 18, 20),
    BORDER_VERTICAL(36, 0, 1, 20),
    BORDER_HORIZONTAL_TOP(37, 0, 18, 1),
    BORDER_HORIZONTAL_BOTTOM(37, 1, 18, 1),
    BORDER_CORNER_TOP(55, 0, 1, 1),
    BORDER_CORNER_BOTTOM(55, 1, 1, 1);

    public final int u;
    public final int v;
    public final int width;
    public final int height;

    BundleSprite(int u, int v, int width, int height) {
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
    }
}
