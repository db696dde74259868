/*
 * Renders item frame entities: the frame's block model, then the held map or item inside it, and a
 * name label for custom-named items. renderFrame is the main path; it undoes getItemOffset, moves
 * to the face the frame hangs on, draws the model chosen by pickModel, then hands a map to the map
 * renderer or an item to itemRenderer. Glow frames get a light floor through getOffset and fixed
 * light through pickLight. Items are drawn only within the squared distance that
 * updateRenderDistance keeps in a static field shared by every instance.
 */
package com.prisavo.client;

public final class ItemFrameRenderer extends AbstractMobRenderer {
    private final ItemRenderer itemRenderer;
    private final Minecraft minecraft = Minecraft.getInstance();
    public static final int MIN_OFFSET = 5;
    private static final VariantIdentifier GLOW_MAP_MODEL;
    private static final VariantIdentifier ITEM_FRAME_MODEL = new VariantIdentifier("item_frame", "map=false");
    private static final VariantIdentifier GLOW_MODEL_FALSE;
    private static final VariantIdentifier ITEM_FRAME_MAP_MODEL = new VariantIdentifier("item_frame", "map=true");
    public static final int MAX_RENDER_DISTANCE = 30;
    private static double renderDistanceSq;

    public int getOffset(ItemFrame frame, BlockPos pos) {
        if (frame.getType() == EntityType.GLOW_ITEM_FRAME) {
            // Glow frames never drop below light 5: a block light of 2 becomes 5, while 9 stays 9.
            return Math.max(5, super.getBlockLight(frame, pos));
        }
        return super.getBlockLight(frame, pos);
    }

    @Override
    public boolean isFullyVisible(Entity entity) {
        return this.isCloseEnoughTo((ItemFrame)entity);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getRenderType((ItemFrame)entity);
    }

    public ItemFrameRenderer(RenderBundle ctx) {
        super(ctx);
        this.itemRenderer = ctx.getLayerSet();
    }

    @Override
    public int getBlockLight(Entity entity, BlockPos pos) {
        return this.getOffset((ItemFrame)entity, pos);
    }

    @Override
    public void render(Entity entity, float yaw, float partialTick, PoseStack poseStack, Renderable buffers, int light) {
        this.renderFrame((ItemFrame)entity, yaw, partialTick, poseStack, buffers, light);
    }

    private int pickLight(ItemFrame frame, int glowLight, int normalLight) {
        if (frame.getType() == EntityType.GLOW_ITEM_FRAME) {
            return glowLight;
        } else {
            return normalLight;
        }
    }

    // Item render distance grows with screen height and shrinks with field of view.
    public static void updateRenderDistance() {
        Minecraft minecraft = Minecraft.getInstance();
        // Clamping to 1–120 keeps the divisor below from reaching zero.
        double d0 = ClientState.clampDouble(minecraft.options.fov, 1.0D, 120.0D);
        // Example: a 1080-pixel-high window at fov 70 gives 6*1080/70 ≈ 92.6 blocks; a 240-pixel
        // window at fov 120 gives 12, raised to the 16-block floor.
        double d1 = Math.max(6.0D * minecraft.getWindow().getHeight() / d0, 16.0D);
        renderDistanceSq = d1 * d1;
    }

    @Override
    public Vector3 getRenderType(Entity entity, float partialTick) {
        return this.getItemOffset((ItemFrame)entity, partialTick);
    }

    public Vector3 getItemOffset(ItemFrame frame, float partialTick) {
        // The offset is 0.3 along the facing's horizontal step and 0.25 down; renderFrame
        // translates by its negation.
        return new Vector3((double)((float)frame.getFacing().getStepX() * 0.3F), -0.25D, (double)((float)frame.getFacing().getStepZ() * 0.3F));
    }

    public void renderFrame(ItemFrame frame, float yaw, float partialTick, PoseStack poseStack, Renderable buffers, int light) {
        // The base renderer runs first; every transform below sits inside the pose pushed next and
        // popped at the end, so the pushes and pops must stay paired.
        super.render(frame, yaw, partialTick, poseStack, buffers, light);
        poseStack.pushPose();
        Direction3 direction = frame.getFacing();
        Vector3 vector3f = this.getItemOffset(frame, partialTick);
        poseStack.translate(-vector3f.getX(), -vector3f.getY(), -vector3f.getZ());
        double d0 = 0.46875D;
        poseStack.translate(d0 * (double)direction.getStepX(), 0.46875D * (double)direction.getStepY(), d0 * (double)direction.getStepZ());
        poseStack.mulPose(Vector3f.XP.rotationDegrees(frame.getXRot()));
        poseStack.mulPose(Vector3f.YP.rotationDegrees(180.0F - frame.getYRot()));
        // An invisible frame skips its own model but still shows its item, at a different depth
        // below.
        boolean flag = frame.isInvisible();
        ItemStack itemstack = frame.getItem();
        if (!flag) {
            BlockModelRenderer blockrenderdispatcher = this.minecraft.getBlockRenderer();
            BlockModelCache modelmanager = blockrenderdispatcher.getBlockModelShaper().getTextureManager();
            VariantIdentifier modelresourcelocation = this.pickModel(frame, itemstack);
            poseStack.pushPose();
            // This centers the model on the pose; the nested push keeps the shift from reaching
            // the item drawn afterwards.
            poseStack.translate((double)-0.5F, (double)-0.5F, (double)-0.5F);
            blockrenderdispatcher.getModelRenderer().renderModel(poseStack.last(), buffers.resolve(Sheets.leash()), (BlockState)null, modelmanager.getEntry(modelresourcelocation), 1.0F, 1.0F, 1.0F, light, DynamicLightTexture.DEFAULT_LIGHT);
            poseStack.popPose();
        }

        if (!itemstack.isEmpty()) {
            boolean flag1 = itemstack.getItem() instanceof FilledMapItem;
            if (flag) {
                poseStack.translate(0.0D, 0.0D, 0.5D);
            } else {
                poseStack.translate(0.0D, 0.0D, (double)0.4375F);
            }

            // Maps turn in 90-degree steps and other items in 45-degree steps: rotation 5 on a map
            // gives 5%4*2 = 2 eighths, 90 degrees, while an item with rotation 3 turns 135
            // degrees.
            int k = flag1 ? frame.getRotation() % 4 * 2 : frame.getRotation();
            poseStack.mulPose(Vector3f.ZP.rotationDegrees((float)k * 360.0F / 8.0F));
            // When the posted event returns true, the default map and item drawing below is
            // skipped.
            if (!ReflectorInvoker.postEvent(ReflectorInvoker.RENDER_ITEM_IN_FRAME, frame, this, poseStack, buffers, light)) {
                if (flag1) {
                    poseStack.mulPose(Vector3f.ZP.rotationDegrees(180.0F));
                    float f = 0.0078125F;
                    // Scale 1/128 with the -64 shift puts the center of a 128-unit map at the
                    // frame center.
                    poseStack.scale(0.0078125F, 0.0078125F, 0.0078125F);
                    poseStack.translate((double)-64.0F, (double)-64.0F, 0.0D);
                    Integer integer = FilledMapItem.getMapId(itemstack);
                    MapItemSavedData mapitemsavedata = FilledMapItem.findMapState(integer, frame.level);
                    poseStack.translate(0.0D, 0.0D, (double)-1.0F);
                    // Without saved data for the map id only the frame model appears.
                    if (mapitemsavedata != null) {
                        // Glow frames use a fixed packed light value instead of the light passed
                        // in.
                        int i1 = this.pickLight(frame, 15728850, light);
                        this.minecraft.gameRenderer.getMapRenderer().submit(poseStack, buffers, integer, mapitemsavedata, true, i1);
                    }
                } else {
                    int l = this.pickLight(frame, 15728880, light);
                    // The half scale applies either way; whether the item is drawn depends on
                    // isCloseEnough.
                    poseStack.scale(0.5F, 0.5F, 0.5F);
                    if (isCloseEnough(frame)){
                        this.itemRenderer.renderStatic(itemstack, ItemDisplayContext.FIXED, l, DynamicLightTexture.DEFAULT_LIGHT, poseStack, buffers, frame.getId());
                    }
                }
            }
        }

        poseStack.popPose();
    }

    public ResourceLocation getRenderType(ItemFrame frame) {
        return InventoryMenu.BLOCK_ATLAS;
    }

    /**
     * One of four model variants: glow or plain frame, each with a map or non-map form according
     * to the held item.
     */
    private VariantIdentifier pickModel(ItemFrame frame, ItemStack stack) {
        boolean flag = frame.getType() == EntityType.GLOW_ITEM_FRAME;
        if (stack.getItem() instanceof FilledMapItem) {
            return flag ? GLOW_MAP_MODEL : ITEM_FRAME_MAP_MODEL;
        } else {
            return flag ? GLOW_MODEL_FALSE : ITEM_FRAME_MODEL;
        }
    }

    static {
        GLOW_MODEL_FALSE = new VariantIdentifier("glow_item_frame", "map=false");
        GLOW_MAP_MODEL = new VariantIdentifier("glow_item_frame", "map=true");
        // Starts at 4096, a 64-block radius, until updateRenderDistance runs.
        renderDistanceSq = 4096.0D;
    }

    private boolean isCloseEnough(ItemFrame frame){
        // The hide flag overrides everything; renderAllFrames then skips the distance test.
        if (I18n.hideFrameItems){
            return false;
        }
        if (!ClientState.renderAllFrames) {
            Entity entity = this.minecraft.getCameraEntity();
            // An item exactly at the squared limit is still drawn.
            return frame.distanceToSqr(entity.getX(), entity.getY(), entity.getZ()) > renderDistanceSq ? false : true;
        } else {
            return true;
        }
    }

    public boolean isCloseEnoughTo(ItemFrame frame){
        // A label needs the GUI shown, a custom-named item and the crosshair on this frame;
        // distance is then compared squared.
        if (Minecraft.isGuiVisible() && !frame.getItem().isEmpty() && frame.getItem().hasCustomName() && this.dispatcher.crosshairTarget == frame){
            double d0 = this.dispatcher.distanceToSqr(frame);
            // Example: at 40 blocks the squared distance 1600 passes the 64-block limit of 4096
            // but not the sneaking 32-block limit of 1024.
            float f = frame.isSneaking() ? 32.0F : 64.0F;
            return d0 < (double)(f * f);
        }
        return false;
    }

    @Override
    public void renderShadow(Entity entity, TextNode component, PoseStack poseStack, Renderable buffers, int light) {
        renderLabel((ItemFrame)entity, component, poseStack, buffers, light);
    }

    public void renderLabel(ItemFrame frame, TextNode component, PoseStack poseStack, Renderable buffers, int light) {
        // The label text always comes from the held item's description, not from the component
        // passed in.
        super.renderShadow(frame, frame.getItem().getDescriptionComponent(), poseStack, buffers, light);
    }
}
