package com.prisavo.client;

import java.util.function.Function;

// Missing art, blank placeholder: the code gives no cubes for the book's parts, so the model draws nothing.
/**
 * The model of the open book over the enchanting table and on the lectern: two covers, the pages
 * under them and two flipping pages, posed by setupAnim and drawn with the entity's solid type.
 */
public final class BookModel extends Model {
    private final PartModel leftLid;
    private final PartModel rightLid;
    private final PartModel leftPages;
    private final PartModel rightPages;
    private final PartModel flipPage1;
    private final PartModel flipPage2;

    public BookModel(PartModel root) {
        super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::entitySolid);
        this.leftLid = root.getChild("left_lid");
        this.rightLid = root.getChild("right_lid");
        this.leftPages = root.getChild("left_pages");
        this.rightPages = root.getChild("right_pages");
        this.flipPage1 = root.getChild("flip_page1");
        this.flipPage2 = root.getChild("flip_page2");
    }

    /**
     * The layer holds the six parts with no cubes: the code gives no shape for them.
     */
    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        TreeNodeBuilder partDefinition = meshDefinition.getRecipes();
        partDefinition.addChild("left_lid", EffectBuilder.create(), FloatBox.EMPTY);
        partDefinition.addChild("right_lid", EffectBuilder.create(), FloatBox.EMPTY);
        partDefinition.addChild("left_pages", EffectBuilder.create(), FloatBox.EMPTY);
        partDefinition.addChild("right_pages", EffectBuilder.create(), FloatBox.EMPTY);
        partDefinition.addChild("flip_page1", EffectBuilder.create(), FloatBox.EMPTY);
        partDefinition.addChild("flip_page2", EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 64 by 32.
        return RegionFactory.of(meshDefinition, 64, 32);
    }

    /**
     * Opens the covers by openAmount (0 shut, 1 flat open) and turns each flipping page from the
     * right side (0) to the left side (1). The time argument is not used by this pose.
     */
    public void setupAnim(float time, float flipLeft, float flipRight, float openAmount) {
        float half = (float) Math.PI / 2.0F;
        float open = openAmount * half;
        this.leftLid.rotateAngleY = half + open;
        this.rightLid.rotateAngleY = -half - open;
        this.leftPages.rotateAngleY = open;
        this.rightPages.rotateAngleY = -open;
        this.flipPage1.rotateAngleY = open - 2.0F * open * flipLeft;
        this.flipPage2.rotateAngleY = open - 2.0F * open * flipRight;
    }

    /**
     * One of the six parts by its layer name (as createBodyLayer names them); null for any other
     * name.
     */
    public PartModel getPart(String name) {
        switch (name) {
            case "left_lid": return this.leftLid;
            case "right_lid": return this.rightLid;
            case "left_pages": return this.leftPages;
            case "right_pages": return this.rightPages;
            case "flip_page1": return this.flipPage1;
            case "flip_page2": return this.flipPage2;
            default: return null;
        }
    }

    /**
     * The lectern's name for setupAnim.
     */
    public void setRotation(float time, float flipLeft, float flipRight, float openAmount) {
        this.setupAnim(time, flipLeft, flipRight, openAmount);
    }

    /**
     * The render type for a texture, as getModel gives it.
     */
    public BlockRenderType getRenderType(ResourceLocation location) {
        return this.getModel(location);
    }

    public void render(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.renderInto(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void renderInto(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.leftLid.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightLid.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftPages.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightPages.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.flipPage1.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.flipPage2.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
