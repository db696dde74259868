package com.prisavo.client;

public interface Drawable
{
    /**
     * Implementations draw at screen position x, y using the given pose stack.
     */
    void draw(final PoseStack s, final int x, final int y, final float ticks);
}
