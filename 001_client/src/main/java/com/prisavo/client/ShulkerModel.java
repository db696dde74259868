package com.prisavo.client;

import java.util.function.Function;

// Missing art, blank placeholder: the code gives no cubes for the three parts, so the model draws nothing.
/**
 * The model of a shulker and of a shulker box: its "base", "lid" and "head" parts under the root,
 * held in that order (the renderer options reach them by type and order), drawn with the entity's
 * cutout render type.
 */
public final class ShulkerModel extends Model {
    // The code gives no texture path; this one follows the other entity textures' folder.
    public static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/shulker.png");
    private final PartModel base;
    private final PartModel lid;
    private final PartModel head;

    public ShulkerModel(PartModel root) {
        super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutoutOutlined);
        this.base = root.getChild("base");
        this.lid = root.getChild("lid");
        this.head = root.getChild("head");
    }

    /**
     * The layer holds the three parts with no cubes: the code gives no shape for them.
     */
    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild("base", EffectBuilder.create(), FloatBox.EMPTY);
        meshDefinition.getRecipes().addChild("lid", EffectBuilder.create(), FloatBox.EMPTY);
        meshDefinition.getRecipes().addChild("head", EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 64 by 64.
        return RegionFactory.of(meshDefinition, 64, 64);
    }

    /**
     * The lid, which the box renderer raises and turns as the box opens.
     */
    public PartModel getPart() {
        return this.lid;
    }

    /**
     * The render type for a texture, as getModel gives it.
     */
    public BlockRenderType renderType(ResourceLocation location) {
        return this.getModel(location);
    }

    public void render(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.renderInto(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void renderInto(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.base.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.lid.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.head.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
