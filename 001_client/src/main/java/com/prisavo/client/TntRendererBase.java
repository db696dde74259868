package com.prisavo.client;

// Missing art, blank placeholder: the cart texture below ships as no image (the missing-texture placeholder draws).
/**
 * The minecart renderer: the cart model (one baked layer drawn whole, EntityRegistration's
 * MinecartLayerModel) turned with the cart's yaw, and the block the cart carries drawn inside it
 * through render(AbstractMinecart, ...), which carts with their own contents (BlinkingEffectRenderer,
 * the TNT cart) override. EntityRegistration and TntMinecartRenderSetup may put another model in.
 */
public class TntRendererBase extends AbstractMobRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/minecart.png");
    /** Plain value (the code gives none): shadow radius of a cart. */
    private static final float SHADOW_RADIUS = 0.7F;
    /** The cart model; set by reflection where another one is put in. */
    public Model model;

    public TntRendererBase(RenderBundle context, ModelPart layer) {
        super(context);
        this.shadowRadius = SHADOW_RADIUS;
        this.model = new EntityRegistration.MinecartLayerModel(context.getModel(layer));
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return TEXTURE;
    }

    @Override
    public void render(Entity entity, float yaw, float partialTicks, PoseStack poseStack, Renderable buffer, int light) {
        AbstractMinecart cart = (AbstractMinecart) entity;
        poseStack.pushPose();
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0F - yaw));
        BlockState contents = cart.getDisplayState();
        if (!contents.isAir()) {
            poseStack.pushPose();
            // The block sits centred in the cart, raised by the display offset (sixteenths of a
            // block).
            poseStack.translate(-0.5D, (double) cart.getDisplayOffset() / 16.0D, -0.5D);
            this.render(cart, partialTicks, contents, poseStack, buffer, light);
            poseStack.popPose();
        }
        // Models are built upside down, as the other entity models here are drawn.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        BufferBuilder builder = buffer.resolve(this.model.getModel(this.createModel(cart)));
        this.model.renderInto(poseStack, builder, light, DynamicLightTexture.DEFAULT_LIGHT, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.popPose();
        super.render(entity, yaw, partialTicks, poseStack, buffer, light);
    }

    /**
     * Draws the block the cart carries, in the cart's pose.
     */
    public void render(AbstractMinecart cart, float partialTicks, BlockState state, PoseStack poseStack, Renderable buffer, int light) {
        Minecraft.getInstance().getBlockRenderer().renderBlockItem(state, poseStack, buffer, light, DynamicLightTexture.DEFAULT_LIGHT);
    }
}
