/*
 * Non-physical particle that shows an item's particle icon, ignores gravity and lasts 80 ticks. It
 * is drawn on the terrain sheet at a fixed half scale.
 */
package com.prisavo.client;

public final class ThrownEntity extends SpriteParticle2 {

    public ThrownEntity(ClientLevel level, double x, double y, double z, ResultSupplier item) {
        super(level, x, y, z);
        this.setSprite(Minecraft.getInstance().getItemRenderer().getItemModelShaper().getParticleIcon(item));
        this.gravity = 0.0F;
        this.lifetime = 80;
        this.hasPhysics = false;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.TERRAIN_SHEET;
    }

    @Override
    public float getScale(float partialTicks) {
        return 0.5F;
    }

}
