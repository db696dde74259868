/*
 * Owns a 16x16 lightmap texture that is created all white and uploaded at construction.
 * updateFlicker nudges a random flicker value and marks the map dirty. On its next call,
 * updateLightmap rebuilds every pixel, either through FastLightingUpdater or through its own
 * colour calculation, and then uploads the texture. bind puts either this texture or
 * RenderSync.lightmapId on texture unit 2, depending on useDefaultLightmap. The static helpers
 * pack and unpack block and sky light levels.
 */
package com.prisavo.client;

public final class LightTexture implements AutoCloseable {

    /**
     * This is 15 shifted left by 4, which is block light 15 in packed form.
     */
    public static final int FULL_BLOCK_LIGHT = 240;
    /**
     * This is 15 shifted left by 20, which is sky light 15 in packed form.
     */
    public static final int FULL_SKY_LIGHT = 15728640;
    /**
     * This is the sum of the two constants above, 15728640 plus 240, and equals FULL_BRIGHTNESS.
     */
    public static final int FULL_LIGHT = 15728880;
    public static final int FULL_BRIGHTNESS = packLight(15, 15);
    /**
     * Set by updateFlicker and cleared at the start of updateLightmap, so the lightmap is rebuilt
     * at most once for each flicker update.
     */
    private boolean dirty;
    private float flicker;
    private boolean useDefaultLightmap;
    private final ResourceLocation lightmapLocation;
    private final NativeImageBuffer lightmapImage;
    private final DynamicTexture nativeImage;
    private final Minecraft renderer;
    private final GameRenderer level;
    /**
     * Reset to false at the start of each rebuild and set to true only when the fast path in
     * updateLightmap succeeds.
     */
    private boolean needsUpdate;
    /**
     * The shared scratch vector behind setScratch and copyScratch; every call returns this same
     * object, so each result must be used up before the next call.
     */
    private Vector3f tempColor;

    public LightTexture(final GameRenderer gameRenderer, final Minecraft minecraft) {
        this.useDefaultLightmap = true;
        this.needsUpdate = false;
        this.tempColor = new Vector3f();
        this.level = gameRenderer;
        this.renderer = minecraft;
        // The texture is 16 by 16, one pixel for each pair of levels 0 to 15 that updateLightmap
        // loops over.
        this.nativeImage = new DynamicTexture(16, 16, false);
        this.lightmapLocation = minecraft.getGameRenderer().registerDynamicTexture("light_map", this.nativeImage);
        this.lightmapImage = this.nativeImage.getTexture();

        // Initialize white background
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                // -1 has every bit set, so each pixel starts as opaque white.
                this.lightmapImage.setPixel(j, i, -1);
            }
        }
        this.nativeImage.uploadTexture();
    }

    @Override
    public void close() {
        this.nativeImage.close();
    }

    public void setUseDefaultLightmap(final boolean useDefaultLightmap) {
        this.useDefaultLightmap = useDefaultLightmap;
    }

    public boolean needsUpdate() {
        return this.needsUpdate;
    }

    public static int packLight(final int blockLight, final int skyLight) {
        // Block light goes in bits 4 to 7 and sky light in bits 20 and up; for example,
        // packLight(15, 15) gives 240 OR 15728640, which is 15728880.
        return blockLight << 4 | skyLight << 20;
    }

    public void setupLightmap() {
        RenderStateManager.setTextureBinding(2, 0);
        if (ClientState.isOptiFineLoaded()) {
            DebugLabels.disableLightmap();
        }
    }

    public static int unpackBlockLight(final int packedLight) {
        // For example, 15728880 AND 0xFFFF is 240, and 240 shifted right by 4 is 15.
        return (packedLight & 0xFFFF) >> 4;
    }

    public static int unpackSkyLight(final int packedLight) {
        // For example, 15728880 shifted right by 20 is 15.
        return (packedLight >> 20 & 0xFFFF);
    }

    public void updateFlicker() {
        // The change is (random minus random) times random times random times 0.1, so each step
        // stays strictly between -0.1 and 0.1.
        this.flicker = (float) (this.flicker + (Math.random() - Math.random()) * Math.random() * Math.random() * 0.1);
        // Multiplying by 0.9 each call pulls the flicker back towards zero, so the value stays
        // bounded instead of drifting.
        this.flicker = (float)((double) this.flicker * 0.9D);
        this.dirty = true;
    }

    public void bind() {
        if (!this.useDefaultLightmap) {
            RenderStateManager.bindTexture(2, RenderSync.lightmapId);
            this.renderer.getGameRenderer().setLightmapId(RenderSync.lightmapId);
        } else {
            RenderStateManager.bindTexture(2, this.lightmapLocation);
            this.renderer.getGameRenderer().setLightmapId(this.lightmapLocation);
        }

        RenderStateManager.drawIndexed(3553, 10241, 9729);
        RenderStateManager.drawIndexed(3553, 10240, 9729);
        // The clear colour is set to opaque white after the lightmap is bound.
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);

        if (ClientState.isOptiFineLoaded()) {
            DebugLabels.enableLightmap();
        }
    }

    public boolean isUsingDefaultLightmap() {
        return useDefaultLightmap;
    }

    private float easeOutQuart(final float x) {
        final float f = 1.0F - x;
        // The curve is 1 - (1 - x)^4: 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.9375, which
        // lifts dark values.
        return 1.0F - f * f * f * f;
    }

    private float getBrightness(Level level, int i) {
        // Returns the dimension's ambient light for light level i, which is used as a per-row and
        // per-column multiplier.
        return level.getDimension().getAmbientLight(i);
    }

    public void updateLightmap(final float a) {
        if (this.dirty) {
            // dirty is cleared before anything else, so a missing level still uses up this update.
            this.dirty = false;
            this.renderer.getProfiler().push("lightTex");
            ClientLevel clientworld = this.renderer.level;
            if (clientworld != null) {
                this.needsUpdate = false;
                if (ClientState.isRenderRegions()) {
                    boolean flag = this.renderer.player.hasEffect(Effects.NIGHT_VISION)
                            || this.renderer.player.hasEffect(Effects.CONDUIT_POWER);

                    // When the fast updater succeeds, its result is uploaded and the method
                    // returns, skipping the 256-pixel loop below.
                    if (FastLightingUpdater.tryUpdate(clientworld, this.flicker, this.lightmapImage, flag, a)) {
                        this.nativeImage.uploadTexture();
                        this.dirty = false;
                        this.renderer.getProfiler().pop();
                        this.needsUpdate = true;
                        return;
                    }
                }

                float f = clientworld.getRainBrightness(1.0F);
                
                // During portal time the sky factor is forced to 1; otherwise it is f * 0.95 +
                // 0.05, so f = 0.2 gives 0.24.
                float f1 = (clientworld.getPortalTime() > 0) ? 1.0F : f * 0.95F + 0.05F;
                float f2 = this.renderer.player.getPortalStrength();
                float f3;
                
                if (this.renderer.player.hasEffect(Effects.NIGHT_VISION)) {
                    f3 = GameRenderer.getNightVisionScale(this.renderer.player, a);
                } else {
                    // Without night vision, the boost strength is the portal strength only when it
                    // is positive and conduit power is active; otherwise it is 0.
                    f3 = (f2 > 0.0F && this.renderer.player.hasEffect(Effects.CONDUIT_POWER)) ? f2 : 0.0F;
                }
                
                Vector3f vector3f = new Vector3f(f, f, 1.0F);
                // The sky tint (f, f, 1) is moved 35 percent towards white; f = 0.2 gives (0.48,
                // 0.48, 1.0).
                vector3f.lerp(new Vector3f(1.0F, 1.0F, 1.0F), 0.35F);

                // The block-light multiplier is the flicker plus 1.5.
                float f5 = this.flicker + 1.5F;
                Vector3f vector3f1 = new Vector3f();

                for (int x = 0; x < 16; ++x) {
                    for (int y = 0; y < 16; ++y) {
                        float rMul = this.getBrightness(clientworld, x) * f1;
                        float gMul = this.getBrightness(clientworld, y) * f5;
                        float f8 = gMul;
                        // Red is gMul and green and blue are lowered by polynomials in gMul; gMul
                        // = 0.5 gives (0.5, 0.41, 0.275), and gMul = 1 gives white.
                        vector3f1.set(f8, gMul * ((gMul * 0.6F + 0.4F) * 0.6F + 0.4F), gMul * (gMul * gMul * 0.6F + 0.4F));
                        
                        // The shaded-biome branch only blends 25 percent towards a fixed colour
                        // and skips the sky tint and the darkness step.
                        if (clientworld.getBiomeManager().isShaded()) {
                            vector3f1.lerp(this.setScratch(0.99F, 1.12F, 1.0F), 0.25F);
                        } else {
                            // vector3f2 is the scratch vector itself, so it must be added before
                            // setScratch on the following line overwrites it.
                            Vector3f vector3f2 = this.copyScratch(vector3f);
                            vector3f2.scale(rMul);
                            vector3f1.add(vector3f2);
                            vector3f1.lerp(this.setScratch(0.75F, 0.75F, 0.75F), 0.04F);
                            if (this.level.getDarknessEffect(a) > 0.0F) {
                                float f9 = this.level.getDarknessEffect(a);
                                Vector3f vector3f3 = this.copyScratch(vector3f1);
                                vector3f3.multiply(0.7F, 0.6F, 0.6F);
                                // Darkness blends the colour towards 70, 60 and 60 percent of
                                // itself, by the darkness amount.
                                vector3f1.lerp(vector3f3, f9);
                            }
                        }

                        vector3f1.clamp(0.0F, 1.0F);
                        float f10;
                        
                        if (f3 > 0.0F) {
                            // The colour is scaled so that its largest channel reaches 1, then
                            // blended towards that by f3; (0.5, 0.25, 0.2) scales to (1, 0.5,
                            // 0.4).
                            f10 = Math.max(vector3f1.getX(), Math.max(vector3f1.getY(), vector3f1.getZ()));
                            if (f10 < 1.0F) {
                                float f11 = 1.0F / f10;
                                Vector3f vector3f4 = this.copyScratch(vector3f1);
                                vector3f4.scale(f11);
                                vector3f1.lerp(vector3f4, f3);
                            }
                        }

                        // The gamma option is the blend factor towards the easeOutQuart curve: 0
                        // leaves the colour as it is and 1 applies the curve fully.
                        float f11 = (float) this.renderer.options.gamma;
                        Vector3f vector3f5 = this.copyScratch(vector3f1);
                        vector3f5.mapComponents(this::easeOutQuart);
                        vector3f1.lerp(vector3f5, f11);
                        vector3f1.lerp(this.setScratch(0.75F, 0.75F, 0.75F), 0.04F);
                        vector3f1.clamp(0.0F, 1.0F);
                        vector3f1.scale(255.0F);
                        int i = 255;
                        int j = (int) vector3f1.getX();
                        int k = (int) vector3f1.getY();
                        int l = (int) vector3f1.getZ();
                        
                        // Alpha is forced opaque, with blue in bits 16 to 23, green in bits 8 to
                        // 15 and red in bits 0 to 7; (255, 128, 0) becomes 0xFF0080FF.
                        this.lightmapImage.setPixel(y, x, 0xFF000000 | l << 16 | k << 8 | j);
                    }
                }
                // The texture is uploaded once, after all 256 pixels are written.
                this.nativeImage.uploadTexture();
                this.renderer.getProfiler().pop();
            }
        }
    }

    private Vector3f setScratch(float x, float y, float z) {
        this.tempColor.set(x, y, z);
        return this.tempColor;
    }

    private Vector3f copyScratch(Vector3f vector) {
        this.tempColor.set(vector.getX(), vector.getY(), vector.getZ());
        return this.tempColor;
    }
}
