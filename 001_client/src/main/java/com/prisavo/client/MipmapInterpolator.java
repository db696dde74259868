package com.prisavo.client;

/**
 * Blends an animated sprite between its frames while a frame is held; AnimationPlayer calls it on
 * the render thread each tick that does not change frame, and closes it with the player.
 */
public interface MipmapInterpolator extends AutoCloseable {
    void interpolate(AnimationPlayer player);

    @Override
    void close();
}
