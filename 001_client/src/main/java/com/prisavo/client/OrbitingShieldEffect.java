/*
 * A client particle that travels in a straight line from a vibration path's origin block centre to
 * its destination block centre, reaching it as its age reaches its lifetime. It is removed as soon
 * as the destination can no longer be resolved. tick stores a heading angle and its previous
 * value, and render interpolates between them to draw two mirrored, tilted, spinning quads at full
 * brightness.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.function.Consumer;

public final class OrbitingShieldEffect extends SpriteParticle2
{
    public OrbitingShieldEffect(final ClientLevel level, final VibrationPath source, final int lifespan)
    {
        // Starts at the centre of the origin block with zero velocity; tick sets the position
        // directly afterwards.
        super(level, source.getOrigin().getX() + 0.5f, source.getOrigin().getY() + 0.5f, source.getOrigin().getZ() + 0.5f, 0.0, 0.0, 0.0);
        this.quadSize = 0.3f;
        this.owner = source;
        this.lifetime = lifespan;
    }

    @Override
    public ParticleRenderType getRenderType()
    {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick()
    {
        super.tick();
        final Optional<BlockPos> pos;
        // The destination is resolved again on every tick; when it comes back empty the particle
        // is removed before its position is updated.
        if(!(pos = this.owner.getDestination().findFor(this.level)).isPresent()) {
            this.remove();
            return;
        }
        // The fraction of the lifetime that has passed: age 10 of lifetime 40 gives 0.25, a
        // quarter of the way between the two centres. A lifetime of zero gives an infinite or NaN
        // fraction, not an exception.
        final double d0 = this.age / (double)this.lifetime;
        final BlockPos from = this.owner.getOrigin();
        final BlockPos to = pos.get();
        this.x = MathUtils.lerp(d0, from.getX() + 0.5, to.getX() + 0.5);
        this.y = MathUtils.lerp(d0, from.getY() + 0.5, to.getY() + 0.5);
        this.z = MathUtils.lerp(d0, from.getZ() + 0.5, to.getZ() + 0.5);
        // Keeps the previous heading so render can blend the two by partialTicks.
        this.prevAngle = this.angle;
        // The heading around the vertical axis of the vector from the destination to the particle.
        this.angle = (float)MathUtils.fastAtan2(this.x - to.getX(), this.z - to.getZ());
    }

    @Override
    public int getLightColor(final float partialTick)
    {
        // Constant full-bright value, so world lighting never dims the particle.
        return 240;
    }

    @Override
    public void render(final BufferBuilder vertexConsumer, final EntityCamera camera, final float partialTicks)
    {
        // A slow spin of up to 2 radians either way that advances with age and partial ticks.
        final float amount = MathUtils.fastSinUnwrapped((this.age + partialTicks - MathUtils.TWO_PI_F) * 0.05f) * 2.0f;
        final float angle = MathUtils.lerpFloat(partialTicks, this.prevAngle, this.angle);
        final float tilt = 1.0472f;
        // The two quads tilt by ±1.0472 radians (about 60 degrees) in opposite directions, and the
        // second is turned π further around Y, so they mirror each other.
        this.renderOrbit(vertexConsumer, camera, partialTicks, quaternion -> {
            quaternion.multiply(Vector3f.UNIT_Y.asRay(angle));
            quaternion.multiply(Vector3f.UNIT_X.asRay(-1.0472f));
            quaternion.multiply(Vector3f.UNIT_Y.asRay(amount));
            return;
        });
        this.renderOrbit(vertexConsumer, camera, partialTicks, quaternion -> {
            quaternion.multiply(Vector3f.UNIT_Y.asRay(-MathUtils.PI_F + angle));
            quaternion.multiply(Vector3f.UNIT_X.asRay(1.0472f));
            quaternion.multiply(Vector3f.UNIT_Y.asRay(amount));
            return;
        });
    }

    /**
     * Builds one camera-relative quad. The caller's consumer adds rotations to the quaternion, and
     * the corners are then rotated, scaled and moved to the particle position.
     */
    private void renderOrbit(final BufferBuilder vertexConsumer, final EntityCamera camera, final float partialTicks, final Consumer<Quaternion> consumer)
    {
        final Vector3 vec3 = camera.getPosition();
        // Interpolates between the previous and current positions and subtracts the camera
        // position, so the vertices are relative to the camera.
        final float f = (float)(MathUtils.lerp(partialTicks, this.xo, this.x) - vec3.getX());
        final float f2 = (float)(MathUtils.lerp(partialTicks, this.yo, this.y) - vec3.getY());
        final float f3 = (float)(MathUtils.lerp(partialTicks, this.zo, this.z) - vec3.getZ());
        final Vector3f vector3f = new Vector3f(0.5f, 0.5f, 0.5f);
        vector3f.normalize();
        // A zero angle gives the identity rotation, so the only rotations are the ones the
        // consumer adds.
        final Quaternion quaternion = new Quaternion(vector3f, 0.0f, true);
        consumer.accept(quaternion);
        new Vector3f(-1.0f, -1.0f, 0.0f).rotateAround(quaternion);
        final Vector3f[] vertices = {
                new Vector3f(-1.0f, -1.0f, 0.0f),
                new Vector3f(-1.0f, 1.0f, 0.0f),
                new Vector3f(1.0f, 1.0f, 0.0f),
                new Vector3f(1.0f, -1.0f, 0.0f)
        };
        // Each corner of the 2×2 square is rotated first, then scaled by getScale, then
        // translated. Translating before rotating would swing the quad around the origin.
        final float f4 = this.getScale(partialTicks);
        for (int j = 0; j < 4; ++j) {
            vertices[j].rotateAround(quaternion);
            vertices[j].scale(f4);
            vertices[j].addComponents(f, f2, f3);
        }
        final float f5 = this.getMaxU();
        final float f6 = this.getMinU();
        final float f7 = this.getMaxV();
        final float f8 = this.getMinV();
        final int light = this.getLightColor(partialTicks);
        // The corners are emitted in order, each paired with its sprite UV corner, all with the
        // same colour, alpha and light.
        vertexConsumer.vertex(vertices[0].getX(), vertices[0].getY(), vertices[0].getZ()).uv(f6, f8).color(this.rCol, this.gCol, this.bCol, this.alpha).light(light).endVertex();
        vertexConsumer.vertex(vertices[1].getX(), vertices[1].getY(), vertices[1].getZ()).uv(f6, f7).color(this.rCol, this.gCol, this.bCol, this.alpha).light(light).endVertex();
        vertexConsumer.vertex(vertices[2].getX(), vertices[2].getY(), vertices[2].getZ()).uv(f5, f7).color(this.rCol, this.gCol, this.bCol, this.alpha).light(light).endVertex();
        vertexConsumer.vertex(vertices[3].getX(), vertices[3].getY(), vertices[3].getZ()).uv(f5, f8).color(this.rCol, this.gCol, this.bCol, this.alpha).light(light).endVertex();
    }

    /**
     * Supplies the fixed origin and the destination that tick resolves.
     */
    private final VibrationPath owner;
    private float angle;
    private float prevAngle;
}
