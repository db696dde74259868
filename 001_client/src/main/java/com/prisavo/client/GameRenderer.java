package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Stand-in for the game's level and screen renderer: it holds the camera, the light map and the
 * map renderer, names the dynamic textures it is given, and keeps the shader programs the drawing
 * code selects by name. The shader programs themselves belong to the game's renderer, which is
 * not rebuilt here: each name gets one stand-in program (AttributeBinder) the first time it is asked for.
 */
public final class GameRenderer {
    private static final Map<String, AttributeBinder> SHADERS = Maps.newHashMap();
    private final Minecraft minecraft;
    private final EntityCamera mainCamera = new EntityCamera();
    private final MapIconRenderer mapRenderer;
    private final Map<String, Integer> dynamicTextureCounts = Maps.newHashMap();
    public LightTexture lightTexture;
    /** The program the framebuffer is drawn to the screen with. */
    public final AttributeBinder mainTarget = new AttributeBinder();
    // How far a boss darkens the level, this tick and the last; the game's renderer moves it each
    // tick, which is not rebuilt here, so it stays at no darkening.
    private float darkenWorldAmount;
    private float darkenWorldAmountO;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.mapRenderer = new MapIconRenderer(minecraft.getRenderBuffers());
    }

    public static AttributeBinder shader(String name) {
        return SHADERS.computeIfAbsent(name, n -> new AttributeBinder());
    }

    public static AttributeBinder getShader() {
        return RenderStateManager.getShader();
    }

    public static AttributeBinder getPositionShader() {
        return shader("position");
    }

    public static AttributeBinder getPositionColorShader() {
        return shader("position_color");
    }

    public static AttributeBinder positionColorShader() {
        return shader("position_color");
    }

    public static AttributeBinder getColorShader() {
        return shader("position_color");
    }

    public static AttributeBinder getColoredTarget() {
        return shader("position_color");
    }

    public static AttributeBinder getPositionTexShader() {
        return shader("position_tex");
    }

    public static AttributeBinder positionTexShader() {
        return shader("position_tex");
    }

    public static AttributeBinder getTexShader() {
        return shader("position_tex");
    }

    public static AttributeBinder getTextureShader() {
        return shader("position_tex");
    }

    public static AttributeBinder getTexturedTarget() {
        return shader("position_tex");
    }

    public static AttributeBinder getPositionTexColorShader() {
        return shader("position_tex_color");
    }

    public static AttributeBinder getPositionColorTexShader() {
        return shader("position_color_tex");
    }

    public static AttributeBinder getPositionTexColorNormalShader() {
        return shader("position_tex_color_normal");
    }

    public static AttributeBinder getCloudShader() {
        return shader("position_tex_color_normal");
    }

    public static AttributeBinder getParticleShader() {
        return shader("particle");
    }

    public static AttributeBinder getGuiShader() {
        return shader("gui");
    }

    public static AttributeBinder getLinesTarget() {
        return shader("lines");
    }

    public static AttributeBinder getChunkTarget() {
        return shader("chunk");
    }

    public static AttributeBinder getPanoramaTarget() {
        return shader("panorama");
    }

    public static AttributeBinder getOverlayTarget() {
        return shader("overlay");
    }

    public static AttributeBinder renderFog() {
        return shader("fog");
    }

    public static AttributeBinder getMainTarget() {
        return shader("main");
    }

    public static AttributeBinder getMainRenderTarget() {
        return shader("main");
    }

    public static AttributeBinder getRenderTarget() {
        return shader("main");
    }

    /**
     * Full strength while more than ten seconds of night vision are left, then fading out with the
     * time that is left.
     */
    public static float getNightVisionScale(LivingEntity entity, float partialTicks) {
        float ticksLeft = (float) entity.getEffect(Effects.NIGHT_VISION).getDuration() - partialTicks;
        return ticksLeft >= 200.0F ? 1.0F : Math.max(0.0F, ticksLeft / 200.0F);
    }

    /** The darkening of the level, between last tick's and this tick's amount. */
    public float getDarknessEffect(float partialTicks) {
        return this.darkenWorldAmountO + (this.darkenWorldAmount - this.darkenWorldAmountO) * partialTicks;
    }

    public AbstractTexture findTexture(ResourceLocation location) {
        return this.minecraft.getTextureManager().getTexture(location);
    }

    /** Binds the material texture to texture unit 0. */
    public void applyMaterial(ResourceLocation location) {
        RenderStateManager.bindTexture(0, location);
    }

    public EntityCamera getMainCamera() {
        return this.mainCamera;
    }

    public MapIconRenderer getMapRenderer() {
        return this.mapRenderer;
    }

    /**
     * How far the level is drawn, in blocks.
     */
    public float getRenderDistance() {
        return (float) (this.minecraft.options.renderDistance * 16);
    }

    /**
     * Registers the texture under a new location made from the name and returns that location;
     * the same name given again gets the next number.
     */
    public ResourceLocation registerDynamicTexture(String name, DynamicTexture texture) {
        int count = this.dynamicTextureCounts.merge(name, 1, Integer::sum);
        ResourceLocation location = new ResourceLocation(String.format(java.util.Locale.ROOT, "dynamic/%s_%d", name, count));
        this.minecraft.getTextureManager().register(location, texture);
        return location;
    }

    /**
     * Binds the light map texture to its texture unit, 2.
     */
    public void setLightmapId(ResourceLocation location) {
        RenderStateManager.bindTexture(2, location);
    }
}
