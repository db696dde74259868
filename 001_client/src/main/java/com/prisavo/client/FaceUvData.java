/*
 * Model element box between from and to, whose constructor fills a UV rectangle for every face in
 * the faces map. computeUv projects the box onto each face's plane in the 0 to 16 grid, mirroring
 * some axes as 16 minus the coordinate, and applyUvs writes the four values into each face's
 * payload.
 */
package com.prisavo.client;

import java.util.Map;

import javax.annotation.Nullable;

public final class FaceUvData
{
    public final RenderLayerEntry cullFace;
    private static final float UV_OFFSET = -16;
    public final boolean uvLocked;
    public final Vector3f from;
    private static final float UV_SIZE = 32;
    public final Vector3f to;
    public final Map faces;

    public FaceUvData(final Vector3f vector3f, final Vector3f vector3f2, final Map map, @Nullable final RenderLayerEntry direction, final boolean uvLocked) {
        this.from = vector3f;
        this.to = vector3f2;
        this.faces = map;
        this.cullFace = direction;
        this.uvLocked = uvLocked;
        this.applyUvs();
    }

    /**
     * Returns {u1, v1, u2, v2}; for from=(2,0,4) and to=(14,8,12), UP gives {2,4,14,12}, DOWN
     * gives {2,4,14,12} via 16-12 and 16-4, and SOUTH gives {2,8,14,16}. Directions without their
     * own case take the default branch, which mirrors both X and Y.
     */
    private float[] computeUv(final Direction3 direction) {
        switch (direction) {
            case DOWN: {
                return new float[] { this.from.getX(), 16.0f - this.to.getZ(), this.to.getX(), 16.0f - this.from.getZ() };
            }
            case UP: {
                return new float[] { this.from.getX(), this.from.getZ(), this.to.getX(), this.to.getZ() };
            }
            default: {
                return new float[] { 16.0f - this.to.getX(), 16.0f - this.to.getY(), 16.0f - this.from.getX(), 16.0f - this.from.getY() };
            }
            case SOUTH: {
                return new float[] { this.from.getX(), 16.0f - this.to.getY(), this.to.getX(), 16.0f - this.from.getY() };
            }
            case WEST: {
                return new float[] { this.from.getZ(), 16.0f - this.to.getY(), this.to.getZ(), 16.0f - this.from.getY() };
            }
            case EAST: {
                return new float[] { 16.0f - this.to.getZ(), 16.0f - this.to.getY(), 16.0f - this.from.getZ(), 16.0f - this.from.getY() };
            }
        }
    }

    private void applyUvs() {
        // The faces map must hold Direction3 keys and Placement values, and the UVs already on
        // every payload are overwritten.
        for (final Map.Entry<Direction3, Placement> entry : ((Map<Direction3, Placement>) this.faces).entrySet()) {
            final float[] computeUv = this.computeUv(entry.getKey());
            entry.getValue().payload.setUvs(computeUv);
        }
    }
}
