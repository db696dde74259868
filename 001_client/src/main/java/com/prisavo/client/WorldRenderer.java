/*
 * Draws the sky for the client world, turns a few world events into sounds placed near the camera,
 * and routes particle requests and rain effects to particles and sounds. reload builds two sky
 * planes into GPU buffers, an upper one at height 16 and a lower one at -16, which renderSky then
 * draws along with the sunrise glow, sun, moon, stars and a void plane. The end sky is drawn as a
 * six-face box instead. Each public entry point first copies the client's current level into the
 * level field, which the helpers then read, including its random source. Handlers found through
 * ReflectorInvoker can take over sky or rain drawing entirely, and close releases the buffers
 * once.
 */
package com.prisavo.client;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

public final class WorldRenderer implements AsyncReloadListener, AutoCloseable
{
    /**
     * Texture paths for the moon phase sheet, the sun and the end sky, bound in renderSky and
     * renderSkybox.
     */
    private static final ResourceLocation moonPhasesTexture = new ResourceLocation("textures/environment/moon_phases.png");
    private static final ResourceLocation sunTexture = new ResourceLocation("textures/environment/sun.png");
    private static final ResourceLocation endSkyTexture = new ResourceLocation("textures/environment/end_sky.png");
    /**
     * Filled once in the static block, so callers do not pay for the fresh array that each
     * values() call returns.
     */
    public static final Direction3[] DIRECTIONS;
    public Entity cameraPos;

    private final Minecraft client;
    private final GameRenderer celestialRenderer;
    /**
     * Star buffer, drawn in renderSky when star brightness is above zero and released in close.
     */
    @Nullable
    private RenderBuffers borderBuffer;
    /**
     * Upper sky plane, rebuilt by rebuildTopSky and drawn early in the normal sky pass.
     */
    @Nullable
    private RenderBuffers entityBuffer;
    /**
     * Lower sky plane, rebuilt by rebuildBottomSky and drawn, raised 12 units, when the eye is
     * below the horizon height.
     */
    @Nullable
    private RenderBuffers activeSection;
    private List blockEntities3;
    private final SpriteCacheRegistry renderBuffers;
    private double cloudOffset;
    private double lastCameraX;
    /**
     * Tick count that seeds the rain Random and is handed to the sky and rain handlers.
     */
    private int ticks;
    private final Map chunkMap;
    private boolean closed;
    private RegionDispatcher cache;
    private CloudStatus cloudQuality;
    /**
     * Refreshed from client.level at the start of each public entry point; helpers such as
     * chooseCloudQuality read it.
     */
    private ClientLevel level;
    private SectionGrid chunkStorage;
    /**
     * Rain sound counter: it grows by one on each addRainParticles call that found a rain column
     * and resets when a sound plays.
     */
    private int chunkUpdateDelay;
    private boolean initialized;

    private void rebuildBottomSky()
    {
        // The earlier buffer is closed before the field is replaced; replacing the field alone
        // would leave the old buffer unreleased.
        VertexBuilder worldRenderer = BufferPool.getInstance().getBuffer();

        if (this.activeSection != null)
        {
            this.activeSection.close();
        }
        this.activeSection = new RenderBuffers();

        // The plane is built 32 units below the upper one, and renderSky lifts it by 12 when
        // drawing it.
        renderCloudPlane(worldRenderer, -16.0F);
        this.activeSection.upload(worldRenderer);
    }

    /**
     * Builds one sky plane: a fan around the centre at height y, as the level renderer builds its
     * sky discs. A negative y flips the sign of x, so the plane below faces the other way.
     */
    private void renderCloudPlane(VertexBuilder worldRenderer, float y)
    {
        // At y 0 the signum is 0, so every rim vertex would land on the z axis and the fan would
        // have no area.
        float radius = Math.signum(y) * 512.0F;
        RenderStateManager.setShader(GameRenderer::getPositionShader);
        worldRenderer.begin(DrawMode.TRIANGLE_FAN, ShapeTables.QUADS);
        // Centre vertex of the fan; each following rim vertex forms a triangle with it and the
        // previous rim vertex.
        worldRenderer.vertex(0.0, y, 0.0).endVertex();

        // Steps of 45 degrees from -180 to 180; the first and last rim vertices coincide.
        for (int angle = -180; angle <= 180; angle += 45)
        {
            // Example at angle 90 with y 16: x = 512·cos 90° ≈ 0 and z = 512. Nine rim vertices
            // plus the centre make ten in all, giving eight triangles.
            double x = radius * MathUtils.cos(angle * MathUtils.DEG_TO_RAD_F);
            float z = 512.0F * MathUtils.sin(angle * MathUtils.DEG_TO_RAD_F);
            worldRenderer.vertex(x, y, z).endVertex();
        }

        worldRenderer.finishPrimitive();
    }

    public void handleWorldEvent(int type, BlockPos pos, int data)
    {
        this.level = this.client.level;
        // Only event types 1023, 1028 and 1038 are handled; any other type does nothing.
        switch (type)
        {
            case 1023, 1028, 1038 -> {
                EntityCamera activeRenderInfo = this.client.gameRenderer.getMainCamera();

                // Until the camera is initialized there is no position to anchor the sound, so the
                // event is dropped.
                if (activeRenderInfo.isInitialized())
                {
                    // Global sounds are played two blocks from the camera in the direction of the event
                    double d0 = (double) pos.getX() - activeRenderInfo.getPosition().x;
                    double d1 = (double) pos.getY() - activeRenderInfo.getPosition().y;
                    double d2 = (double) pos.getZ() - activeRenderInfo.getPosition().z;
                    // Example: an event 10 blocks east gives d0 = 10 and d3 = 10, so the sound
                    // plays at camera x + 2. An event at the camera gives d3 = 0, so the sound
                    // plays at the camera itself and no division by zero happens.
                    double d3 = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
                    double d4 = activeRenderInfo.getPosition().x;
                    double d5 = activeRenderInfo.getPosition().y;
                    double d6 = activeRenderInfo.getPosition().z;

                    if (d3 > 0.0D)
                    {
                        d4 += d0 / d3 * 2.0D;
                        d5 += d1 / d3 * 2.0D;
                        d6 += d2 / d3 * 2.0D;
                    }

                    if (type == 1023)
                    {
                        this.level.playLocalSound(d4, d5, d6, SoundEventKeys.ENTITY_WITHER_SPAWN, MobType.HOSTILE, 1.0F, 1.0F, false);
                    }
                    else if (type == 1038)
                    {
                        this.level.playLocalSound(d4, d5, d6, SoundEventKeys.BLOCK_END_PORTAL_SPAWN, MobType.HOSTILE, 1.0F, 1.0F, false);
                    }
                    else
                    {
                        // Type 1028 plays at volume 5; the other two play at 1.
                        this.level.playLocalSound(d4, d5, d6, SoundEventKeys.ENTITY_ENDER_DRAGON_DEATH, MobType.HOSTILE, 5.0F, 1.0F, false);
                    }
                }
            }
        }
    }

    private void markBlocksDirty(int minBlockX, int minBlockZ, int maxBlockX, boolean immediate)
    {
        // Passes its arguments straight to chunkStorage.markSection in the same order.
        this.chunkStorage.markSection(minBlockX, minBlockZ, maxBlockX, immediate);
    }

    public void addParticle(Source type, boolean ignoreRange, boolean minimizeDistance, double x, double y, double z, double velocityX, double velocityY, double velocityZ)
    {
        this.level = this.client.level;
        // Any throwable, errors included, becomes a crash report naming the particle type, its
        // parameters and its position, rethrown as ScriptException. The particle createLayer
        // returns, or its null when the particle is dropped, is discarded here.
        try
        {
            this.createLayer(type, ignoreRange, minimizeDistance, x, y, z, velocityX, velocityY, velocityZ);
        }
        catch (Throwable throwable)
        {
            CrashReport crashreport = CrashReport.forThrowable(throwable, "Exception while adding particle");
            CrashCategory crashreportcategory = crashreport.addCategory("Particle being added");
            crashreportcategory.setDetail("ID", Registries.PARTICLE_TYPE.getKey(type.getWorld()));
            crashreportcategory.setDetail("Parameters", type.getName());
            // The position is supplied as a lambda and formatted from this.level, which was set at
            // the top of this call.
            crashreportcategory.setLazyDetail("Position", () -> {
                return CrashCategory.formatLocation(this.level, x, y, z);
            });
            throw new ScriptException(crashreport);
        }
    }

    /**
     * zoomIn raises a MINIMAL setting to DECREASED one time in ten, and a DECREASED result then
     * falls back to MINIMAL one time in three. With MINIMAL and zoomIn, DECREASED comes out 1/10 ×
     * 2/3 = 1/15 of the time. With DECREASED, MINIMAL comes out 1/3 of the time, and any other
     * setting passes through unchanged. Both rolls draw from level.random, so level must be set
     * first.
     */
    private CloudQuality chooseCloudQuality(boolean zoomIn)
    {
        CloudQuality CloudQuality = this.client.options.particleLevel;

        if (zoomIn && CloudQuality == CloudQuality.MINIMAL && this.level.random.nextInt(10) == 0)
        {
            CloudQuality = CloudQuality.DECREASED;
        }

        if (CloudQuality == CloudQuality.DECREASED && this.level.random.nextInt(3) == 0)
        {
            CloudQuality = CloudQuality.MINIMAL;
        }

        return CloudQuality;
    }

    private void rebuildTopSky()
    {
        // Same steps as rebuildBottomSky, but at height 16 and into entityBuffer.
        VertexBuilder worldRenderer = BufferPool.getInstance().getBuffer();

        if (this.entityBuffer != null)
        {
            this.entityBuffer.close();
        }
        this.entityBuffer = new RenderBuffers();

        renderCloudPlane(worldRenderer, 16.0F);
        this.entityBuffer.upload(worldRenderer);
    }

    public void addRainParticles(EntityCamera camera)
    {
        this.level = this.client.level;
        // If the rain hook exists and returns a handler for the level's biome manager, that
        // handler does all the work and the built-in rain is skipped.
        if (ReflectorInvoker.rainHandler.hasMethod())
        {
            ActionCallback weather = (ActionCallback) ReflectorInvoker.call(this.level.getBiomeManager(), ReflectorInvoker.rainHandler);

            if (weather != null)
            {
                weather.accept(this.ticks, this.level, this.client, camera);
                return;
            }
        }

        // Example: a thunder level of 1 with fast graphics gives f = 0.5, and with rain disabled
        // as well f becomes 0.25.
        float f = this.client.level.getThunderLevel(1.0F) / (Minecraft.useFancyGraphics() ? 1.0F : 2.0F);

        if (!ClientState.isRainEnabled())
        {
            f /= 2.0F;
        }

        // Nothing happens unless f is positive and ClientState.isCustomColors() holds.
        if (!(f <= 0.0F) && ClientState.isCustomColors())
        {
            // Seeded from ticks, so within one tick the same columns and rolls are picked every
            // time.
            Random random = new Random((long) this.ticks * 312987231L);
            BlockAccess iblockreader = this.client.level;
            BlockPos blockpos = new BlockPos(camera.getPosition());
            BlockPos blockpos1 = null;
            // The number of tries grows with f squared: f = 1 gives 100 (50 on DECREASED), and f =
            // 0.5 gives 25 (12 on DECREASED, by integer division).
            int i = (int) (100.0F * f * f) / (this.client.options.particleLevel == CloudQuality.DECREASED ? 2 : 1);

            for (int j = 0; j < i; ++j)
            {
                // Each try picks a column up to 10 blocks from the camera on x and z, takes the
                // top motion-blocking position there and steps down one block to the surface.
                int k = random.nextInt(21) - 10;
                int l = random.nextInt(21) - 10;
                BlockPos blockpos2 = iblockreader.findNearestPoi(Heightmap.MOTION_BLOCKING, blockpos.offsetBy(k, 0, l)).down();
                Biome biome = iblockreader.getStateAt(blockpos2);

                // A column counts only if it is above the level's start height, within 10 blocks
                // of the camera's Y, and in a raining biome whose temperature there is at least
                // 0.15.
                if (blockpos2.getY() > iblockreader.start() && blockpos2.getY() <= blockpos.getY() + 10 && blockpos2.getY() >= blockpos.getY() - 10 && biome.getPrecipitation() == Precipitation.RAIN && biome.getCachedTemperature(blockpos2) >= 0.15F)
                {
                    // The last qualifying column is kept as the source of the rain sound below.
                    blockpos1 = blockpos2;

                    // On MINIMAL the first hit only picks the sound source, and no particles are
                    // spawned.
                    if (this.client.options.particleLevel == CloudQuality.MINIMAL)
                    {
                        break;
                    }

                    double d0 = random.nextDouble();
                    double d1 = random.nextDouble();
                    BlockState blockstate = iblockreader.getBlockState(blockpos2);
                    FluidState fluidstate = iblockreader.getFluidState(blockpos2);
                    // d0 and d1 are offsets inside the block; the particle sits on the higher of
                    // the collision shape's top at that point and the value
                    // fluidstate.getShadeBrightness returns.
                    double d2 = Math.max(blockstate.getCollisionShape(iblockreader, blockpos2).max(Axis.Y, d0, d1), fluidstate.getShadeBrightness(iblockreader, blockpos2));
                    // Lava fluid, a magma block or a powered SmokingBlock gives smoke; anything
                    // else gives rain.
                    FixedCodecProvider particletype = !fluidstate.isPathfindable(FluidTags.lava) && !blockstate.isBlock(Blocks.MAGMA_BLOCK) && !SmokingBlock.isPowered(blockstate) ? ParticleTypes.RAIN : ParticleTypes.SMOKE;
                    this.client.level.addParticle(particletype, (double) blockpos2.getX() + d0, (double) blockpos2.getY() + d2, (double) blockpos2.getZ() + d1, 0.0D, 0.0D, 0.0D);
                }
            }

            // The post-increment compares the old counter value: at 0 the sound never plays, at 1
            // it plays one time in three, at 2 two in three, and at 3 or more always. Playing
            // resets the counter to 0.
            if (blockpos1 != null && random.nextInt(3) < this.chunkUpdateDelay++)
            {
                this.chunkUpdateDelay = 0;

                // Muffled sound when the rain falls above a covered camera
                if (blockpos1.getY() > blockpos.getY() + 1 && iblockreader.findNearestPoi(Heightmap.MOTION_BLOCKING, blockpos).getY() > MathUtils.floorFloatToInt(blockpos.getY()))
                {
                    // Quieter and lower here, at volume 0.1 and pitch 0.5, against 0.2 and 1.0 in
                    // the other case.
                    this.client.level.playSound(blockpos1, SoundEventKeys.WEATHER_RAIN_ABOVE, MobType.WEATHER, 0.1F, 0.5F, false);
                }
                else
                {
                    this.client.level.playSound(blockpos1, SoundEventKeys.WEATHER_RAIN, MobType.WEATHER, 0.2F, 1.0F, false);
                }
            }
        }
    }

    public void renderSky(PoseStack poseStack, Matrix4 projectionMatrix, float partialTick, Runnable callbackIn)
    {
        this.level = this.client.level;
        // The callback runs before anything else, so it runs even when a handler or an unknown sky
        // shape returns early. It runs again after the stars are drawn.
        callbackIn.run();

        // A sky handler returned for the level's biome manager draws the whole sky, and the
        // built-in pass is skipped.
        if (ReflectorInvoker.skyHandler.hasMethod())
        {
            SkyRenderHandler ddex4 = (SkyRenderHandler) ReflectorInvoker.call(this.level.getBiomeManager(), ReflectorInvoker.skyHandler);

            if (ddex4 != null)
            {
                ddex4.invoke(this.ticks, partialTick, poseStack, this.level, this.client);
                return;
            }
        }

        // The END shape gets the textured box, NORMAL gets the full pass below, and any other
        // shape draws nothing.
        if (this.client.level.getBiomeManager().getShape() == SkyMode.END)
        {
            this.renderSkybox(poseStack);
        }
        else if (this.client.level.getBiomeManager().getShape() == SkyMode.NORMAL)
        {
            RenderStateManager.resetViewport();
            // Read once per frame; every DebugLabels call below depends on this flag.
            boolean oldOptiFineEnabled = ClientState.isOptiFineLoaded();

            if (oldOptiFineEnabled)
            {
                DebugLabels.onViewportReset();
            }

            Vector3 vector3d = this.level.getSkyColor(this.client.gameRenderer.getMainCamera().getPosition(), partialTick);
            // The colour is adjusted by SkyColorModifier at the camera entity's position one block
            // up. The result is kept in f, f1 and f2 for the clear colour at the end.
            vector3d = SkyColorModifier.modify(vector3d, this.client.level, this.client.getCameraEntity().getX(), this.client.getCameraEntity().getY() + 1.0D, this.client.getCameraEntity().getZ());

            if (oldOptiFineEnabled)
            {
                DebugLabels.setSkyColor(vector3d);
                RenderStateManager.setClearColorEnabled(true);
            }

            float f = (float) vector3d.x;
            float f1 = (float) vector3d.y;
            float f2 = (float) vector3d.z;
            FogRenderer.applyColor();
            VertexBuilder bufferbuilder = BufferPool.getInstance().getBuffer();
            // Depth writes stay off until the end of the pass, so none of the sky geometry writes
            // depth.
            RenderStateManager.setDepthWrite(false);

            if (oldOptiFineEnabled)
            {
                DebugLabels.applySkyState();
            }

            RenderStateManager.setClearColorSafe(f, f1, f2, 1.0F);

            if (oldOptiFineEnabled)
            {
                DebugLabels.beginSkyList(poseStack);
            }

            // The shader is captured once and used both for the upper plane here and for the void
            // plane later.
            AttributeBinder framebuffer = RenderStateManager.getShader();

            // The upper plane from entityBuffer is drawn only when ClientState.isMotionBlur()
            // holds.
            if (ClientState.isMotionBlur())
            {
                this.entityBuffer.renderWithBuffers(poseStack.last().pose(), projectionMatrix, framebuffer);
            }

            if (oldOptiFineEnabled)
            {
                DebugLabels.endSkyList();
            }

            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setDefaultBlend();
            // A null result skips the glow fan; otherwise indexes 0 to 3 are used as red, green,
            // blue and alpha.
            float[] afloat = this.level.getBiomeManager().computeColors(this.level.getTimeOfDay(partialTick), partialTick);

            if (afloat != null && ClientState.isCustomGui())
            {
                RenderStateManager.setCurrentShader(GameRenderer::getPositionColorShader);
                RenderStateManager.resetViewport();

                if (oldOptiFineEnabled)
                {
                    DebugLabels.onViewportReset();
                }

                if (oldOptiFineEnabled)
                {
                    DebugLabels.setRenderStage(RenderStage.SUNSET);
                }

                RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
                poseStack.pushPose();
                poseStack.mulPose(Vector3f.UNIT_X.asSegment(90.0F));
                // When the sine of the sun angle is negative, the fan turns 180 degrees about Z,
                // so the glow moves to the opposite horizon for that half of the cycle.
                float f3 = MathUtils.fastSinUnwrapped(this.level.getSunAngle(partialTick)) < 0.0F ? 180.0F : 0.0F;
                poseStack.mulPose(Vector3f.UNIT_Z.asSegment(f3));
                poseStack.mulPose(Vector3f.UNIT_Z.asSegment(90.0F));
                float f4 = afloat[0];
                float f5 = afloat[1];
                float f6 = afloat[2];
                Matrix4 matrix4f = poseStack.last().pose();
                // The centre sits at height 100 in the glow colour. The 17 rim vertices (k = 0 to
                // 16, radius 120, first and last equal) have alpha 0, so the colour fades outward.
                bufferbuilder.begin(DrawMode.TRIANGLE_FAN, ShapeTables.positionColorFormat);
                bufferbuilder.vertex(matrix4f, 0.0F, 100.0F, 0.0F).color(f4, f5, f6, afloat[3]).endVertex();
                int j = 16;

                for (int k = 0; k <= 16; ++k)
                {
                    float f8 = (float) k * ((float) Math.PI * 2F) / 16.0F;
                    float f9 = MathUtils.fastSinUnwrapped(f8);
                    float f10 = MathUtils.fastCos(f8);
                    // The rim is pulled along z by -cos·40·alpha, so a stronger glow bends it
                    // further; at k = 0, cos is 1 and z is -40·alpha.
                    bufferbuilder.vertex(matrix4f, f9 * 120.0F, f10 * 120.0F, -f10 * 40.0F * afloat[3]).color(afloat[0], afloat[1], afloat[2], 0.0F).endVertex();
                }

                bufferbuilder.finishPrimitive();
                BufferUploader.uploadOnRenderThread(bufferbuilder);
                poseStack.popPose();
            }

            RenderStateManager.clearBuffers();

            if (oldOptiFineEnabled)
            {
                DebugLabels.afterClearBuffers();
            }

            // Colour is added as source times its alpha on top of what is there, and alpha is
            // replaced by the source, so the sun, moon and stars brighten the sky rather than
            // cover it.
            RenderStateManager.setBlendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE, BlendFactor.ONE, BlendTarget.ZERO);
            poseStack.pushPose();
            // f11 is 1 in clear weather and 0 in full thunder. It fades the sun and moon here and the
            // stars below.
            float f11 = 1.0F - this.level.getThunderLevel(partialTick);
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, f11);
            poseStack.mulPose(Vector3f.UNIT_Y.asSegment(-90.0F));
            // Extra sky layers are drawn after the -90 degree Y turn but before the time-of-day
            // rotation, so they do not turn with the sun.
            SkyLayers.render(this.level, this.celestialRenderer, poseStack, partialTick);

            if (oldOptiFineEnabled)
            {
                DebugLabels.preCelestialRotation(poseStack);
            }

            // Rotates the sky by the day fraction: a time of day of 0.25 turns it 90 degrees about
            // X.
            poseStack.mulPose(Vector3f.UNIT_X.asSegment(this.level.getTimeOfDay(partialTick) * 360.0F));

            if (oldOptiFineEnabled)
            {
                DebugLabels.postCelestialRotation(poseStack);
            }

            Matrix4 matrix4f1 = poseStack.last().pose();
            // Half-size of the sun quad, at height 100; it is reused as 20 for the moon below.
            float f12 = 30.0F;
            RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);

            // The sun is drawn only when ClientState.isShaderPackEnabled() holds.
            if (ClientState.isShaderPackEnabled())
            {
                if (oldOptiFineEnabled)
                {
                    DebugLabels.setRenderStage(RenderStage.SUN);
                }

                RenderStateManager.bindTexture(0, sunTexture);
                bufferbuilder.begin(DrawMode.QUADS, ShapeTables.positionTexFormat);
                bufferbuilder.vertex(matrix4f1, -f12, 100.0F, -f12).tex(0.0F, 0.0F).endVertex();
                bufferbuilder.vertex(matrix4f1, f12, 100.0F, -f12).tex(1.0F, 0.0F).endVertex();
                bufferbuilder.vertex(matrix4f1, f12, 100.0F, f12).tex(1.0F, 1.0F).endVertex();
                bufferbuilder.vertex(matrix4f1, -f12, 100.0F, f12).tex(0.0F, 1.0F).endVertex();
                bufferbuilder.finishPrimitive();
                BufferUploader.uploadOnRenderThread(bufferbuilder);
            }

            f12 = 20.0F;

            if (ClientState.canUseShaders())
            {
                if (oldOptiFineEnabled)
                {
                    DebugLabels.setRenderStage(RenderStage.MOON);
                }

                RenderStateManager.bindTexture(0, moonPhasesTexture);
                // The phase sheet has 4 columns and 2 rows, with column = phase % 4 and row =
                // phase / 4 % 2. Example: phase 5 gives column 1 and row 1, so u spans 0.25 to 0.5
                // and v spans 0.5 to 1.
                int l = this.level.getMoonPhase();
                int i1 = l % 4;
                int j1 = l / 4 % 2;
                float f14 = (float) (i1 + 0) / 4.0F;
                float f15 = (float) (j1 + 0) / 2.0F;
                float f16 = (float) (i1 + 1) / 4.0F;
                float f13 = (float) (j1 + 1) / 2.0F;
                bufferbuilder.begin(DrawMode.QUADS, ShapeTables.positionTexFormat);
                // The moon sits at height -100, opposite the sun across the rotated sky.
                bufferbuilder.vertex(matrix4f1, -f12, -100.0F, f12).tex(f16, f13).endVertex();
                bufferbuilder.vertex(matrix4f1, f12, -100.0F, f12).tex(f14, f13).endVertex();
                bufferbuilder.vertex(matrix4f1, f12, -100.0F, -f12).tex(f14, f15).endVertex();
                bufferbuilder.vertex(matrix4f1, -f12, -100.0F, -f12).tex(f16, f15).endVertex();
                bufferbuilder.finishPrimitive();
                BufferUploader.uploadOnRenderThread(bufferbuilder);
            }

            RenderStateManager.resetViewport();

            if (oldOptiFineEnabled)
            {
                DebugLabels.onViewportReset();
            }

            // Stars fade with the weather through f11 as well as with the level's own star
            // brightness.
            float f17 = this.level.getStarBrightness(partialTick) * f11;

            if (f17 > 0.0F && ClientState.isEnumFlagSet() && !SkyLayers.hidesStars(this.level))
            {
                if (oldOptiFineEnabled)
                {
                    DebugLabels.setRenderStage(RenderStage.STARS);
                }

                RenderStateManager.setClearColorSafe(f17, f17, f17, f17);
                FogRenderer.resetFog();
                // The star buffer is drawn with the position shader after fog is reset, and then
                // the callback runs again.
                this.borderBuffer.renderWithBuffers(poseStack.last().pose(), projectionMatrix, GameRenderer.getPositionShader());
                callbackIn.run();
            }

            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            RenderStateManager.disableBlend();

            if (oldOptiFineEnabled)
            {
                DebugLabels.applySkyState();
            }

            poseStack.popPose();
            RenderStateManager.resetViewport();

            if (oldOptiFineEnabled)
            {
                DebugLabels.onViewportReset();
            }

            RenderStateManager.setClearColorSafe(0.0F, 0.0F, 0.0F, 1.0F);
            // Example: an eye at 40 with a horizon height of 63 gives d0 = -23, so the void plane
            // is drawn.
            double d0 = this.client.player.getEyePosition(partialTick).y - this.level.getLevelProvider().getHorizonHeight(this.level);

            if (d0 < 0.0D)
            {
                if (oldOptiFineEnabled)
                {
                    DebugLabels.setRenderStage(RenderStage.VOID);
                }

                poseStack.pushPose();
                // Lifted 12 units, the plane built at -16 ends up at -4 relative to the camera.
                poseStack.translate(0.0D, 12.0D, 0.0D);
                this.activeSection.renderWithBuffers(poseStack.last().pose(), projectionMatrix, framebuffer);
                poseStack.popPose();
            }

            if (this.level.getBiomeManager().isOpaque())
            {
                // A darker, bluish clear colour: a sky of (0.5, 0.7, 1.0) becomes (0.14, 0.18,
                // 0.7).
                RenderStateManager.setClearColorSafe(f * 0.2F + 0.04F, f1 * 0.2F + 0.04F, f2 * 0.6F + 0.1F, 1.0F);
            }
            else
            {
                RenderStateManager.setClearColorSafe(f, f1, f2, 1.0F);
            }

            if (oldOptiFineEnabled)
            {
                RenderStateManager.setClearColorEnabled(false);
            }

            RenderStateManager.clearBuffers();
            // Depth writes are back on for the rest of the frame.
            RenderStateManager.setDepthWrite(true);
        }
    }

    static {
        DIRECTIONS = Direction3.values();
    }

    /** Frees the sky buffers this renderer holds; closing twice does nothing more. */
    @Override
    public void close()
    {
        if (this.closed)
        {
            return;
        }

        this.closed = true;

        // Each buffer is closed only if it was built; a field that is still null, for example
        // before reload has run, is skipped.
        for (RenderBuffers buffers : new RenderBuffers[] {this.borderBuffer, this.entityBuffer, this.activeSection})
        {
            if (buffers != null)
            {
                buffers.close();
            }
        }

        // The fields are cleared so a later rebuild, which closes any non-null buffer, does not
        // close the same buffer again.
        this.borderBuffer = null;
        this.entityBuffer = null;
        this.activeSection = null;
    }

    /** The sky buffers are built from the resources, so a reload builds both planes again. */
    @Override
    public void reload(ResourceIndex resources)
    {
        // Top plane first, then bottom; each rebuild closes its old buffer, so repeated reloads do
        // not pile up buffers.
        this.rebuildTopSky();
        this.rebuildBottomSky();
    }

    /**
     * Makes the particle through the client's particle engine. Unless ignoreRange is set, a
     * particle more than 32 blocks from the camera (squared 1024) is dropped, and so is one when
     * the particle setting (chooseCloudQuality) comes out MINIMAL.
     */
    @Nullable
    private Particle createLayer(Source type, boolean ignoreRange, boolean minimizeDistance, double x, double y, double z, double velocityX, double velocityY, double velocityZ)
    {
        EntityCamera camera = this.client.gameRenderer.getMainCamera();

        // No particle is made without an initialized camera and a particle engine.
        if (!camera.isInitialized() || this.client.particleEngine == null)
        {
            return null;
        }

        // Rolled even when ignoreRange is set, so each call that gets this far draws from
        // level.random.
        CloudQuality quality = this.chooseCloudQuality(minimizeDistance);

        // Example: a particle 33 blocks away has a squared distance of 1089, above 1024, and is
        // dropped; at exactly 32 blocks (1024) it is kept.
        if (!ignoreRange && (camera.getPosition().distanceSquaredTo(x, y, z) > 1024.0D || quality == CloudQuality.MINIMAL))
        {
            return null;
        }

        return this.client.particleEngine.createParticle(type, x, y, z, velocityX, velocityY, velocityZ);
    }

    /** The end sky: the end sky texture on six grey quads around the camera, 100 units out. */
    private void renderSkybox(PoseStack poseStack)
    {
        // Depth writes are off while the box is drawn and back on afterwards.
        RenderStateManager.setDefaultBlend();
        RenderStateManager.setDepthWrite(false);
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexColorShader);
        RenderStateManager.bindTexture(0, endSkyTexture);
        VertexBuilder builder = BufferPool.getInstance().getBuffer();

        for (int i = 0; i < 6; ++i)
        {
            // Each face pushes and pops the pose, so its rotation applies to that face alone and
            // does not build up across faces.
            poseStack.pushPose();

            // Quad 0 is the floor; the others turn it to the four walls and the top.
            if (i == 1) poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(90.0F));
            if (i == 2) poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(-90.0F));
            if (i == 3) poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(180.0F));
            if (i == 4) poseStack.mulPose(Vector3f.UNIT_Z.rotationDegrees(90.0F));
            if (i == 5) poseStack.mulPose(Vector3f.UNIT_Z.rotationDegrees(-90.0F));

            Matrix4 matrix = poseStack.last().pose();
            builder.begin(DrawMode.QUADS, ShapeTables.positionTexColorFormat);
            // UV runs from 0 to 16 across each face, and every vertex is fully opaque.
            builder.vertex(matrix, -100.0F, -100.0F, -100.0F).uv(0.0F, 0.0F).color(40, 40, 40, 255).endVertex();
            builder.vertex(matrix, -100.0F, -100.0F, 100.0F).uv(0.0F, 16.0F).color(40, 40, 40, 255).endVertex();
            builder.vertex(matrix, 100.0F, -100.0F, 100.0F).uv(16.0F, 16.0F).color(40, 40, 40, 255).endVertex();
            builder.vertex(matrix, 100.0F, -100.0F, -100.0F).uv(16.0F, 0.0F).color(40, 40, 40, 255).endVertex();
            builder.finishPrimitive();
            BufferUploader.uploadOnRenderThread(builder);
            poseStack.popPose();
        }

        RenderStateManager.setDepthWrite(true);
        RenderStateManager.clearBuffers();
    }


    /**
     * Made as the level renderer is: for the client, with the client's sprite caches; the sky pass
     * draws through the client's game renderer.
     */
    public WorldRenderer(Minecraft client, SpriteCacheRegistry renderBuffers) {
        // celestialRenderer is the client's game renderer, later passed to SkyLayers.render, and
        // chunkMap starts empty. No sky plane buffers exist until reload runs.
        this.client = client;
        this.renderBuffers = renderBuffers;
        this.celestialRenderer = client.gameRenderer;
        this.chunkMap = new java.util.HashMap();
    }
}
