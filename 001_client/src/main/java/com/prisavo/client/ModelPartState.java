package com.prisavo.client;

import java.util.function.Function;

public abstract class ModelPartState extends Model {
    public float scale;
    public boolean visible;
    /**
     * mirrored starts true, while scale starts at 0 and visible at false until set.
     */
    public boolean mirrored = true;
    /**
     * Set by the renderer for a baby entity; layers then draw held items at half size.
     */
    public boolean young;
    /**
     * Set by the renderer: whether the entity sits on a vehicle, and how far its attack swing is
     * (0 to 1); posed models read them.
     */
    public boolean riding;
    public float attackTime;
    /**
     * The model's own texture, if it has one; layers then draw with it instead of the entity's.
     */
    public ResourceLocation texture;

    public abstract void render(Entity entity, float f1, float f2, float f3, float f7, float f8);

    public void setupAnim(Entity EntityIn, float limbSwing, float limbSwingAmount, float ageInTicks) {}

    /** Draws the model, under the name some renderers call it by (= renderInto). */
    public void render(PoseStack poseStack, BufferBuilder buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        this.renderInto(poseStack, buffer, light, overlay, red, green, blue, alpha);
    }

    /** The pose before a frame is drawn, under the name the effect layers call it by (= setupAnim). */
    public void begin(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks) {
        this.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks);
    }

    /**
     * Writes this part's scale, visible and mirrored into modelPart; this part is left unchanged.
     */
    public void copyTo(ModelPartState modelPart) {
        modelPart.scale = scale;
        modelPart.visible = visible;
        modelPart.mirrored = mirrored;
    }

    public ModelPartState() {
        this(BlockRenderType::getEntityCutoutOutlined);
    }

    public ModelPartState(Function<ResourceLocation, BlockRenderType> pRenderType) {
        super(pRenderType);
    }
}
