/*
 * Renders husks on the zombie renderer base with husk model parts and a fixed husk texture,
 * enlarging the pose before the parent transform runs.
 */
package com.prisavo.client;

public final class HuskRenderer extends TriStateHolder {
    private static final ResourceLocation TEXTURE3 = new ResourceLocation("textures/entity/zombie/husk.png");

    public HuskRenderer(RenderBundle bundle) {
        super(bundle, ModelPart.HUSK, ModelPart.HUSK_INNER_ARMOR, ModelPart.HUSK_OUTER_ARMOR);
    }

    public void scale(Zombie zombie, PoseStack stack, float partialTicks) {
        // 1.0625 is 17/16, so the husk is drawn one sixteenth larger on every axis.
        float f = 1.0625F;
        stack.scale(f, f, f);
        // Scaling first means everything the parent transform then applies to the stack is
        // enlarged too.
        super.prepareTransform(zombie, stack, partialTicks);
    }

    @Override
    public void prepareTransform(LivingEntity entity, PoseStack stack, float partialTickTime) {
        this.scale((Zombie)entity, stack, partialTickTime);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getZombieTexture((Zombie)entity);
    }

    @Override
    public ResourceLocation getZombieTexture(Zombie zombie) {
        return TEXTURE3;
    }

    @Override
    public ResourceLocation getDefaultTexture(EquippedMob entity) {
        return this.getZombieTexture((Zombie)entity);
    }
}
