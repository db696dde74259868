/*
 * An abstract render layer that, for powered entities only, draws the parent model through a
 * drawer with an animated energy-swirl texture. Subclasses supply the texture, the drawer and how
 * the animation time maps to the first texture offset.
 */
package com.prisavo.client;

public abstract class EffectRenderer extends ItemInHandLayer {
    public abstract ResourceLocation getTexture();

    public EffectRenderer(final ItemModelSource model) {
        super(model);
    }

    public abstract ModelPartState createDrawer();

    public abstract float getFrameFraction(final float p0);

    @Override
    public void renderItemModel(final PoseStack poseStack, final Renderable resolver, final int n, final Entity entity, final float partialTicks, final float n2, final float n3, final float n4, final float n5, final float n6) {
        // The entity must be a ParticleMarker, and nothing is drawn unless it is powered.
        if (((ParticleMarker) entity).isPowered()) {
            // Animation time in ticks, the whole tickCount plus the fractional n3; for example
            // tickCount 40 and n3 0.25 give 40.25.
            final float n7 = entity.tickCount + n3;
            final ModelPartState drawer = this.createDrawer();
            drawer.begin(entity, partialTicks, n2, n3);
            this.getModel().copyTo(drawer);
            // Both texture offsets are reduced modulo 1. The second moves 0.01 per tick, so time
            // 40.25 gives 0.4025.
            final BufferBuilder buffer = resolver.resolve(BlockRenderType.createEnergySwirl(this.getTexture(), this.getFrameFraction(n7) % 1.0f, n7 * 0.01f % 1.0f));
            drawer.render(entity, partialTicks, n2, n4, n5, n6);
            drawer.renderInto(poseStack, buffer, n, DynamicLightTexture.DEFAULT_LIGHT, 0.5f, 0.5f, 0.5f, 1.0f);
        }
    }
}
