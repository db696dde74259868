package com.prisavo.client;

/**
 * The renderer of the five-variant flapping mob (the parrot, also drawn on a player's shoulder):
 * its texture is picked by variant, and its wing angle and flap amount, eased between ticks,
 * drive the flap.
 */
public final class ArmVariant extends AbstractTetherRenderer {
    // Plain texture names, one per variant (0 to 4); no art ships, so they show as placeholders.
    public static final ResourceLocation[] VARIANTS = new ResourceLocation[]{
            new ResourceLocation("textures/entity/parrot/parrot_0.png"),
            new ResourceLocation("textures/entity/parrot/parrot_1.png"),
            new ResourceLocation("textures/entity/parrot/parrot_2.png"),
            new ResourceLocation("textures/entity/parrot/parrot_3.png"),
            new ResourceLocation("textures/entity/parrot/parrot_4.png")};

    public ArmVariant(RenderBundle context) {
        super(context, new ParrotModel(context.getModel(ModelPart.PARROT)), 0.3F);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return VARIANTS[((FireVariantMob) entity).getVariant()];
    }

    /**
     * (sin of the eased wing angle + 1) times the eased flap amount, as the chicken renderer
     * does with its wings.
     */
    @Override
    public float getBodyYaw(LivingEntity entity, float partialTicks) {
        FireVariantMob mob = (FireVariantMob) entity;
        float angle = MathUtils.lerpFloat(partialTicks, mob.prevWingAngle, mob.wingAngle);
        float amount = MathUtils.lerpFloat(partialTicks, mob.prevFlapAmount, mob.flapAmount);
        return (MathUtils.fastSinUnwrapped(angle) + 1.0F) * amount;
    }
}
