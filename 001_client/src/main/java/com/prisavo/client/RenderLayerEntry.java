/*
 * Groups a vector, an Axis, a scale and a visibility flag in final fields; the constructor's idx
 * argument fills model.
 */
package com.prisavo.client;

public final class RenderLayerEntry {
    public final Axis model;
    public final float scale;
    public final boolean visible;
    public final Vector3f layer;

    public RenderLayerEntry(Vector3f layer, Axis idx, float scale, boolean visible) {
        this.layer = layer;
        this.model = idx;
        this.scale = scale;
        this.visible = visible;
    }
}
