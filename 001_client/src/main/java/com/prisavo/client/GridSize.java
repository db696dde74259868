/*
 * Holds a value-compared width/height pair and picks the candidate sizes allowed by the render
 * state's maximum texture size.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

/**
 * An immutable width/height pair.
 *
 */
public final class GridSize {
    public final int width;
    public final int height;

    /**
     * Returns this size followed by the fallback if both sides lie within the maximum texture size, else only the
     * fallback.
     */
    public static List forDimensions(int width, int height) {
        // Checks the render thread state before querying the maximum texture size.
        RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
        int maxSize = RenderStateManager.getMaxTextureSize();
        // Example: with a maximum of 8192, 1920x1080 yields [1920x1080, RenderTarget.SIZE]. 0x1080
        // or 9000x1080 yields only RenderTarget.SIZE.
        return (width > 0 && width <= maxSize && height > 0 && height <= maxSize)
                ? ImmutableList.of(new GridSize(width, height), RenderTarget.SIZE)
                : ImmutableList.of(RenderTarget.SIZE);
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Uses an exact class match, so only another GridSize with equal sides is equal.
        if (other == null || this.getClass() != other.getClass()) return false;
        GridSize size = (GridSize) other;
        return this.width == size.width && this.height == size.height;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping both in step.
        return Objects.hash(this.width, this.height);
    }

    public GridSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
