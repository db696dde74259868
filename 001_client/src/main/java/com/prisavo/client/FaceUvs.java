/*
 * Holds a face's four UV values, with U at indices 0 and 2 and V at 1 and 3, and reads corners
 * shifted by rotation / 90 steps. For example, rotation 90 maps corner 0 to 1, giving U = uvs[0]
 * and V = uvs[3].
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class FaceUvs {
    public float[] uvs;
    public final int rotation;

    private int rotate(int i){
        return (i + this.rotation / 90) % 4;
    }

    public float getV(int i) {
        if (this.uvs == null) {
            throw new NullPointerException("uvs");
        }

        i = this.rotate(i);
        return this.uvs[i == 0 || i == 3 ? 1 : 3];
    }

    public FaceUvs(@Nullable float[] uvs, int rotation) {
        this.uvs = uvs;
        this.rotation = rotation;
    }

    /**
     * Fills uvs only while they are unset; a later call leaves existing values in place.
     */
    public void setUvs(float[] uvs) {
        if (this.uvs == null) {
            this.uvs = uvs;
        }

    }

    public float getU(int i) {
        if (this.uvs == null) {
            throw new NullPointerException("uvs");
        }

        i = this.rotate(i);
        return this.uvs[i == 0 || i == 1 ? 0 : 2];
    }

    public int inverseRotate(int i) {
        return (i + 4 - this.rotation / 90) % 4;
    }
}
