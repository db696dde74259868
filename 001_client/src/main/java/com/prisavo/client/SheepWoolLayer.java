package com.prisavo.client;

public final class SheepWoolLayer extends ItemInHandLayer {
    public SmallQuadrupedModel model2;
    private static final ResourceLocation SHEEP_FUR_TEXTURE = new ResourceLocation("textures/entity/sheep/sheep_fur.png");

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        this.renderSheep(poseStack, buffers, light, (Sheep)entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
    }

    public void renderSheep(PoseStack poseStack, Renderable buffers, int light, Sheep sheep, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Sheared sheep draw no fur layer.
        if (!sheep.isSheared()) {
            // Invisible sheep draw their fur only as a black outline, and only while glowing.
            if (sheep.isInvisible()) {
                Minecraft minecraft = Minecraft.getInstance();
                boolean flag = minecraft.shouldEntityAppearGlowing(sheep);
                if (flag) {
                    ((SmallQuadrupedModel)this.getModel()).copyTo(this.model2);
                    this.model2.prepareMobModel(sheep, limbSwing, limbSwingAmount, partialTick);
                    this.model2.setupAnim(sheep, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
                    BufferBuilder vertexconsumer = buffers.resolve(OutlineRenderType.outline(SHEEP_FUR_TEXTURE));
                    this.model2.renderInto(poseStack, vertexconsumer, light, LivingEntityRenderer.getOverlayCoords(sheep, 0.0F), 0.0F, 0.0F, 0.0F, 1.0F);
                }
            } else {
                float f;
                float f1;
                float f2;
                // A "jeb_" name cycles through every dye colour, 25 ticks each, offset by entity
                // id. Example: at tickCount 60 with id 0, i = 2 and f3 ≈ 0.4, so the fur is 60%
                // colour 2 and 40% colour 3.
                if (sheep.hasCustomName() && "jeb_".equals(sheep.getName().getKey())) {
                    int k1 = 25;
                    int i = sheep.tickCount / 25 + sheep.getId();
                    int j = DyeColor.values().length;
                    int k = i % j;
                    int l = (i + 1) % j;
                    float f3 = ((float)(sheep.tickCount % 25) + partialTick) / 25.0F;
                    float[] afloat = Sheep.getColorRgb(DyeColor.byIndex(k));
                    float[] afloat1 = Sheep.getColorRgb(DyeColor.byIndex(l));
                    // Custom colours replace the stock dye RGB only while isRenderRegions is true.
                    if (ClientState.isRenderRegions()) {
                        afloat = CustomColors.joinList(DyeColor.byIndex(k), afloat);
                        afloat1 = CustomColors.joinList(DyeColor.byIndex(l), afloat1);
                    }
                    f = afloat[0] * (1.0F - f3) + afloat1[0] * f3;
                    f1 = afloat[1] * (1.0F - f3) + afloat1[1] * f3;
                    f2 = afloat[2] * (1.0F - f3) + afloat1[2] * f3;
                } else {
                    float[] afloat2 = Sheep.getColorRgb(sheep.getColor());
                    if (ClientState.isRenderRegions()) {
                        afloat2 = CustomColors.joinList(sheep.getColor(), afloat2);
                    }
                    f = afloat2[0];
                    f1 = afloat2[1];
                    f2 = afloat2[2];
                }

                this.renderItemWithOverlay(this.getModel(), this.model2, SHEEP_FUR_TEXTURE, poseStack, buffers, light, sheep, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, partialTick, f, f1, f2);
            }
        }
    }

    public SheepWoolLayer(ItemModelSource ctx, ContextHolder storage) {
        super(ctx);
        this.model2 = new SmallQuadrupedModel(storage.bakeLayer(ModelPart.SHEEP_FUR));
    }
}
