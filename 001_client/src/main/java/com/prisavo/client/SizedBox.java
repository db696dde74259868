/*
 * Box made of an origin point plus width and height. withSize returns a new box with the same
 * origin.
 */
package com.prisavo.client;

public final class SizedBox {
    public final float height;
    public final float width;
    public final Vector3f origin;
    
    public SizedBox(float x, float y, float z, float width, float height) {
        this(new Vector3f(x,y,z), width, height);
    }

    public SizedBox(Vector3f origin, float width, float height) {
        this.origin = origin;
        this.width = width;
        this.height = height;
    }

    public SizedBox withSize(float width, float height) {
        // The origin Vector3f reference is shared, not copied, so changing that vector affects
        // both boxes.
        return new SizedBox(this.origin, width, height);
    }
}
