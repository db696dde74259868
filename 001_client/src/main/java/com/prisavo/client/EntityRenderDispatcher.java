/*
 * Draws entities in the world and owns the per-frame camera and level that drawing needs.
 * prepare() stores the level, camera, camera rotation and camera entity, and reload() rebuilds the
 * renderer maps from resources. renderEntity() then picks a renderer per entity and wraps its draw
 * in a pose push and pop. Around that draw it adds fire, a distance-faded ground shadow and
 * optional debug hitboxes. Until prepare() has supplied a camera, renderEntity() does nothing and
 * the distance methods cannot run, and setWorld(null) returns to that state.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Renderers come from reload(), so both maps stay empty and getRenderer() returns null for every
 * entity until reload() has run once.
 */
public final class EntityRenderDispatcher implements AsyncReloadListener {
    /**
     * One render type, built once, is shared by every shadow quad so they all batch into the same
     * buffer.
     */
    private static final BlockRenderType shadowTexture = BlockRenderType.getEntityShadow(new ResourceLocation("textures/misc/shadow.png"));
    private boolean debugBoxes;
    private final TextRenderer modelSet;
    /**
     * Keyed by entity type; replaced wholesale by reload(), and swapped for a mutable copy the
     * first time getEntityRenderers() sees an immutable map.
     */
    private Map entityRenderers = ImmutableMap.of();
    private final ContextHolder renderContext;
    private boolean shadowsEnabled;
    /**
     * Keyed by the player's skin type string, with a "default" entry used when a skin type has no
     * renderer of its own.
     */
    private Map playerRenderers = ImmutableMap.of();
    /**
     * Set only while a shader pack is active and only for the span of one renderer.render() call
     * inside renderEntity(); null at all other times.
     */
    public AbstractMobRenderer currentRenderer;
    private Level world;
    public final GameOptions renderState;
    public Entity cameraEntity;
    public final ResourceIndex resources;
    public EntityCamera camera;
    private final ItemRenderer modelRegistry;
    /**
     * Filled from the camera's model-view matrix in prepare(); both cameraRotation() and
     * getLightingContext() return this same value.
     */
    private Quaternion lightingContext;
    public Entity lastRenderedEntity;
    /** The entity under the crosshair, given to prepare(). */
    public Entity pickedEntity;
    public Entity crosshairTarget;
    /**
     * The bundle built by the last reload(); getEntityLayerRenderer(), getContext() and
     * getModelSet() all return it, and it is null before the first reload.
     */
    private RenderBundle entityLayerRenderer;

    /**
     * The view wraps whichever map is current when called, so a view taken before reload() keeps
     * showing the old renderers.
     */
    public Map getPlayerRenderers ()
    {
        return Collections.unmodifiableMap (this.playerRenderers);
    }

    /**
     * Drawing is skipped only when both ClientState.isOptiFineLoaded() and DebugLabels.enabled are
     * true. Otherwise each block cell under the shadow's footprint is passed to
     * renderShadowPiece().
     */
    private static void renderShadow (PoseStack poseStack, Renderable bufferSource, Entity entity, float shadowStrength, float partialTicks, BlockAccess level, float shadowRadius)
    {
        if (!ClientState.isOptiFineLoaded () || !DebugLabels.enabled)
        {
            float radius = shadowRadius;
            EquippedMob mob;
            if (entity instanceof EquippedMob && (mob = (EquippedMob)entity).isBaby ())
            {
                // Babies cast a shadow half as wide; the halved radius also scales the texture
                // mapping in renderShadowPiece().
                radius = shadowRadius * 0.5f;
            }
            // Interpolated between last tick's and this tick's position so the shadow moves
            // smoothly between ticks.
            double posX = MathUtils.lerp (partialTicks, entity.xo, entity.getX ());
            double posY = MathUtils.lerp (partialTicks, entity.yo, entity.getY ());
            double posZ = MathUtils.lerp (partialTicks, entity.zo, entity.getZ ());
            int minX = MathUtils.floorToInt (posX - radius);
            int maxX = MathUtils.floorToInt (posX + radius);
            // Y spans from one radius below the feet up to the feet's own cell, so a shadow can
            // reach ground slightly below the entity but never above it.
            int minY = MathUtils.floorToInt (posY - radius);
            int maxY = MathUtils.floorToInt (posY);
            int minZ = MathUtils.floorToInt (posZ - radius);
            int maxZ = MathUtils.floorToInt (posZ + radius);
            PoseEntry pair = poseStack.last ();
            BufferBuilder buffer = bufferSource.resolve (shadowTexture);
            Iterator positions;
            Iterator cursor = positions = BlockPos.betweenClosed (new BlockPos (minX, minY, minZ), new BlockPos (maxX, maxY, maxZ)).iterator ();
            while (cursor.hasNext ())
            {
                BlockPos pos = (BlockPos)positions.next ();
                cursor = positions;
                EntityRenderDispatcher.renderShadowPiece (pair, buffer, level, pos, posX, posY, posZ, radius, shadowStrength);
            }
        }
    }

    private static void addShadowVertex (PoseEntry pair, BufferBuilder buffer, float alpha, float x, float y, float z, float u, float v)
    {
        // Every shadow vertex is white, using alpha alone for darkness, with a fixed light value
        // and an upward normal.
        buffer.vertex (pair.getFirst (), x, y, z).color (1.0f, 1.0f, 1.0f, alpha).texture (u, v).lightmap (DynamicLightTexture.DEFAULT_LIGHT).light (15728880).normal (pair.getSecond (), 0.0f, 1.0f, 0.0f).endVertex ();
    }

    /**
     * Emits one textured quad on the block below pos, or nothing if any guard fails.
     */
    private static void renderShadowPiece (PoseEntry pair, BufferBuilder buffer, BlockAccess level, BlockPos pos, double entityX, double entityY, double entityZ, float radius, float shadowStrength)
    {
        BlockPos below = pos.down ();
        BlockState state;
        VoxelShape shape;
        float opacity;
        // The block below must be drawable and solid, and pos must have light above 3. The fade
        // must also be non-negative: (shadowStrength - heightAbove / 2) * 0.5 * brightness. For
        // example, strength 1.0, feet 0.5 above pos.y and brightness 1.0 give (1 - 0.25) * 0.5 =
        // 0.375; strength 1.0 with feet 2 or more above gives 0 or less, so higher ground under a
        // jump gets no shadow.
        if ((state = level.getState (below)).getRenderShape () != RenderType.INVISIBLE && level.getLightAt (pos) > 3 && state.propagatesLight (level, below) && !(shape = state.getShapeForCollision (level, pos.down ())).isEmpty () && (opacity = (float)(((double)shadowStrength - (entityY - (double)pos.getY ()) / 2.0) * 0.5 * (double)level.getBrightness (pos))) >= 0.0f)
        {
            if (opacity > 1.0f)
            {
                opacity = 1.0f;
            }
            // The below block's collision bounds are offset from pos, so for a full block (minY 0)
            // the quad lies flat at pos's floor, on top of the block below.
            BoundingBox box = shape.getBounds ();
            double minX = (double)pos.getX () + box.minX;
            double maxX = (double)pos.getX () + box.maxX;
            double minY = (double)pos.getY () + box.minY;
            double minZ = (double)pos.getZ () + box.minZ;
            double maxZ = (double)pos.getZ () + box.maxZ;
            float localMinX = (float)(minX - entityX);
            // From here on, the shadowStrength parameter holds the quad's local max X rather than
            // a strength.
            shadowStrength = (float)(maxX - entityX);
            float localMinY = (float)(minY - entityY);
            float localMinZ = (float)(minZ - entityZ);
            float localMaxZ = (float)(maxZ - entityZ);
            // U maps local X from -radius to +radius onto 1..0: a corner at local X = -radius gets
            // u = 0.5 + 0.5 = 1.0, and the entity's own X gets 0.5.
            float u0 = -localMinX / 2.0f / radius + 0.5f;
            float u1 = -shadowStrength / 2.0f / radius + 0.5f;
            float v0 = -localMinZ / 2.0f / radius + 0.5f;
            // The radius parameter is reused here to hold v1, the V for the max-Z edge, since
            // radius is no longer needed.
            radius = -localMaxZ / 2.0f / radius + 0.5f;
            EntityRenderDispatcher.addShadowVertex (pair, buffer, opacity, localMinX, localMinY, localMinZ, u0, v0);
            EntityRenderDispatcher.addShadowVertex (pair, buffer, opacity, localMinX, localMinY, localMaxZ, u0, radius);
            EntityRenderDispatcher.addShadowVertex (pair, buffer, opacity, shadowStrength, localMinY, localMaxZ, u1, radius);
            EntityRenderDispatcher.addShadowVertex (pair, buffer, opacity, shadowStrength, localMinY, localMinZ, u1, v0);
        }
    }

    /**
     * Delegates to the entity's renderer, which must be registered, so an entity type with no
     * renderer throws here.
     */
    public boolean isEntityVisible (Entity entity, FrustumCuller frustum, double x, double y, double z)
    {
        return this.getRenderer (entity).canRenderShadow (entity, frustum, x, y, z);
    }

    /**
     * Returns the squared distance from the camera to the point, not a light level; the camera
     * must have been set by prepare().
     */
    public double getLightAt (double x, double y, double z)
    {
        return this.camera.getPosition ().distanceSquaredTo (x, y, z);
    }

    /**
     * The first call after an immutable map is installed swaps in a HashMap copy, so callers can
     * add renderers that getRenderer() will then find. The next reload() discards such additions.
     */
    public Map getEntityRenderers ()
    {
        if (this.entityRenderers instanceof ImmutableMap)
        {
            this.entityRenderers = new HashMap<> (this.entityRenderers);
        }
        return this.entityRenderers;
    }

    /**
     * Starts from the renderer's packed light and, when dynamic lights are on, merges in light
     * from nearby dynamic sources.
     */
    public int getPackedLight (Entity entity, float partialTicks)
    {
        int light = this.getRenderer (entity).getPackedLight (entity, partialTicks);
        if (ClientState.isDynamicLights ())
        {
            light = DynamicLights.getCombinedLight (entity, light);
        }
        return light;
    }

    private static void addFireVertex (PoseEntry pair, BufferBuilder buffer, float x, float y, float z, float u, float v)
    {
        // Fire is drawn opaque white at a fixed light of 240, so it does not darken with the
        // surrounding light.
        buffer.vertex (pair.getFirst (), x, y, z).color (255, 255, 255, 255).texture (u, v).overlay (0, 10).light (240).normal (pair.getSecond (), 0.0f, 1.0f, 0.0f).endVertex ();
    }

    public void renderEntity (Entity entity, double x, double y, double z, float entityYaw, float partialTicks, PoseStack poseStack, Renderable bufferSource, int packedLight)
    {
        // No camera means prepare() has not run, or setWorld(null) cleared it, so nothing is
        // drawn.
        if (this.camera != null)
        {
            AbstractMobRenderer renderer = this.getRenderer (entity);
            try
            {
                // The renderer supplies an offset, and the entity's pose is shifted by it before
                // the renderer draws.
                Vector3 offset = renderer.getRenderType (entity, partialTicks);
                double renderX = x + offset.getX ();
                double renderY = y + offset.getY ();
                double renderZ = z + offset.getZ ();
                poseStack.pushPose ();
                poseStack.translate (renderX, renderY, renderZ);
                if (ShaderState.isActive ())
                {
                    this.currentRenderer = renderer;
                    this.lastRenderedEntity = entity;
                }
                // With the compatibility layer active, the entity is drawn a second time at full
                // brightness between beginEmissive() and endEmissive(), and both passes sit inside
                // beginRender()/endRender().
                if (CompatLayer.isActive ())
                {
                    CompatLayer.beginRender ();
                }
                renderer.render (entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
                if (CompatLayer.isActive ())
                {
                    if (CompatLayer.hasEmissivePass ())
                    {
                        CompatLayer.beginEmissive ();
                        renderer.render (entity, entityYaw, partialTicks, poseStack, bufferSource, LightTexture.FULL_BRIGHTNESS);
                        CompatLayer.endEmissive ();
                    }
                    CompatLayer.endRender ();
                }
                if (ShaderState.isActive ())
                {
                    this.currentRenderer = null;
                    this.lastRenderedEntity = null;
                }
                // Fire is drawn while the renderer offset is still applied, so it follows the
                // model.
                if (entity.isOnFire ())
                {
                    this.renderFire (poseStack, bufferSource, entity);
                }
                // The offset is undone before the shadow and hitboxes, so they sit at the entity's
                // real position.
                poseStack.translate (-offset.getX (), -offset.getY (), -offset.getZ ());
                float shadowStrength;
                // The shadow fades with squared camera distance: at 8 blocks, 64 / 256 gives 0.75
                // of the renderer's strength, and from 16 blocks on the factor is 0 or less, so no
                // shadow is drawn. The game's shadow option, setShadowsEnabled() and a positive
                // renderer radius must all allow it, and spectators cast none.
                if (this.renderState.entityShadows && this.shadowsEnabled && renderer.shadowRadius > 0.0f && !entity.isSpectator () && (shadowStrength = (float)((1.0 - this.getLightAt (entity.getX (), entity.getY (), entity.getZ ()) / 256.0) * (double)renderer.shadowStrength)) > 0.0f)
                {
                    EntityRenderDispatcher.renderShadow (poseStack, bufferSource, entity, shadowStrength, partialTicks, this.world, renderer.shadowRadius);
                }
                if (this.debugBoxes && !entity.isSpectator () && !Minecraft.getInstance ().isDebugHidden ())
                {
                    EntityRenderDispatcher.renderHitboxes (poseStack, bufferSource.resolve (BlockRenderType.getLines ()), entity, partialTicks);
                }
                poseStack.popPose ();
            }
            catch (Throwable e)
            {
                CrashReport report;
                CrashReport reportCopy = report = CrashReport.forThrowable (e, "Rendering entity in world");
                entity.fillCrashReportCategory (report.addCategory ("Entity being rendered"));
                CrashCategory rendererDetails;
                (rendererDetails = report.addCategory ("Renderer details")).setDetail ("Assigned renderer", renderer);
                rendererDetails.setDetail ("Location", CrashCategory.formatLocation (this.world, x, y, z));
                rendererDetails.setDetail ("Rotation", entityYaw);
                rendererDetails.setDetail ("Delta", partialTicks);
                throw new ScriptException (reportCopy);
            }
        }
    }

    public void setShadowsEnabled (boolean enabled)
    {
        this.shadowsEnabled = enabled;
    }

    public RenderBundle getEntityLayerRenderer ()
    {
        return this.entityLayerRenderer;
    }

    public RenderBundle getContext ()
    {
        return this.entityLayerRenderer;
    }

    public RenderBundle getModelSet ()
    {
        return this.entityLayerRenderer;
    }

    /**
     * Clearing the level also drops the camera, which turns renderEntity() into a no-op until
     * prepare() runs again.
     */
    public void setWorld (@Nullable Level level)
    {
        this.world = level;
        if (level == null)
        {
            this.camera = null;
        }
    }

    public EntityRenderDispatcher (ResourceIndex resources, ItemRenderer modelRegistry, TextRenderer modelSet, GameOptions renderState, ContextHolder renderContext)
    {
        this.shadowsEnabled = true;
        this.currentRenderer = null;
        this.lastRenderedEntity = null;
        this.entityLayerRenderer = null;
        this.resources = resources;
        this.modelRegistry = modelRegistry;
        this.modelSet = modelSet;
        this.renderState = renderState;
        this.renderContext = renderContext;
    }

    /**
     * Stacks camera-facing flame quads up the entity, each layer 0.45 higher, 10% narrower and
     * 0.03 deeper than the last. For a 0.6-wide, 1.8-tall entity the scale is 0.84 and the
     * remaining height starts at about 2.14, so five layers are drawn before it drops below zero.
     * The two sprites alternate every layer, and U is mirrored for layers 0-1, 4-5 and so on.
     */
    private void renderFire (PoseStack poseStack, Renderable bufferSource, Entity entity)
    {
        AtlasSprite sprite0 = FireSprites.FIRE0.getSprite ();
        AtlasSprite sprite1 = FireSprites.FIRE1.getSprite ();
        poseStack.pushPose ();
        float size = entity.getBbWidth () * 1.4f;
        float fireSize = size;
        poseStack.scale (size, size, size);
        float halfWidth = 0.5f;
        float spare = 0.0f;
        float remaining = entity.getBbHeight () / fireSize;
        float yOffset = 0.0f;
        // Rotating by the negative camera yaw makes the quads face the viewer.
        poseStack.mulPose (Vector3f.UNIT_Y.asSegment (-this.camera.getYaw ()));
        // Taller entities push the stack slightly toward the camera: (int)2.14 = 2 gives -0.3 +
        // 0.04 = -0.26.
        poseStack.translate (0.0, 0.0, -0.3f + (float)((int)remaining) * 0.02f);
        float depth = 0.0f;
        int layer = 0;
        BufferBuilder buffer = bufferSource.resolve (RenderTypes.fire ());
        if (ClientState.hasEnhancedLight ())
        {
            buffer.setDeferring (true);
        }
        PoseEntry pair = poseStack.last ();
        while (remaining > 0.0f)
        {
            AtlasSprite sprite = layer % 2 == 0 ? sprite0 : sprite1;
            // Each quad is tagged with its sprite before its vertices are written.
            buffer.markRecord (sprite);
            float u0 = sprite.getU0 ();
            float v0 = sprite.getV0 ();
            float u1 = sprite.getU1 ();
            float v1 = sprite.getV1 ();
            if (layer / 2 % 2 == 0)
            {
                float swap = u1;
                u1 = u0;
                u0 = swap;
            }
            EntityRenderDispatcher.addFireVertex (pair, buffer, halfWidth - 0.0f, 0.0f - yOffset, depth, u1, v1);
            EntityRenderDispatcher.addFireVertex (pair, buffer, -halfWidth - 0.0f, 0.0f - yOffset, depth, u0, v1);
            EntityRenderDispatcher.addFireVertex (pair, buffer, -halfWidth - 0.0f, 1.4f - yOffset, depth, u0, v0);
            EntityRenderDispatcher.addFireVertex (pair, buffer, halfWidth - 0.0f, 1.4f - yOffset, depth, u1, v0);
            remaining -= 0.45f;
            yOffset -= 0.45f;
            halfWidth *= 0.9f;
            ++layer;
            depth += 0.03f;
        }
        poseStack.popPose ();
    }

    /**
     * Squared distance to the entity's current tick position, without partial-tick interpolation;
     * needs a camera from prepare().
     */
    public double getDistanceToCamera (Entity entity)
    {
        return this.camera.getPosition ().distanceSquaredTo (entity.position ());
    }

    /**
     * Draws in entity-relative space, since renderEntity() has already translated to the entity
     * and removed the renderer offset. It draws a white bounding box, green boxes for any parts, a
     * thin red slab at eye height and a blue two-block line along the view direction.
     */
    private static void renderHitboxes (PoseStack poseStack, BufferBuilder buffer, Entity entity, float partialTicks)
    {
        if (!DebugLabels.hitboxesHidden)
        {
            BoundingBox box = entity.getBoundingBox ().move (-entity.getX (), -entity.getY (), -entity.getZ ());
            LevelRenderer.renderBox (poseStack, buffer, box, 1.0f, 1.0f, 1.0f, 1.0f);
            boolean hasParts = entity instanceof EnderDragon;
            // When both reflective fields exist, the flag read from the entity replaces the
            // instanceof test. When the parts-array field is missing, the instanceof test still
            // decides, so the cast to EnderDragon below only happens for a real EnderDragon.
            if (ClientEnv.dragonPartsField.exists () && ClientEnv.partsArrayField.exists ())
            {
                hasParts = ClientEnv.readBoolean (entity, ClientEnv.dragonPartsField);
            }
            if (hasParts)
            {
                // Parts are placed by their interpolated position minus the entity's, because the
                // pose already sits at the entity.
                double offsetX = -MathUtils.lerp (partialTicks, entity.xo, entity.getX ());
                double offsetY = -MathUtils.lerp (partialTicks, entity.yo, entity.getY ());
                double offsetZ = -MathUtils.lerp (partialTicks, entity.zo, entity.getZ ());
                Entity[] parts = ClientEnv.partsArrayField.exists () ? (Entity[])ClientEnv.readObject (entity, ClientEnv.partsArrayField) : ((EnderDragon)entity).getParts ();
                Entity[] partsCopy = parts;
                int count = parts.length;
                int next;
                for (int index = next = 0; index < count; index = next)
                {
                    Entity part = partsCopy[next];
                    poseStack.pushPose ();
                    poseStack.translate (offsetX + MathUtils.lerp (partialTicks, part.xo, part.getX ()), offsetY + MathUtils.lerp (partialTicks, part.yo, part.getY ()), offsetZ + MathUtils.lerp (partialTicks, part.zo, part.getZ ()));
                    BoundingBox partBox = part.getBoundingBox ().move (-part.getX (), -part.getY (), -part.getZ ());
                    next++;
                    LevelRenderer.renderBox (poseStack, buffer, partBox, 0.25f, 1.0f, 0.0f, 1.0f);
                    poseStack.popPose ();
                }
            }
            if (entity instanceof LivingEntity)
            {
                float margin = 0.01f;
                // Spans the entity's bounding box in X and Z but only 0.01 above and below eye
                // height.
                LevelRenderer.renderBoxRange (poseStack, buffer, box.minX, entity.getEyeHeight () - 0.01f, box.minZ, box.maxX, entity.getEyeHeight () + 0.01f, box.maxZ, 1.0f, 0.0f, 0.0f, 1.0f);
            }
            Vector3 look = entity.getViewVector (partialTicks);
            Matrix4 matrix = poseStack.last ().getFirst ();
            RotationMatrix3 normal = poseStack.last ().getSecond ();
            // The look line runs from eye height out along twice the view vector, so it is two
            // blocks long.
            buffer.vertex (matrix, 0.0f, entity.getEyeHeight (), 0.0f).color (0, 0, 255, 255).normal (normal, (float)look.x, (float)look.y, (float)look.z).endVertex ();
            buffer.vertex (matrix, (float)(look.x * 2.0), (float)((double)entity.getEyeHeight () + look.y * 2.0), (float)(look.z * 2.0)).color (0, 0, 255, 255).normal (normal, (float)look.x, (float)look.y, (float)look.z).endVertex ();
        }
    }

    public boolean getDebugBoxes ()
    {
        return this.debugBoxes;
    }

    public void setDebugBoxes (boolean show)
    {
        this.debugBoxes = show;
    }

    /**
     * Players are matched by skin type and fall back to the "default" renderer. Every other entity
     * is matched by its type and gets null when none is registered.
     */
    public AbstractMobRenderer getRenderer (Entity entity)
    {
        if (entity instanceof AbstractClientPlayer)
        {
            String skinType = ((AbstractClientPlayer)entity).getSkinType ();
            AbstractMobRenderer renderer;
            if ((renderer = (AbstractMobRenderer)this.playerRenderers.get (skinType)) != null)
            {
                return renderer;
            }
            return (AbstractMobRenderer)this.playerRenderers.get ("default");
        }
        return (AbstractMobRenderer)this.entityRenderers.get (entity.getType ());
    }

    public void setLightingContext (Quaternion context)
    {
        this.lightingContext = context;
    }

    public Quaternion getLightingContext ()
    {
        return this.lightingContext;
    }

    /** The camera's rotation, taken in prepare(). */
    public Quaternion cameraRotation ()
    {
        return this.lightingContext;
    }

    /** The camera's rotation, under the name billboard renderers read it by. */
    public Quaternion cameraOrientation ()
    {
        // Returns the same quaternion as getLightingContext(), which prepare() took from the
        // camera's model-view matrix.
        return this.cameraRotation();
    }

    /**
     * Same result as isEntityVisible().
     */
    public boolean shouldRender (Entity entity, FrustumCuller frustum, double x, double y, double z)
    {
        return this.isEntityVisible (entity, frustum, x, y, z);
    }

    public void render (Entity entity, double x, double y, double z, float entityYaw, float partialTicks, PoseStack poseStack, Renderable bufferSource, int packedLight)
    {
        this.renderEntity (entity, x, y, z, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    public double getDistanceToCameraSq (Entity entity)
    {
        return this.getDistanceToCamera (entity);
    }

    public double distanceToSqr (Entity entity)
    {
        return this.getDistanceToCamera (entity);
    }

    public void setLevel (@Nullable Level level)
    {
        this.setWorld (level);
    }

    /**
     * Builds one bundle and hands it to both renderer builders, then adds the item layers and
     * fires the renderer event. Both run only after both maps are in place, so listeners see the
     * finished maps. Any renderers added through getEntityRenderers() are dropped here.
     */
    @Override
    public void reload (ResourceIndex resourceManager)
    {
        RenderBundle bundle;
        RenderBundle copy = bundle = new RenderBundle (this, this.modelRegistry, resourceManager, this.renderContext, this.modelSet);
        this.entityRenderers = RendererBuilder.buildEntityRenderers (bundle);
        this.playerRenderers = RendererBuilder.buildPlayerRenderers (bundle);
        this.entityLayerRenderer = copy;
        EntityRenderDispatcher.initItemLayers (this.playerRenderers);
        ClientHooks.fireEvent (ClientEnv.RENDERER_EVENT, this.entityRenderers, this.playerRenderers);
    }

    /**
     * Needs to run each frame before renderEntity(). The same entity is stored as camera entity,
     * picked entity and crosshair target.
     */
    public void prepare (Level level, EntityCamera viewCamera, Entity entity)
    {
        this.world = level;
        this.camera = viewCamera;
        this.lightingContext = viewCamera.getModelViewMatrix ();
        this.cameraEntity = entity;
        this.pickedEntity = entity;
        this.crosshairTarget = entity;
    }

    /**
     * Adds one ParticleDispatcher layer to every ArmedPlayerRenderer in the map, and logs a
     * warning if the map held none.
     */
    private static void initItemLayers (Map renderers)
    {
        int found = 0;
        for (AbstractMobRenderer renderer : (Collection<AbstractMobRenderer>)renderers.values ())
        {
            AbstractMobRenderer renderer1;
            if ((renderer1 = renderer) instanceof ArmedPlayerRenderer)
            {
                ArmedPlayerRenderer armedRenderer = (ArmedPlayerRenderer)renderer1;
                armedRenderer.addLayer (new ParticleDispatcher (armedRenderer));
                found = 1;
            }
        }
        if (found == 0)
        {
            ClientState.logWarnMessage ("PlayerItemsLayer not registered");
        }
    }
}
