/*
 * Renders the cod with a fixed texture, adding a side-to-side yaw swing on top of the base
 * rotations. When the entity is not in water it is also shifted and turned onto its side. The
 * texture is served both through the typed getTexture and through the Entity-typed createModel,
 * which casts and delegates.
 */
package com.prisavo.client;

public final class CodRenderer extends AbstractTetherRenderer
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/fish/cod.png");

    @Override
    public void applyRotations(LivingEntity entityLiving, final PoseStack poseStack, final float ageInTicks, final float rotationYaw, final float partialTick) {
        // Delegates to renderCodBody, so any change to the cod's pose belongs there.
        this.renderCodBody((MaterialProvider)entityLiving, poseStack, ageInTicks, rotationYaw, partialTick);
    }
    
    public void renderCodBody(final MaterialProvider entityLiving, final PoseStack poseStack, final float ageInTicks, final float rotationYaw, final float partialTick) {
        // The base rotations go first, so the swing and the side-laying below are applied in the
        // frame the parent already set up.
        super.applyRotations(entityLiving, poseStack, ageInTicks, rotationYaw, partialTick);
        // The swing follows ageInTicks at a rate of 0.6 per tick and is scaled by 4.3, then
        // applied as a rotation about the Y axis.
        final float f = 4.3f * MathUtils.fastSinUnwrapped(0.6f * ageInTicks);
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(f));
        // Out of water the cod is laid on its side
        if (!entityLiving.isInWater()) {
            // The translate comes before the Z rotation, so the offset is taken in the unrotated
            // frame.
            poseStack.translate(0.10000000149011612, 0.10000000149011612, -0.10000000149011612);
            poseStack.mulPose(Vector3f.UNIT_Z.asSegment(90.0f));
        }
    }
    
    public CodRenderer(final RenderBundle rendererManagerIn) {
        super(rendererManagerIn, new CodModel(rendererManagerIn.getModel(ModelPart.COD)), 0.3f);
    }
    
    /**
     * Returns the same shared location for every entity and ignores the argument.
     */
    public ResourceLocation getTexture(final MaterialProvider entity) {
        return CodRenderer.TEXTURE;
    }

    @Override
    public ResourceLocation createModel(final Entity entity) {
        return this.getTexture((MaterialProvider) entity);
    }
}
