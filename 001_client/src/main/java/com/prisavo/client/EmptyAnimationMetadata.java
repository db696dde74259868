package com.prisavo.client;

import java.util.List;

/**
 * The metadata of sprites that have none: one frame, sized from the image.
 */
public final class EmptyAnimationMetadata extends AnimationMetadata {
    public EmptyAnimationMetadata(List frames, int width, int height, int defaultFrameTime, boolean interpolated) {
        super(frames, width, height, defaultFrameTime, interpolated);
    }
}
