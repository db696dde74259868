package com.prisavo.client;

/**
 * Draws an end crystal (BeamTowerEntity): its glass, frame and core turn about the vertical axis
 * and bob up and down above the crystal's position.
 * Missing art, blank placeholder: the code gives no cubes for the parts and no texture, so the
 * layer holds three empty parts and the texture is a plain path with no image behind it.
 */
public final class EndCrystalRenderer extends AbstractMobRenderer {
    /** Plain path (the code gives none). */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/end_crystal.png");
    /** Plain values (the code gives none): degrees turned per tick, and the bob's height, size and speed. */
    private static final float SPIN_DEGREES = 3.0F;
    private static final double BOB_BASE = 1.0D;
    private static final double BOB_AMPLITUDE = 0.2D;
    private static final float BOB_SPEED = 0.1F;
    // The order of these three fields matters: ClientEnv.enderCrystalFields reads and writes the
    // PartModel fields by index as glass (0), frame (1) and core (2).
    private PartModel glass;
    private PartModel frame;
    private PartModel core;

    /**
     * @param root the baked end crystal layer, holding the "glass", "frame" and "core" parts
     */
    public EndCrystalRenderer(PartModel root) {
        super(Minecraft.getInstance().getEntityRenderDispatcher().getEntityLayerRenderer());
        this.glass = root.getChild("glass");
        this.frame = root.getChild("frame");
        this.core = root.getChild("core");
    }

    public static RegionFactory createModelDefinition() {
        RecipeHolder mesh = new RecipeHolder();
        mesh.getRecipes().addChild("glass", EffectBuilder.create(), FloatBox.EMPTY);
        mesh.getRecipes().addChild("frame", EffectBuilder.create(), FloatBox.EMPTY);
        mesh.getRecipes().addChild("core", EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 64 by 32.
        return RegionFactory.of(mesh, 64, 32);
    }

    @Override
    public void render(Entity entity, float yaw, float partialTicks, PoseStack poseStack, Renderable buffer, int light) {
        float time = entity.tickCount + partialTicks;
        poseStack.pushPose();
        poseStack.translate(0.0D, BOB_BASE + Math.sin(time * BOB_SPEED) * BOB_AMPLITUDE, 0.0D);
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(time * SPIN_DEGREES));
        BufferBuilder vertices = buffer.resolve(BlockRenderType.getEntityCutout(this.createModel(entity)));
        this.glass.render(poseStack, vertices, light, DynamicLightTexture.DEFAULT_LIGHT);
        this.frame.render(poseStack, vertices, light, DynamicLightTexture.DEFAULT_LIGHT);
        this.core.render(poseStack, vertices, light, DynamicLightTexture.DEFAULT_LIGHT);
        poseStack.popPose();
        super.render(entity, yaw, partialTicks, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return TEXTURE;
    }
}
