/*
 * Draws the spin-attack effect of a living entity. The layer definition holds one box, the
 * constructor looks it up by the same name, and while the entity is spin-attacking the box is
 * rendered three times, each pass with its own rotation, scale and height.
 */
package com.prisavo.client;

public final class TridentItemRenderer extends ItemInHandLayer {

    public static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/trident_riptide.png");
    public static final String BOX_NAME = "box";

    private final PartModel model;

    /**
     * One 16 by 32 by 16 box centred on x and z, spanning y -16 to 16, on a 64 by 64 texture. Its
     * name must stay equal to the one the constructor looks up.
     */
    public static RegionFactory createLayerDefinition() {
        RecipeHolder definition = new RecipeHolder();
        definition.getRecipes().addChild(BOX_NAME, EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-8, -16, -8, 16, 32, 16), FloatBox.EMPTY);
        return RegionFactory.of(definition, 64, 64);
    }

    public TridentItemRenderer(ItemModelSource source, ContextHolder params) {
        super(source);
        model = params.bakeLayer(ModelPart.SPIN_ATTACK).getChild(BOX_NAME);
    }

    @Override
    public void renderItemModel(PoseStack stack, Renderable index, int packedLight, Entity age, float limbAngle, float i, float netHeadYaw, float f, float f1, float j) {
        renderTrident(stack, index, packedLight, (LivingEntity)age, limbAngle, i, netHeadYaw, f, f1, j);
    }

    public void renderTrident(PoseStack stack, Renderable index, int packedLight, LivingEntity entity, float limbAngle, float i, float netHeadYaw, float f, float f1, float j) {
        if (entity.isSpinAttacking()) {
            int i1 = 0;
            // One cutout buffer for the texture is shared by all three passes.
            BufferBuilder consumer = index.resolve(BlockRenderType.getEntityCutoutOutlined(TEXTURE));
            while (i1 < 3) {
                // Each pass is wrapped in push and pop, so rotation, scale and translation do not
                // accumulate from one pass to the next.
                stack.pushPose();

                // Rotation grows by 5 degrees per pass, scaled by f. With f = 1 the passes turn
                // -45, -50 and -55 degrees about Y.
                float f2 = f * -(45 + i1 * 5);
                stack.mulPose(Vector3f.UNIT_Y.rotationDegrees(f2));

                // Scale is 0, 0.75 and 1.5 for the three passes. The translation comes after the
                // scale, so its y offsets of -0.2, 0.4 and 1.0 are in scaled units.
                float f3 = 0.75f * i1;
                stack.scale(f3, f3, f3);
                stack.translate( 0.0, -0.2f + 0.6f * i1, 0.0);

                model.render(stack, consumer, packedLight, DynamicLightTexture.DEFAULT_LIGHT);
                stack.popPose();
                ++i1;
            }
        }
    }
}
