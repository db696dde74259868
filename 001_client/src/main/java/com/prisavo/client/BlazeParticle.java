/*
 * Short-lived translucent particle that lives 4 ticks; every frame it sets its alpha from a linear
 * fade of its age and its scale from 7.1 times MathUtils.fastSinUnwrapped of an age-based phase.
 */
package com.prisavo.client;

public final class BlazeParticle extends SpriteParticle2
{
    public BlazeParticle(final ClientLevel level, final double x, final double y, final double z) {
        super(level, x, y, z);
        this.lifetime = 4;
    }
    
    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }
    
    @Override
    public void render(final BufferBuilder buffer, final EntityCamera camera, final float partialTicks) {
        // Alpha falls 0.125 per tick from 0.6 at age 1, so at age 4 with partialTicks 0 it is
        // 0.225.
        this.setAlpha(0.6f - (this.age + partialTicks - 1.0f) * 0.25f * 0.5f);
        super.render(buffer, camera, partialTicks);
    }
    
    @Override
    public float getScale(final float partialTicks) {
        return 7.1f * MathUtils.fastSinUnwrapped((this.age + partialTicks - 1.0f) * 0.25f * MathUtils.PI_F);
    }
}
