package com.prisavo.client;

public final class EntityDimensions {

    public final float width, height;

    public final boolean fixed;

    public EntityDimensions(float w, float h, boolean f) {
        this.width = w;
        this.height = h;
        this.fixed = f;
    }

    @Override
    public String toString() {
        return "EntityDimensions w=" + this.width + ", h=" + this.height + ", fixed=" + this.fixed;
    }

    public static EntityDimensions fixed(float w, float h) {
        return new EntityDimensions(w, h, true);
    }

    public BoundingBox getBoundingBoxAt(Vector3 vector3) {
        return this.makeBoundingBox(vector3.x, vector3.y, vector3.z);
    }

    public static EntityDimensions scalable(float w, float h) {
        return new EntityDimensions(w, h, false);
    }

    /**
     * The box is centred on x and z, with its bottom at y. Width 0.6 and height 1.8 at the origin
     * give (-0.3,0,-0.3) to (0.3,1.8,0.3).
     */
    public BoundingBox makeBoundingBox(double x, double y, double z) {
        float f = this.width / 2.0F;
        float f1 = this.height;
        return new BoundingBox(x - (double) f, y, z - (double) f, x + (double) f, y + (double) f1, z + (double) f);
    }

    /**
     * Fixed dimensions ignore scaling, and factors of exactly 1 return this same instance.
     */
    public EntityDimensions scale(float widthFactor, float heightFactor) {
        return !this.fixed && (widthFactor != 1.0F || heightFactor != 1.0F) ? scalable(this.width * widthFactor, this.height * heightFactor) : this;
    }

    public EntityDimensions scale(float factor) {
        return this.scale(factor, factor);
    }
}
