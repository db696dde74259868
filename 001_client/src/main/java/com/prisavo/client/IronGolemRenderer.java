/*
 * Renders a PlayerCreatedGolem with a fixed texture, a FlowerLayer and a CrackLayer. On top of the
 * base rotations it adds a sideways sway whenever attackAnim is at least 0.01.
 */
package com.prisavo.client;

public final class IronGolemRenderer extends AbstractTetherRenderer
{
    private static final ResourceLocation texture = new ResourceLocation("textures/entity/iron_golem/iron_golem.png");

    public void applyTiltAnimation(PlayerCreatedGolem golem, PoseStack poseStack, float bob, float yaw, float partialTick)
    {
        super.applyRotations(golem, poseStack, bob, yaw, partialTick);
        if((double)golem.attackAnim < 0.01D)
        {
            return;
        }
        float f = 13.0F;
        float f1 = golem.walkPosition - golem.attackAnim * (1.0F - partialTick) + 6.0F;
        // Triangle wave of period 13: the phase walkPosition - attackAnim * (1 - partialTick) + 6
        // maps to a value in -1..1 for a non-negative phase. A phase of 0 gives 1, 3.25 gives 0
        // and 6.5 gives -1.
        f1 = (Math.abs(f1 % f - f / 2.0F) - f / 4.0F) / (f / 4.0F);
        float f2 = 6.5F;
        // Scaled by 6.5, so the turn around Z stays within -6.5 to 6.5.
        poseStack.mulPose(Vector3f.UNIT_Z.asSegment(f2 * f1));
    }

    public ResourceLocation getTexture(PlayerCreatedGolem entity){
        return texture;
    }

    @Override
    public void applyRotations(LivingEntity entity, PoseStack poseStack, float bob, float yaw, float partialTick)
    {
        // Entities passed here must be PlayerCreatedGolem, or the cast throws.
        applyTiltAnimation((PlayerCreatedGolem)entity, poseStack, bob, yaw, partialTick);
    }

    @Override
    public ResourceLocation createModel(Entity entity)
    {
        return getTexture((PlayerCreatedGolem)entity);
    }

    public IronGolemRenderer(RenderBundle supplier)
    {
        super(supplier, new IronGolemModel(supplier.getModel(ModelPart.IRON_GOLEM)), 0.7F);
        addLayer(new FlowerLayer(this));
        addLayer(new CrackLayer(this));
    }
}
