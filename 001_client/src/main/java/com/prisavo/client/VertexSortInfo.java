/*
 * Holds a draw mode, a vertex count, optional sorting points and a sort coordinate triple.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class VertexSortInfo {

    public final DrawMode mode;
    public final int vertices;
    public final float sortX, sortY, sortZ;
    @Nullable public final Vector3f[] sortingPoints;
    /**
     * This field is not final, and the public constructor leaves it null.
     */
    AtlasSprite[] extraPoints;

    VertexSortInfo(DrawMode mode, int vertices, @Nullable Vector3f[] sortingPoints, float sortX, float sortY, float sortZ, AtlasSprite[] extraPoints) {
        // Delegates so that the final fields are set in one place, then assigns the extra array.
        this(mode, vertices, sortingPoints, sortX, sortY, sortZ);
        this.extraPoints = extraPoints;
    }

    public VertexSortInfo(DrawMode mode, int vertices, @Nullable Vector3f[] sortingPoints, float sortX, float sortY, float sortZ) {
        this.mode = mode;
        this.vertices = vertices;
        this.sortingPoints = sortingPoints;
        this.sortX = sortX; this.sortY = sortY; this.sortZ = sortZ;
    }
}
