package com.prisavo.client;

// Missing art, blank placeholder: the code gives no cubes for the "box" part, so the effect draws nothing.
/**
 * Draws the whirl around a living entity while its auto spin attack lasts: the "box" part of the
 * spin attack layer, over the entity's model.
 */
public final class SpinAttackLayer extends ItemInHandLayer {
    // The code gives no texture path; this one follows the other entity textures' folder.
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/spin_attack.png");
    private final PartModel box;

    public SpinAttackLayer(ItemModelSource parent, ContextHolder models) {
        super(parent);
        this.box = models.bakeLayer(ModelPart.PLAYER_SPIN_ATTACK).getChild("box");
    }

    /**
     * The layer holds the "box" part with no cubes: the code gives no shape for it.
     */
    public static RegionFactory createLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild("box", EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 64 by 64.
        return RegionFactory.of(meshDefinition, 64, 64);
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity instanceof LivingEntity && ((LivingEntity) entity).isAutoSpinAttack()) {
            BufferBuilder buffer = buffers.resolve(BlockRenderType.getEntityCutoutOutlined(TEXTURE));
            this.box.render(poseStack, buffer, light, DynamicLightTexture.DEFAULT_LIGHT);
        }
    }
}
