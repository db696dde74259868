/*
 * Holds animation settings for an image: a list of frame entries, an optional frame width and
 * height where -1 means unset, a default frame time and an interpolation flag. computeFrameSize
 * gets the frame size from resolveSize and rejects image sizes that are not whole multiples of it.
 * forEachFrame gives a consumer each frame's minimum value and the default frame time as clamped
 * by that frame. Width and height can be changed through setters, so computeFrameSize depends on
 * any setter calls made before it.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.List;

public class AnimationMetadata {
    public static final String TYPE_NAME = "animation";
    public static final int UNSET = -1;
    private final int defaultFrameTime;
    public static final int DEFAULT_SCALE = 1;
    private int height;
    private final List frames;
    private final boolean interpolated;
    private int width;
    /**
     * An instance with no frames, unset width and height, frame time 1 and no interpolation; it is
     * built in the static block below.
     */
    public static final AnimationMetadata EMPTY;
    public static final MetadataCodec CODEC = new MetadataCodec();

    static {
        EMPTY = new EmptyAnimationMetadata(Lists.newArrayList(), -1, -1, 1, false);
    }

    public int getWidthOr(final int defaultValue) {
        if (this.width == -1) {
            return defaultValue;
        }
        return this.width;
    }

    /**
     * Integer division truncates, so the product equals value only when divisor divides it
     * exactly: 64/16=4 and 4*16=64 gives true, while 64/24=2 and 2*24=48 gives false. A divisor of
     * zero throws ArithmeticException.
     */
    private static boolean isMultiple(final int value, final int divisor) {
        final int quotient = value / divisor;
        if (quotient * divisor == value) {
            return true;
        }
        return false;
    }

    public int getDefaultFrameTime() {
        return this.defaultFrameTime;
    }

    public int getHeightOr(final int defaultValue) {
        if (this.height == -1) {
            return defaultValue;
        }
        return this.height;
    }

    public List getFrames() {
        return this.frames;
    }

    public Pair computeFrameSize(final int imageWidth, final int imageHeight) {
        final Pair<Integer, Integer> size = this.resolveSize(imageWidth, imageHeight);
        final int frameWidth = size.getFirst();
        final int frameHeight = size.getSecond();
        // Example: a 16x64 image with neither dimension set gives 16x16 frames, and both checks
        // pass.
        if (isMultiple(imageWidth, frameWidth) && isMultiple(imageHeight, frameHeight)) {
            return size;
        }
        throw new IllegalArgumentException(String.format("Image size %s,%s is not multiply of frame size %s,%s", imageWidth, imageHeight, frameWidth, frameHeight));
    }

    public boolean isInterpolated() {
        return this.interpolated;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public void forEachFrame(final IntPairConsumer consumer) {
        for (final Object entry : this.frames) {
            final IntRangeProvider frame = (IntRangeProvider) entry;
            // Each entry is cast to IntRangeProvider, so any other entry type throws
            // ClassCastException. The first value is the entry's minimum and the second is the
            // default frame time clamped by that entry.
            consumer.accept(frame.getMinValue(), frame.clampValue(this.defaultFrameTime));
        }
    }

    /**
     * A set dimension is used as it is, and an unset one falls back to the image's dimension. When
     * both are unset the frame is a square of the smaller image side, so a 16x64 image gives
     * 16x16.
     */
    private Pair resolveSize(final int imageWidth, final int imageHeight) {
        if (this.width != -1) {
            if (this.height != -1) {
                return (Pair) Pair.of(this.width, this.height);
            }
            return (Pair) Pair.of(this.width, imageHeight);
        }
        else {
            if (this.height != -1) {
                return (Pair) Pair.of(imageWidth, this.height);
            }
            final int side = Math.min(imageWidth, imageHeight);
            return (Pair) Pair.of(side, side);
        }
    }

    public AnimationMetadata(final List frames, final int width, final int height, final int defaultFrameTime, final boolean interpolated) {
        // The list is stored by reference, so later changes to it show up in getFrames and
        // getFrameCount.
        this.frames = frames;
        this.width = width;
        this.height = height;
        this.defaultFrameTime = defaultFrameTime;
        this.interpolated = interpolated;
    }

    public int getFrameCount() {
        return this.frames.size();
    }
}
