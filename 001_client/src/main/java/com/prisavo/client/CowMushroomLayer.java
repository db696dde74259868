/*
 * Draws mushrooms on the back and head of an adult mushroom cow. renderItemModel casts the entity
 * and delegates to renderMushroom, which places three mushrooms, two on the body and one on the
 * head, each inside its own push/pop pose block. Each mushroom is drawn either with a custom
 * crossed-plane model, when a resource pack supplies the texture for the cow's variant, or with
 * the variant's block model. The static flags behind that choice are set only by updateFlags and
 * are shared by every instance.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.HashMap;

public final class CowMushroomLayer extends ItemInHandLayer {

    /**
     * Holds the two crossed planes built in the constructor; all three mushrooms reuse this one
     * model.
     */
    private PartModel mushroomModel = new PartModel(new ArrayList<>(), new HashMap<>());
    private static final ResourceLocation BROWN_TEXTURE = new ResourceLocation("textures/entity/cow/brown_mushroom.png");
    private static final ResourceLocation RED_TEXTURE = new ResourceLocation("textures/entity/cow/red_mushroom.png");
    /**
     * Both flags start false, so the block model path is used until updateFlags runs.
     */
    private static boolean redEnabled = false;
    private static boolean brownEnabled = false;

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int brightness, Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float partialTick) {
        this.renderMushroom(poseStack, buffers, brightness, (MushroomCow) entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, partialTick);
    }

    public void renderMushroom(PoseStack stack, Renderable buffer, int light, MushroomCow cow, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float partialTick) {
        if (!cow.isBaby()) {
            Minecraft minecraft = Minecraft.getInstance();
            // An invisible cow that should glow still gets mushrooms, drawn as outlines; a visible
            // cow is drawn normally, and an invisible cow that does not glow gets none.
            boolean isGlowing = minecraft.shouldEntityAppearGlowing(cow) && cow.isInvisible();
            if (!cow.isInvisible() || isGlowing) {
                BlockModelRenderer blockrenderdispatcher = minecraft.getBlockRenderer();
                BlockState blockstate = cow.getVariant().getBlockState();
                ResourceLocation texture = this.getMushroomTexture(blockstate);
                // The buffer is resolved only when a texture exists, because only the custom-model
                // path uses it; the block path resolves its own buffers.
                BufferBuilder vertexconsumer = null;
                if (texture != null) {
                    vertexconsumer = buffer.resolve(BlockRenderType.getEntityCutout(texture));
                }

                // These overlay coordinates are computed once and reused for all three mushrooms.
                int i = LivingEntityRenderer.getOverlayCoords(cow, 0.0F);
                PlacementRule2 bakedmodel = blockrenderdispatcher.getBlockModel(blockstate);
                stack.pushPose();
                stack.translate(0.2F, -0.35F, 0.5);
                stack.mulPose(Vector3f.UNIT_Y.asSegment(-48.0F));
                // Scaling by -1 on x and y flips the mushroom. The following translate by -0.5
                // centres the unit block on the current point.
                stack.scale(-1.0F, -1.0F, 1.0F);
                stack.translate(-0.5, -0.5, -0.5);
                if (texture != null) {
                    this.mushroomModel.render(stack, vertexconsumer, light, i);
                } else {
                    this.renderBlock(stack, buffer, light, isGlowing, blockrenderdispatcher, blockstate, i, bakedmodel);
                }

                stack.popPose();
                stack.pushPose();
                stack.translate(0.2F, -0.35F, 0.5);
                // The second body mushroom is turned 42°, shifted, and then turned -48° as the
                // first was, so it sits beside the first; the earlier popPose restored the base
                // pose.
                stack.mulPose(Vector3f.UNIT_Y.asSegment(42.0F));
                stack.translate(0.1F, 0.0, -0.6F);
                stack.mulPose(Vector3f.UNIT_Y.asSegment(-48.0F));
                stack.scale(-1.0F, -1.0F, 1.0F);
                stack.translate(-0.5, -0.5, -0.5);
                if (texture != null) {
                    this.mushroomModel.render(stack, vertexconsumer, light, i);
                } else {
                    this.renderBlock(stack, buffer, light, isGlowing, blockrenderdispatcher, blockstate, i, bakedmodel);
                }

                stack.popPose();
                stack.pushPose();
                ((HeadModel) this.getModel()).head.applyTransform(stack);
                stack.translate(0.0, -0.7F, -0.2F);
                stack.mulPose(Vector3f.UNIT_Y.asSegment(-78.0F));
                stack.scale(-1.0F, -1.0F, 1.0F);
                stack.translate(-0.5, -0.5, -0.5);
                if (texture != null) {
                    this.mushroomModel.render(stack, vertexconsumer, light, i);
                } else {
                    this.renderBlock(stack, buffer, light, isGlowing, blockrenderdispatcher, blockstate, i, bakedmodel);
                }

                stack.popPose();
            }
        }
    }

    private void renderBlock(PoseStack stack, Renderable buffer, int light, boolean isGlowing, BlockModelRenderer blockrenderdispatcher, BlockState blockstate, int i, PlacementRule2 bakedmodel) {
        // A glowing invisible cow renders the block model into the outline buffer on the block
        // atlas; otherwise the block is rendered as a normal block item.
        if (isGlowing) {
            blockrenderdispatcher.getModelRenderer().renderBlockModel(stack.last(), buffer.resolve(BlockRenderType.getOutline(MaterialTexture.BLOCK_ATLAS)), blockstate, bakedmodel, 0.0F, 0.0F, 0.0F, light, i);
        } else {
            blockrenderdispatcher.renderBlockItem(blockstate, stack, buffer, light, i);
        }

    }

    private ResourceLocation getMushroomTexture(BlockState state) {
        CustomBlock behavior = state.getBehaviour();
        // The custom texture applies only to the red or brown mushroom block with its flag set;
        // any other case returns null and falls back to the block model.
        if (behavior == Blocks.RED_MUSHROOM && redEnabled) return RED_TEXTURE;
        if (behavior == Blocks.BROWN_MUSHROOM && brownEnabled) return BROWN_TEXTURE;
        return null;
    }

    public CowMushroomLayer(ItemModelSource source) {
        super(source);
        this.mushroomModel.setTextureSize(16, 16);
        this.mushroomModel.rotationPointX = 8.0F;
        this.mushroomModel.rotationPointZ = 8.0F;
        // The pivot at 8,8 is the centre of the 16-unit block space, and PI*0.25 rotates the
        // planes 45° about Y.
        this.mushroomModel.rotateAngleY = (float) Math.PI * 0.25F;
        int[][] cubeDefs = {null, null, {16, 16, 0, 0}, {16, 16, 0, 0}, null, null};
        // This plane is 20 wide on x and 16 tall; the second box below is the same size along z,
        // so the two cross at the pivot. Each array supplies UVs only for its two non-null faces.
        this.mushroomModel.addBox(cubeDefs, -10.0F, 0.0F, 0.0F, 20.0F, 16.0F, 0.0F, 0.0F);
        cubeDefs = new int[][]{null, null, null, null, {16, 16, 0, 0}, {16, 16, 0, 0}};
        this.mushroomModel.addBox(cubeDefs, 0.0F, 0.0F, -10.0F, 0.0F, 16.0F, 20.0F, 0.0F);
    }

    public static void updateFlags() {
        // The flags keep their previous values until this is called again, so it has to run
        // whenever the loaded resource packs change.
        redEnabled = ClientState.hasResourcePack(RED_TEXTURE);
        brownEnabled = ClientState.hasResourcePack(BROWN_TEXTURE);
    }
}
