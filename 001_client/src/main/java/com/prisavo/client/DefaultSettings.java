/*
 * Frustum culler that treats every bounding box as visible, so nothing is culled.
 */
package com.prisavo.client;

public final class DefaultSettings extends FrustumCuller {

    public boolean isBoxVisible(final BoundingBox b) {
        return true;
    }

    public DefaultSettings() {
        super(new Matrix4(), new Matrix4());
    }
}
