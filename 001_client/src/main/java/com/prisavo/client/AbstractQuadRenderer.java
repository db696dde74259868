/*
 * Draws a particle as one camera-facing textured quad. render interpolates the particle's position
 * and roll between the previous and current tick using partialTicks, rotates four unit corners by
 * the camera rotation (plus roll when set), scales them by getScale and offsets them relative to
 * the camera. It then emits four vertices using texture bounds from the subclass's abstract
 * getters, the particle colour and alpha, and one light value. quadSize is randomised at
 * construction and multiplied by scale(), and getScale returns it unless a subclass overrides it.
 */
package com.prisavo.client;

public abstract class AbstractQuadRenderer extends Particle {
    public float quadSize;
    
    public abstract float getMaxV();
    
    public AbstractQuadRenderer(ClientLevel level, double x2, double y, double z, double dx, double dy, double dz) {
        super(level, x2, y, z, dx, dy, dz);
        // The random factor lies in [0.5, 1), so quadSize falls in [0.1, 0.2); for example
        // nextFloat 0.5 gives 0.1 * 0.75 * 2 = 0.15.
        this.quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
    }
    
    public AbstractQuadRenderer(ClientLevel level, double x2, double y, double z) {
        super(level, x2, y, z);
        this.quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
    }
    
    @Override
    public void render(BufferBuilder buffer, EntityCamera camera, float partialTicks) {
        Vector3 cameraPos = camera.getPosition();
        // Offsets are the interpolated particle position minus the camera position, so vertices
        // end up in camera-relative space.
        final float xOffset = (float)(MathUtils.lerp(partialTicks, this.xo, this.x) - cameraPos.getX());
        final float yOffset = (float)(MathUtils.lerp(partialTicks, this.yo, this.y) - cameraPos.getY());
        final float zOffset = (float)(MathUtils.lerp(partialTicks, this.zo, this.z) - cameraPos.getZ());
        Quaternion quaternion;
        // With zero roll the camera quaternion is used as is; only the roll branch multiplies, and
        // it does so on a new Quaternion built from it.
        if (this.roll == 0.0f) {
            quaternion = camera.getModelViewMatrix();
        }
        else {
            // copy the camera rotation and add the interpolated roll around Z
            quaternion = new Quaternion(camera.getModelViewMatrix());
            final float roll = MathUtils.lerpFloat(partialTicks, this.oRoll, this.roll);
            quaternion.multiply(Vector3f.UNIT_Z.asRay(roll));
        }
        new Vector3f(-1.0f, -1.0f, 0.0f).rotateAround(quaternion);
        // corners of a camera-facing quad, rotated, scaled and moved into view space
        final Vector3f[] vertex = { new Vector3f(-1.0f, -1.0f, 0.0f), new Vector3f(-1.0f, 1.0f, 0.0f), new Vector3f(1.0f, 1.0f, 0.0f), new Vector3f(1.0f, -1.0f, 0.0f) };
        final float scale = this.getScale(partialTicks);
        for (Vector3f v : vertex) {
            v.rotateAround(quaternion);
            v.scale(scale);
            v.addComponents(xOffset, yOffset, zOffset);
        }
        // The u0 and v0 values hold the maximum texture coordinates, and u2 and v2 the minimum.
        // Corner (-1,-1) gets (minU, minV) and (1,1) gets (maxU, maxV), and the four corners run
        // around the quad in order.
        final float u0 = this.getMaxU();
        final float u2 = this.getMinU();
        final float v0 = this.getMaxV();
        final float v2 = this.getMinV();
        final int color = this.getLightColor(partialTicks);
        buffer.vertex(vertex[0].getX(), vertex[0].getY(), vertex[0].getZ()).uv(u2, v2).color(this.rCol, this.gCol, this.bCol, this.alpha).light(color).endVertex();
        buffer.vertex(vertex[1].getX(), vertex[1].getY(), vertex[1].getZ()).uv(u2, v0).color(this.rCol, this.gCol, this.bCol, this.alpha).light(color).endVertex();
        buffer.vertex(vertex[2].getX(), vertex[2].getY(), vertex[2].getZ()).uv(u0, v0).color(this.rCol, this.gCol, this.bCol, this.alpha).light(color).endVertex();
        buffer.vertex(vertex[3].getX(), vertex[3].getY(), vertex[3].getZ()).uv(u0, v2).color(this.rCol, this.gCol, this.bCol, this.alpha).light(color).endVertex();
    }
    
    public float getScale(float partialTicks) {
        return this.quadSize;
    }

    @Override
    public Particle scale(float scale) {
        // Scaling compounds: two calls with 2 leave quadSize four times its starting value, and
        // the superclass scale is still applied.
        this.quadSize *= scale;
        return super.scale(scale);
    }
    
    public abstract float getMinV();
    
    public abstract float getMaxU();
    
    public abstract float getMinU();
}
