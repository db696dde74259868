package com.prisavo.client;

/**
 * Follows one vertex from frame to frame: the first update of a new frame records how far the
 * vertex moved since the previous frame's position; further updates in the same frame keep that
 * movement and only take the latest position.
 */
public final class MotionTracker {
    private boolean tracked;
    private int frame;
    private float x;
    private float y;
    private float z;
    private float deltaX;
    private float deltaY;
    private float deltaZ;

    public void update(int frame, float x, float y, float z) {
        if (!this.tracked) {
            this.deltaX = 0.0F;
            this.deltaY = 0.0F;
            this.deltaZ = 0.0F;
        } else if (frame != this.frame) {
            this.deltaX = x - this.x;
            this.deltaY = y - this.y;
            this.deltaZ = z - this.z;
        }
        this.tracked = true;
        this.frame = frame;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean hasMoved() {
        return this.deltaX != 0.0F || this.deltaY != 0.0F || this.deltaZ != 0.0F;
    }

    public float getDeltaX() {
        return this.deltaX;
    }

    public float getDeltaY() {
        return this.deltaY;
    }

    public float getDeltaZ() {
        return this.deltaZ;
    }
}
