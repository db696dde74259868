package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class BlockRenderType extends Callbacks {
    // The render-state pieces the render types are built from. Each shader piece selects the
    // shader program that the game renderer keeps under the render type's name.
    public static final ShaderRef DEFAULT_SHADER_REF = new ShaderRef();
    protected static final ShaderRef solidShader = new ShaderRef(() -> GameRenderer.shader("solid"));
    protected static final ShaderRef cutoutMippedShader = new ShaderRef(() -> GameRenderer.shader("cutout_mipped"));
    protected static final ShaderRef cutoutShader = new ShaderRef(() -> GameRenderer.shader("cutout"));
    protected static final ShaderRef onGround = new ShaderRef(() -> GameRenderer.shader("translucent"));
    protected static final ShaderRef stepHeight = new ShaderRef(() -> GameRenderer.shader("translucent_no_crumbling"));
    protected static final ShaderRef DATA_CUSTOM_NAME = new ShaderRef(() -> GameRenderer.shader("translucent_moving_block"));
    protected static final ShaderRef tripwireShader = new ShaderRef(() -> GameRenderer.shader("tripwire"));
    protected static final ShaderRef FLAG_BIT_5 = new ShaderRef(() -> GameRenderer.shader("armor_cutout_no_cull"));
    protected static final ShaderRef extraFlag = new ShaderRef(() -> GameRenderer.shader("entity_solid"));
    protected static final ShaderRef vehicle = new ShaderRef(() -> GameRenderer.shader("entity_cutout"));
    protected static final ShaderRef xRot = new ShaderRef(() -> GameRenderer.shader("entity_cutout_no_cull"));
    protected static final ShaderRef level = new ShaderRef(() -> GameRenderer.shader("entity_cutout_no_cull_z_offset"));
    protected static final ShaderRef itemEntityTranslucentCullShader = new ShaderRef(() -> GameRenderer.shader("item_entity_translucent_cull"));
    protected static final ShaderRef wasMoving = new ShaderRef(() -> GameRenderer.shader("entity_translucent_cull"));
    protected static final ShaderRef fluidOnEyes = new ShaderRef(() -> GameRenderer.shader("entity_translucent"));
    protected static final ShaderRef eyeHeight = new ShaderRef(() -> GameRenderer.shader("entity_smooth_cutout"));
    protected static final ShaderRef beaconShader = new ShaderRef(() -> GameRenderer.shader("beacon_beam"));
    protected static final ShaderRef nextStepDistance = new ShaderRef(() -> GameRenderer.shader("entity_decal"));
    protected static final ShaderRef FLAG_BIT_3 = new ShaderRef(() -> GameRenderer.shader("entity_no_outline"));
    protected static final ShaderRef blockPosition = new ShaderRef(() -> GameRenderer.shader("entity_shadow"));
    protected static final ShaderRef HALF_BLOCK_EPSILON = new ShaderRef(() -> GameRenderer.shader("entity_alpha"));
    protected static final ShaderRef horizontalCollision = new ShaderRef(() -> GameRenderer.shader("eyes"));
    protected static final ShaderRef pushAccumulators = new ShaderRef(() -> GameRenderer.shader("leash"));
    protected static final ShaderRef walkDistance = new ShaderRef(() -> GameRenderer.shader("water_mask"));
    protected static final ShaderRef Font = new ShaderRef(() -> GameRenderer.shader("armor_glint"));
    protected static final ShaderRef noPhysics = new ShaderRef(() -> GameRenderer.shader("armor_entity_glint"));
    protected static final ShaderRef glintTranslucentShader = new ShaderRef(() -> GameRenderer.shader("glint_translucent"));
    protected static final ShaderRef prevPosZ = new ShaderRef(() -> GameRenderer.shader("glint"));
    protected static final ShaderRef EMPTY_BOX = new ShaderRef(() -> GameRenderer.shader("glint_direct"));
    protected static final ShaderRef PORTAL_WAIT_TICKS = new ShaderRef(() -> GameRenderer.shader("entity_glint"));
    protected static final ShaderRef portalCooldown = new ShaderRef(() -> GameRenderer.shader("entity_glint_direct"));
    protected static final ShaderRef removalReason = new ShaderRef(() -> GameRenderer.shader("crumbling"));
    protected static final ShaderRef deltaMovement = new ShaderRef(() -> GameRenderer.shader("text"));
    protected static final ShaderRef entityCallback = new ShaderRef(() -> GameRenderer.shader("text_intensity"));
    protected static final ShaderRef stepSoundPending = new ShaderRef(() -> GameRenderer.shader("text_see_through"));
    protected static final ShaderRef yRot = new ShaderRef(() -> GameRenderer.shader("text_intensity_see_through"));
    protected static final ShaderRef DATA_POSE = new ShaderRef(() -> GameRenderer.shader("lightning"));
    protected static final ShaderRef endPortalShader = new ShaderRef(() -> GameRenderer.shader("end_portal"));
    protected static final ShaderRef hasVisualFire = new ShaderRef(() -> GameRenderer.shader("end_gateway"));
    protected static final ShaderRef distanceTraveled = new ShaderRef(() -> GameRenderer.shader("lines"));
    protected static final ShaderRef energySwirlShader = new ShaderRef(() -> GameRenderer.shader("energy_swirl"));
    protected static final ShaderRef collisionShape = new ShaderRef(() -> GameRenderer.shader("outline"));

    public static final TextureResource DEFAULT_TEXTURE_RESOURCE = new TextureResource();
    protected static final TextureResource blankTexture = new TextureResource();
    /** The block atlas, mipmapped, and without mipmaps for cutout blocks. */
    protected static final TextureResource fluidHeights = new TextureBlurSource(MaterialTexture.BLOCKS, false, true);
    protected static final TextureResource cutoutTexture = new TextureBlurSource(MaterialTexture.BLOCKS, false, false);

    // disableClipPlanes turns blending off.
    public static final ActionPair DEFAULT_ACTION_PAIR = new ActionPair("no_transparency", RenderStateManager::disableClipPlanes, () -> {
    });
    protected static final ActionPair BASE_COOLDOWN_TICKS = new ActionPair("translucent_transparency", () -> {
        RenderStateManager.enableBlend();
        RenderStateManager.blendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA, BlendFactor.ONE, BlendTarget.ONE_MINUS_SRC_ALPHA);
    }, () -> {
        RenderStateManager.disableClipPlanes();
        RenderStateManager.setDefaultBlend();
    });

    // 515 is GL_LEQUAL, 514 GL_EQUAL and 519 GL_ALWAYS.
    public static final DepthTestState DEFAULT_DEPTH_TEST_STATE = new DepthTestState("<=", 515);
    protected static final DepthTestState NORMAL_FLUID_FLOW_SPEED = new DepthTestState("<=", 515);
    protected static final DepthTestState hasImpulse = new DepthTestState("==", 514);
    protected static final DepthTestState lightLevel = new DepthTestState("always", 519);

    // Culling stays on for the types named "cull" and is switched off for the "no_cull" ones.
    public static final CullToggle DEFAULT_CULL_TOGGLE = new CullToggle(true);
    protected static final CullToggle invulnerable = new CullToggle(true);
    protected static final CullToggle glintCull = new CullToggle(true);
    protected static final CullToggle FAST_FLUID_FLOW_SPEED = new CullToggle(true);
    protected static final CullToggle FLAG_BIT_4 = new CullToggle(true);
    protected static final CullToggle fireTicks = new CullToggle(false);
    protected static final CullToggle DEFAULT_ZERO = new CullToggle(false);

    public static final LightmapOption DEFAULT_LIGHTMAP_OPTION = new LightmapOption(false);
    protected static final LightmapOption lastSplashTick = new LightmapOption(true);
    protected static final LightmapOption position = new LightmapOption(true);
    protected static final LightmapOption shadowTexturing = new LightmapOption(true);

    public static final OverlayToggleAction DEFAULT_OVERLAY_TOGGLE = new OverlayToggleAction(false);
    protected static final OverlayToggleAction touchingWater = new OverlayToggleAction(true);
    protected static final OverlayToggleAction prevPosY = new OverlayToggleAction(false);

    public static final ActionButton DEFAULT_ACTION_BUTTON = new ActionButton("no_layering", () -> {
    }, () -> {
    });
    /** Pulls the drawing slightly towards the camera, so it wins over coplanar faces. */
    protected static final ActionButton Node = new ActionButton("polygon_offset_layering", () -> {
        RenderStateManager.polygonOffset(-1.0F, -10.0F);
        RenderStateManager.enablePolygonOffset();
    }, () -> {
        RenderStateManager.polygonOffset(0.0F, 0.0F);
        RenderStateManager.disablePolygonOffset();
    });

    // Every output target is the one in Callbacks.
    public static final DualActionButton DEFAULT_DUAL_ACTION_BUTTON = extraTicks;
    protected static final DualActionButton collisionCacheTime = DEFAULT_DUAL_ACTION_BUTTON;
    protected static final DualActionButton DATA_CUSTOM_NAME_VISIBLE = DEFAULT_DUAL_ACTION_BUTTON;
    protected static final DualActionButton soundType = DEFAULT_DUAL_ACTION_BUTTON;

    public static final CallbackTask DEFAULT_CALLBACK_TASK = new CallbackTask("default_texturing", () -> {
    }, () -> {
    });
    protected static final CallbackTask DATA_SILENT = scrollingTexturing("glint_texturing", 8.0F);
    protected static final CallbackTask DATA_TICKS_FROZEN = scrollingTexturing("entity_glint_texturing", 0.16F);

    public static final WriteMaskState DEFAULT_WRITE_MASK_STATE = new WriteMaskState(true, true);
    protected static final WriteMaskState colorDepthWriteMask = DEFAULT_WRITE_MASK_STATE;
    protected static final WriteMaskState translucentWriteMask = DEFAULT_WRITE_MASK_STATE;
    protected static final WriteMaskState zOld = new WriteMaskState(true, false);

    public static final LineWidthOption DEFAULT_LINE_WIDTH_OPTION = new LineWidthOption(OptionalDouble.of(1.0D));

    private static final int BYTES_PER_INT = 4;
    /**
     * 2097152 = 2 * 1024 * 1024, passed for solid and translucent.
     */
    public static final int HUGE_BUFFER_SIZE = 2097152;
    private static final int LARGE_BUFFER_SIZE = 1048576;
    /**
     * 262144 = 256 * 1024, passed for the moving-block, no-crumbling and tripwire types.
     */
    public static final int MEDIUM_BUFFER_SIZE = 262144;
    /**
     * 131072 = 128 * 1024, passed for both cutout types.
     */
    public static final int SMALL_BUFFER_SIZE = 131072;
    /**
     * In this class only LINES and LINE_STRIP pass this constant. The other types pass the literal
     * 256, so changing it does not reach them.
     */
    public static final int DEFAULT_BUFFER_SIZE = 256;
    private static Map byName;
    /**
     * These constants are created in declaration order during class initialization. Anything they
     * read must already be assigned above or in the superclass.
     */
    private static final BlockRenderType SOLID = createType("solid", ShapeTables.fullStates, Attachment.NONE, HUGE_BUFFER_SIZE, true, false, CompositeState.builder().setTransparency(BASE_COOLDOWN_TICKS).setShader(BlockRenderType.solidShader).setTexture(BlockRenderType.fluidHeights).createCompositeState(true));
    private static final BlockRenderType CUTOUT_MIPPED = createType("cutout_mipped", ShapeTables.fullStates, Attachment.NONE, SMALL_BUFFER_SIZE, true, false, CompositeState.builder().setTransparency(BASE_COOLDOWN_TICKS).setShader(BlockRenderType.cutoutMippedShader).setTexture(BlockRenderType.fluidHeights).createCompositeState(true));
    private static final BlockRenderType CUTOUT = createType("cutout", ShapeTables.fullStates, Attachment.NONE, SMALL_BUFFER_SIZE, true, false, CompositeState.builder().setTransparency(BASE_COOLDOWN_TICKS).setShader(BlockRenderType.cutoutShader).setTexture(BlockRenderType.cutoutTexture).createCompositeState(true));
    /**
     * TRANSLUCENT and TRANSLUCENT_NO_CRUMBLING share the layout from createTranslucentState. They
     * differ in shader shard, buffer size and sorted flag.
     */
    private static final BlockRenderType TRANSLUCENT = createType("translucent", ShapeTables.fullStates, Attachment.NONE, HUGE_BUFFER_SIZE, true, true, createTranslucentState(onGround));
    private static final BlockRenderType TRANSLUCENT_MOVING_BLOCK = createType("translucent_moving_block", ShapeTables.fullStates, Attachment.NONE, MEDIUM_BUFFER_SIZE, false, true, createTranslucentMovingBlockState());
    private static final BlockRenderType TRANSLUCENT_NO_CRUMBLING = createType("translucent_no_crumbling", ShapeTables.fullStates, Attachment.NONE, MEDIUM_BUFFER_SIZE, false, true, createTranslucentState(stepHeight));
    /**
     * The lambda creates a new type on every invocation. Any reuse for a repeated texture rests on
     * the Util.memoize wrapper, not on this code.
     */
    private static final Function armorCutoutNoCullFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(FLAG_BIT_5).setTexture(new TextureBlurSource(texture, false, false)).setCull(fireTicks).setOverlay(touchingWater).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).setDepthTest(hasImpulse).createCompositeState(true);
        return createType("armor_cutout_no_cull", ShapeTables.cornerStateSet, Attachment.NONE, 256, true, false, state);
    });
    private static final Function entitySolidFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(extraFlag).setTexture(new TextureBlurSource(texture, false, false)).setCull(fireTicks).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).createCompositeState(true);
        return createType("entity_solid", ShapeTables.cornerStateSet, Attachment.NONE, 256, true, false, state);
    });
    private static final Function entityCutoutFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(vehicle).setTexture(new TextureBlurSource(texture, false, false)).setCull(fireTicks).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).createCompositeState(true);
        return createType("entity_cutout", ShapeTables.cornerStateSet, Attachment.NONE, 256, true, false, state);
    });
    /**
     * Keyed by texture and flag. The flag feeds createCompositeState, so one texture yields
     * separate types for true and false.
     */
    private static final BiFunction entityCutoutNoCullFactory = Util.memoizeBi((BiFunction<ResourceLocation, Boolean, BlockRenderType>) (texture, outline) -> {
        CompositeState state = CompositeState.builder().setShader(xRot).setTexture(new TextureBlurSource(texture, false, false)).setCull(fireTicks).setOverlay(touchingWater).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).createCompositeState(outline);
        return createType("entity_cutout_no_cull", ShapeTables.cornerStateSet, Attachment.NONE, 256, true, false, state);
    });
    private static final BiFunction entityCutoutNoCullZOffsetFactory = Util.memoizeBi((BiFunction<ResourceLocation, Boolean, BlockRenderType>) (texture, outline) -> {
        CompositeState state = CompositeState.builder().setShader(level).setTexture(new TextureBlurSource(texture, false, false)).setCull(fireTicks).setOverlay(touchingWater).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).setDepthTest(hasImpulse).createCompositeState(outline);
        return createType("entity_cutout_no_cull_z_offset", ShapeTables.cornerStateSet, Attachment.NONE, 256, true, false, state);
    });
    private static final Function itemEntityTranslucentCullFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(itemEntityTranslucentCullShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setWriteMask(zOld).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).setOutputTarget(Callbacks.extraTicks).createCompositeState(true);
        return createType("item_entity_translucent_cull", ShapeTables.cornerStateSet, Attachment.NONE, 256, true, true, state);
    });
    private static final Function entityTranslucentCullFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(wasMoving).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).createCompositeState(true);
        return createType("entity_translucent_cull", ShapeTables.cornerStateSet, Attachment.NONE, 256, true, true, state);
    });
    private static final BiFunction entityTranslucentFactory = Util.memoizeBi((BiFunction<ResourceLocation, Boolean, BlockRenderType>) (texture, outline) -> {
        CompositeState state = CompositeState.builder().setShader(BlockRenderType.fluidOnEyes).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setOverlay(touchingWater).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).createCompositeState(outline);
        return createType("entity_translucent", ShapeTables.cornerStateSet, Attachment.NONE, 256, true, true, state);
    });
    private static final Function entitySmoothCutoutFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(eyeHeight).setTexture(new TextureBlurSource(texture, false, false)).setOverlay(touchingWater).setTransparency(BASE_COOLDOWN_TICKS).createCompositeState(true);
        return createTypeNoSort("entity_smooth_cutout", ShapeTables.cornerStateSet, Attachment.NONE, 256, state);
    });
    private static final BiFunction beaconBeamFactory = Util.memoizeBi((BiFunction<ResourceLocation, Boolean, BlockRenderType>) (texture, translucent) -> {
        // The translucent flag switches both the cull shard and the output target. The composite
        // state is always built with false here, whatever the flag.
        CompositeState state = CompositeState.builder().setShader(beaconShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(translucent ? invulnerable : fireTicks).setOutputTarget(translucent ? collisionCacheTime : Callbacks.extraTicks).createCompositeState(false);
        return createType("beacon_beam", ShapeTables.fullStates, Attachment.NONE, 256, false, true, state);
    });
    private static final Function entityDecalFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(nextStepDistance).setTexture(new TextureBlurSource(texture, false, false)).setTexturing(lastSplashTick).setOverlay(touchingWater).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).createCompositeState(false);
        return createTypeNoSort("entity_decal", ShapeTables.cornerStateSet, Attachment.NONE, 256, state);
    });
    private static final Function entityNoOutlineFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(FLAG_BIT_3).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setOverlay(touchingWater).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).setOutputTarget(collisionCacheTime).createCompositeState(false);
        return createType("entity_no_outline", ShapeTables.cornerStateSet, Attachment.NONE, 256, false, true, state);
    });
    private static final Function entityShadowFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(blockPosition).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setOverlay(prevPosY).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).setOutputTarget(collisionCacheTime).setTexturing(shadowTexturing).setDepthTest(hasImpulse).createCompositeState(false);
        return createType("entity_shadow", ShapeTables.cornerStateSet, Attachment.NONE, 256, false, false, state);
    });
    private static final Function entityAlphaFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(HALF_BLOCK_EPSILON).setTexture(new TextureBlurSource(texture, false, false)).setOverlay(touchingWater).createCompositeState(true);
        return createTypeNoSort("entity_alpha", ShapeTables.cornerStateSet, Attachment.NONE, 256, state);
    });
    private static final Function eyesFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("eyes", ShapeTables.cornerStateSet, Attachment.NONE, 256, false, true, CompositeState.builder().setShader(horizontalCollision).setTexture(new TextureBlurSource(texture, false, false)).setCull(DEFAULT_ZERO).setOutputTarget(collisionCacheTime).createCompositeState(false)));
    private static final BlockRenderType LEASH = createTypeNoSort("leash", ShapeTables.trunkStates, Attachment.BUFFER, 256, CompositeState.builder().setShader(pushAccumulators).setTexture(blankTexture).setOverlay(touchingWater).setTransparency(BASE_COOLDOWN_TICKS).createCompositeState(false));
    private static final BlockRenderType WATER_MASK = createTypeNoSort("water_mask", ShapeTables.topStates, Attachment.NONE, 256, CompositeState.builder().setShader(walkDistance).setTexture(blankTexture).setOutputTarget(DATA_CUSTOM_NAME_VISIBLE).createCompositeState(false));
    /**
     * Every glint constant binds ItemRenderer.stuckSpeed as its texture, the same reference isGlint
     * compares against. The variants differ in shader, offset texturing, depth test and write
     * mask.
     */
    private static final BlockRenderType ARMOR_GLINT = createTypeNoSort("armor_glint", ShapeTables.leafStates, Attachment.NONE, 256, CompositeState.builder().setShader(Font).setTexture(new TextureBlurSource(ItemRenderer.stuckSpeed, true, false)).setOutputTarget(collisionCacheTime).setOverlay(touchingWater).setTexturing(lastSplashTick).setCull(glintCull).setOffsetTexturing(DATA_SILENT).setDepthTest(hasImpulse).createCompositeState(false));
    private static final BlockRenderType ARMOR_ENTITY_GLINT = createTypeNoSort("armor_entity_glint", ShapeTables.leafStates, Attachment.NONE, 256, CompositeState.builder().setShader(noPhysics).setTexture(new TextureBlurSource(ItemRenderer.stuckSpeed, true, false)).setOutputTarget(collisionCacheTime).setOverlay(touchingWater).setTexturing(lastSplashTick).setCull(glintCull).setOffsetTexturing(DATA_TICKS_FROZEN).setDepthTest(hasImpulse).createCompositeState(false));
    private static final BlockRenderType GLINT_TRANSLUCENT = createTypeNoSort("glint_translucent", ShapeTables.leafStates, Attachment.NONE, 256, CompositeState.builder().setShader(glintTranslucentShader).setTexture(new TextureBlurSource(ItemRenderer.stuckSpeed, true, false)).setOutputTarget(collisionCacheTime).setOverlay(touchingWater).setTexturing(lastSplashTick).setCull(glintCull).setOffsetTexturing(DATA_SILENT).setWriteMask(zOld).createCompositeState(false));
    private static final BlockRenderType GLINT = createTypeNoSort("glint", ShapeTables.leafStates, Attachment.NONE, 256, CompositeState.builder().setShader(prevPosZ).setTexture(new TextureBlurSource(ItemRenderer.stuckSpeed, true, false)).setOutputTarget(collisionCacheTime).setOverlay(touchingWater).setTexturing(lastSplashTick).setCull(glintCull).setOffsetTexturing(DATA_SILENT).createCompositeState(false));
    private static final BlockRenderType GLINT_DIRECT = createTypeNoSort("glint_direct", ShapeTables.leafStates, Attachment.NONE, 256, CompositeState.builder().setShader(EMPTY_BOX).setTexture(new TextureBlurSource(ItemRenderer.stuckSpeed, true, false)).setOutputTarget(collisionCacheTime).setOverlay(touchingWater).setTexturing(lastSplashTick).setCull(glintCull).setOffsetTexturing(DATA_SILENT).createCompositeState(false));
    private static final BlockRenderType ENTITY_GLINT = createTypeNoSort("entity_glint", ShapeTables.leafStates, Attachment.NONE, 256, CompositeState.builder().setShader(PORTAL_WAIT_TICKS).setTexture(new TextureBlurSource(ItemRenderer.stuckSpeed, true, false)).setOutputTarget(collisionCacheTime).setOverlay(touchingWater).setTexturing(lastSplashTick).setCull(glintCull).setWriteMask(zOld).setOffsetTexturing(DATA_TICKS_FROZEN).createCompositeState(false));
    private static final BlockRenderType ENTITY_GLINT_DIRECT = createTypeNoSort("entity_glint_direct", ShapeTables.leafStates, Attachment.NONE, 256, CompositeState.builder().setShader(portalCooldown).setTexture(new TextureBlurSource(ItemRenderer.stuckSpeed, true, false)).setOutputTarget(collisionCacheTime).setOverlay(touchingWater).setTexturing(lastSplashTick).setCull(glintCull).setOffsetTexturing(DATA_TICKS_FROZEN).createCompositeState(false));
    private static final Function crumblingFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("crumbling", ShapeTables.fullStates, Attachment.NONE, 256, false, true, CompositeState.builder().setShader(removalReason).setTexture(new TextureBlurSource(texture, false, false)).setCull(FLAG_BIT_4).setOutputTarget(collisionCacheTime).setDepthTest(NORMAL_FLUID_FLOW_SPEED).createCompositeState(false)));
    private static final Function textFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text", ShapeTables.fenceStates, Attachment.NONE, 256, false, false, CompositeState.builder().setShader(deltaMovement).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setTransparency(BASE_COOLDOWN_TICKS).createCompositeState(false)));
    private static final Function textIntensityFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text_intensity", ShapeTables.fenceStates, Attachment.NONE, 256, false, false, CompositeState.builder().setShader(entityCallback).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setTransparency(BASE_COOLDOWN_TICKS).createCompositeState(false)));
    private static final Function textPolygonOffsetFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text_polygon_offset", ShapeTables.fenceStates, Attachment.NONE, 256, false, false, CompositeState.builder().setShader(deltaMovement).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setTransparency(BASE_COOLDOWN_TICKS).setDepthTest(NORMAL_FLUID_FLOW_SPEED).setLayering(Node).createCompositeState(false)));
    private static final Function textIntensityPolygonOffsetFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text_intensity_polygon_offset", ShapeTables.fenceStates, Attachment.NONE, 256, false, false, CompositeState.builder().setShader(entityCallback).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setTransparency(BASE_COOLDOWN_TICKS).setDepthTest(NORMAL_FLUID_FLOW_SPEED).setLayering(Node).createCompositeState(false)));
    private static final Function textSeeThroughFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text_see_through", ShapeTables.fenceStates, Attachment.NONE, 256, false, false, CompositeState.builder().setShader(stepSoundPending).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setTransparency(BASE_COOLDOWN_TICKS).setTexturing(position).setOutputTarget(collisionCacheTime).createCompositeState(false)));
    private static final Function textIntensitySeeThroughFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text_intensity_see_through", ShapeTables.fenceStates, Attachment.NONE, 256, false, false, CompositeState.builder().setShader(yRot).setTexture(new TextureBlurSource(texture, false, false)).setCull(invulnerable).setTransparency(BASE_COOLDOWN_TICKS).setTexturing(position).setOutputTarget(collisionCacheTime).createCompositeState(false)));
    private static final BlockRenderType LIGHTNING = createType("lightning", ShapeTables.pillarStates, Attachment.NONE, 256, false, true, CompositeState.builder().setShader(DATA_POSE).setOutputTarget(extraTicks).setCull(FAST_FLUID_FLOW_SPEED).setWriteMask(colorDepthWriteMask).createCompositeState(false));
    private static final BlockRenderType TRIPWIRE = createType("tripwire", ShapeTables.fullStates, Attachment.NONE, MEDIUM_BUFFER_SIZE, true, true, createTripwireState());
    private static final BlockRenderType END_PORTAL = createType("end_portal", ShapeTables.topStates, Attachment.NONE, 256, false, false, CompositeState.builder().setShader(endPortalShader).setTexture(TripleSource.builder().addTexture(EndPortalRenderer.SKY_TEXTURE, false, false).addTexture(EndPortalRenderer.PORTAL_TEXTURE, false, false).build()).createCompositeState(false));
    private static final BlockRenderType END_GATEWAY = createType("end_gateway", ShapeTables.topStates, Attachment.NONE, 256, false, false, CompositeState.builder().setShader(hasVisualFire).setTexture(TripleSource.builder().addTexture(EndPortalRenderer.SKY_TEXTURE, false, false).addTexture(EndPortalRenderer.PORTAL_TEXTURE, false, false).build()).createCompositeState(false));
    /**
     * LINES and LINE_STRIP share shader, empty line width, depth, cull, write mask, output target
     * and overlay shards. They differ only in the Attachment passed, and neither is sorted or
     * outlined.
     */
    public static final OutlineRenderType LINES = createTypeNoSort("lines", ShapeTables.plankStates, Attachment.POSITION_NORMAL, DEFAULT_BUFFER_SIZE, CompositeState.builder().setShader(distanceTraveled).setLineWidth(new LineWidthOption(OptionalDouble.empty())).setDepthTest(hasImpulse).setCull(invulnerable).setWriteMask(zOld).setOutputTarget(extraTicks).setOverlay(touchingWater).createCompositeState(false));
    public static final OutlineRenderType LINE_STRIP = createTypeNoSort("line_strip", ShapeTables.plankStates, Attachment.OVERLAY, DEFAULT_BUFFER_SIZE, CompositeState.builder().setShader(distanceTraveled).setLineWidth(new LineWidthOption(OptionalDouble.empty())).setDepthTest(hasImpulse).setCull(invulnerable).setWriteMask(zOld).setOutputTarget(extraTicks).setOverlay(touchingWater).createCompositeState(false));
    /**
     * Must stay below every constant that buildAllTypes reads. Static fields initialize in textual
     * order. Moving this line above SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT or TRIPWIRE would
     * hand null to ImmutableList.of, which throws and aborts class initialization.
     */
    public static final BlockRenderType[] VALUES = buildValues();
    /**
     * Only buildValues assigns this. It stays -1 for every type outside VALUES, including all
     * per-texture types from the factories, so getIndex returns -1 for them.
     */
    private int ordinal = -1;
    private final Attachment vertexFormat;
    private final ElementFormat drawMode;
    private final int bufferSize;
    private final boolean sorted;
    private final boolean outlined;
    /**
     * Built once in the constructor, so getOptionalSelf returns the same Optional on every call
     * instead of allocating a new one.
     */
    private final Optional optionalSelf;

    /**
     * The base class carries no outline state and always returns an empty Optional here.
     */
    public Optional getOutlineState() {
        return Optional.empty();
    }

    public boolean isOutlineType() {
        return false;
    }

    public void draw(VertexBuilder bufferBuilder, int xx, int yy, int zz) {
        // When the builder is not building, nothing is drawn, enabled or fired, and the call
        // returns silently.
        if (bufferBuilder.isBuilding()) {
            // The builder origin moves to the given coordinates only for types created with the
            // outlined flag set. This happens before the primitive is finished.
            if (this.outlined) {
                bufferBuilder.setOrigin(xx, yy, zz);
            }

            // A null touchedBlocks is allowed and only skips the visibility marking.
            if (bufferBuilder.touchedBlocks != null) {
                CullingState.markAllVisible(bufferBuilder.touchedBlocks);
            }

            // The primitive is finished before the state is enabled and the buffer uploaded, so
            // the upload sees complete data.
            bufferBuilder.finishPrimitive();
            // Setup runs after finishing and before the upload. disableState at the end mirrors
            // it, so both must stay on the same path.
            this.enableState();
            // This block and the one after the upload test the same condition and undo each other
            // in reverse order. The first turns the toggle off, pushes a label and fires pre. The
            // second fires post, pops the label and turns the toggle back on. A step added to one
            // side needs its counterpart on the other.
            if (ClientState.isOptiFineLoaded()) {
                FeatureToggle.setEnabled(false);
                DebugLabels.pushLabel();
                EventDispatch.firePre(this, bufferBuilder);
            }

            BufferUploader.uploadOnRenderThread(bufferBuilder);
            if (ClientState.isOptiFineLoaded()) {
                EventDispatch.firePost(this, bufferBuilder);
                DebugLabels.popLabel();
                FeatureToggle.setEnabled(true);
            }

            this.disableState();
        }
    }

    public static int countLineStrips() {
        return LINES.state.states.size();
    }

    public BlockRenderType(String name, ElementFormat drawMode, Attachment vertexFormat, int bufferSize, boolean sorted, boolean outlined, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.drawMode = drawMode;
        this.vertexFormat = vertexFormat;
        this.bufferSize = bufferSize;
        this.sorted = sorted;
        this.outlined = outlined;
        this.optionalSelf = Optional.of(this);
    }

    /**
     * Only the shader varies between callers. The moving-block and tripwire states repeat this
     * layout with their own shader and write mask.
     */
    private static CompositeState createTranslucentState(ShaderRef shaderStateShard) {
        return CompositeState.builder().setTransparency(BASE_COOLDOWN_TICKS).setShader(shaderStateShard).setTexture(BlockRenderType.fluidHeights).setCull(invulnerable).setWriteMask(translucentWriteMask).createCompositeState(true);
    }

    private static CompositeState createTranslucentMovingBlockState() {
        return CompositeState.builder().setTransparency(BASE_COOLDOWN_TICKS).setShader(DATA_CUSTOM_NAME).setTexture(BlockRenderType.fluidHeights).setCull(invulnerable).setWriteMask(zOld).createCompositeState(true);
    }

    private static CompositeState createTripwireState() {
        return CompositeState.builder().setTransparency(BASE_COOLDOWN_TICKS).setShader(BlockRenderType.tripwireShader).setTexture(BlockRenderType.fluidHeights).setCull(invulnerable).setWriteMask(colorDepthWriteMask).createCompositeState(true);
    }

    @Override
    public String toString() {
        return this.name;
    }

    // Stores each type's position in the returned array as its index.
    private static BlockRenderType[] buildValues() {
        // The array follows the order of buildAllTypes, so reordering that list renumbers every
        // ordinal.
        BlockRenderType[] blockRenderTypes = (BlockRenderType[])buildAllTypes().toArray(new BlockRenderType[0]);
        int i = 0;

        // Each type's ordinal equals its array position, so VALUES[t.getIndex()] == t for every
        // member. With the current list, solid is 0, cutout_mipped 1, cutout 2, translucent 3 and
        // tripwire 4.
        for(int count = blockRenderTypes.length; i < count; ++i) {
            blockRenderTypes[i].ordinal = i;
        }
        return blockRenderTypes;
    }

    public static BlockRenderType getLineStrip() {
        return LINE_STRIP;
    }

    public int getIndex() {
        return this.ordinal;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    /**
     * Only these five fixed types ever receive an ordinal. Reordering the list changes the index
     * each of them reports.
     */
    public static List buildAllTypes() {
        return ImmutableList.of(getSolid(), getCutoutMipped(), getCutout(), getTranslucent(), getTripwire());
    }

    public static BlockRenderType getLeash() {
        return LEASH;
    }

    public static BlockRenderType getWaterMask() {
        return WATER_MASK;
    }

    public static BlockRenderType getGlint() {
        return GLINT;
    }

    public static BlockRenderType getEntityGlint() {
        return ENTITY_GLINT;
    }

    public static BlockRenderType getEntityGlintDirect() {
        return ENTITY_GLINT_DIRECT;
    }

    public static BlockRenderType getGlintDirect() {
        return GLINT_DIRECT;
    }

    public static BlockRenderType getGlintTranslucent() {
        return GLINT_TRANSLUCENT;
    }

    public static BlockRenderType getArmorGlint() {
        return ARMOR_GLINT;
    }

    public static BlockRenderType getArmorEntityGlint() {
        return ARMOR_ENTITY_GLINT;
    }

    /**
     * Every type in this class is created here. Each is therefore an OutlineRenderType, even where
     * the field is declared as BlockRenderType.
     */
    public static OutlineRenderType createType(String name, ElementFormat format, Attachment attachment, int bufferSize, boolean sorted, boolean outlined, CompositeState state) {
        return new OutlineRenderType(name, format, attachment, bufferSize, sorted, outlined, state);
    }

    /**
     * Same as createType with sorted and outlined both false.
     */
    public static OutlineRenderType createTypeNoSort(String name, ElementFormat format, Attachment attachment, int bufferSize, CompositeState state) {
        return createType(name, format, attachment, bufferSize, false, false, state);
    }

    public static BlockRenderType getArmorCutoutNoCull(ResourceLocation texture) {
        // The location is remapped before the lookup, so the factory is keyed by the remapped
        // location, not by the one the caller passed.
        texture = prepareContext(texture);
        // The factory is a raw Function, so apply returns Object and needs the cast.
        return (BlockRenderType) armorCutoutNoCullFactory.apply(texture);
    }

    public static BlockRenderType entitySolid(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) entitySolidFactory.apply(texture);
    }

    public static BlockRenderType getEntityCutout(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) entityCutoutFactory.apply(texture);
    }

    public static BlockRenderType getEntityCutoutNoCull(ResourceLocation location, boolean outline) {
        location = prepareContext(location);
        return (BlockRenderType) entityCutoutNoCullFactory.apply(location, outline);
    }

    public static BlockRenderType getEntityCutoutNoCullZOffset(ResourceLocation location, boolean outline) {
        location = prepareContext(location);
        return (BlockRenderType) entityCutoutNoCullZOffsetFactory.apply(location, outline);
    }

    /**
     * Fixes the outline flag to true. Callers needing false use getEntityCutoutNoCull directly.
     */
    public static BlockRenderType getEntityCutoutOutlined(ResourceLocation texture) {
        return getEntityCutoutNoCull(texture, true);
    }

    public static BlockRenderType getEntityCutoutNoCullZOffsetDefault(ResourceLocation texture) {
        return getEntityCutoutNoCullZOffset(texture, true);
    }

    public static BlockRenderType getItemEntityTranslucentCull(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) itemEntityTranslucentCullFactory.apply(texture);
    }

    public static BlockRenderType getEntityTranslucentCull(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) entityTranslucentCullFactory.apply(texture);
    }

    public static BlockRenderType getEntityTranslucentOutlined(ResourceLocation texture, boolean outline) {
        texture = prepareContext(texture);
        return (BlockRenderType) entityTranslucentFactory.apply(texture, outline);
    }

    /**
     * Fixes the outline flag to true. Callers needing false use getEntityTranslucentOutlined
     * directly.
     */
    public static BlockRenderType getEntityTranslucentDefault(ResourceLocation texture) {
        return getEntityTranslucentOutlined(texture, true);
    }

    public static BlockRenderType getEntitySmoothCutout(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) entitySmoothCutoutFactory.apply(texture);
    }

    public static BlockRenderType getBeaconBeam(ResourceLocation texture, boolean translucent) {
        texture = prepareContext(texture);
        return (BlockRenderType) beaconBeamFactory.apply(texture, translucent);
    }

    public static BlockRenderType getEntityDecal(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) entityDecalFactory.apply(texture);
    }

    public static BlockRenderType getEntityNoOutline(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) entityNoOutlineFactory.apply(texture);
    }

    public static BlockRenderType getEntityShadow(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) entityShadowFactory.apply(texture);
    }

    public static BlockRenderType getEntityAlpha(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) entityAlphaFactory.apply(texture);
    }

    public static BlockRenderType getEyes(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) eyesFactory.apply(texture);
    }

    public static BlockRenderType getEnergySwirl(ResourceLocation texture, float offsetU, float offsetV) {
        texture = prepareContext(texture);
        // This is not routed through a factory. Every call builds a new type and composite state,
        // so two calls with equal arguments return distinct objects.
        return createType("energy_swirl", ShapeTables.cornerStateSet, Attachment.NONE, 256, false, true, CompositeState.builder().setShader(energySwirlShader).setTexture(new TextureBlurSource(texture, false, false)).setOffsetTexturing(new OffsetTexturing(offsetU, offsetV)).setCull(DEFAULT_ZERO).setOverlay(touchingWater).setTransparency(BASE_COOLDOWN_TICKS).setLayering(Node).createCompositeState(false));
    }

    public static BlockRenderType getLines() {
        return LINES;
    }

    public static BlockRenderType lines() {
        return getLines();
    }

    public static BlockRenderType createEnergySwirl(ResourceLocation texture, float offsetU, float offsetV) {
        return getEnergySwirl(texture, offsetU, offsetV);
    }

    public static BlockRenderType forTexture(ResourceLocation texture) {
        return getEntityCutout(texture);
    }

    public static BlockRenderType getEntityCutoutNoCull(ResourceLocation location) {
        return getEntityCutoutNoCull(location, true);
    }

    public static BlockRenderType getCrumbling(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) crumblingFactory.apply(texture);
    }

    public static BlockRenderType getText(ResourceLocation texture) {
        // Unlike the other texture getters, the text getters never pass the location through
        // prepareContext, on either branch. In the stubbed environment the result comes from
        // ResourceStubs and the factory is never called.
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.wrapAsLang(texture);
        } else {
            return (BlockRenderType) textFactory.apply(texture);
        }
    }

    /**
     * As in getText, there is no prepareContext call, and the stubbed path skips the factory.
     */
    public static BlockRenderType getTextIntensity(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.wrapAsTexture(texture);
        } return (BlockRenderType) textIntensityFactory.apply(texture);
    }

    public static BlockRenderType getTextPolygonOffset(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.wrapAsSound(texture);
        } else {
            return (BlockRenderType) textPolygonOffsetFactory.apply(texture);
        }
    }

    public static BlockRenderType getTextIntensityPolygonOffset(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.wrapAsShader(texture);
        } else {
            return (BlockRenderType) textIntensityPolygonOffsetFactory.apply(texture);
        }
    }

    public static BlockRenderType getTextSeeThrough(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.wrapAsModel(texture);
        } else {
            return (BlockRenderType) textSeeThroughFactory.apply(texture);
        }
    }

    public static BlockRenderType getTextIntensitySeeThrough(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.wrapAsFont(texture);
        } else {
            return (BlockRenderType) textIntensitySeeThroughFactory.apply(texture);
        }
    }

    /**
     * This goes through OutlineRenderType.factory rather than a factory of this class, with
     * touchingWater as the second argument.
     */
    public static BlockRenderType getTextSeeThroughInstance(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) OutlineRenderType.factory.apply(texture, touchingWater);
    }

    public static BlockRenderType getLightning() {
        return LIGHTNING;
    }

    public static BlockRenderType getTripwire() {
        return TRIPWIRE;
    }

    public static BlockRenderType getEndPortal() {
        return END_PORTAL;
    }

    public static BlockRenderType getEndGateway() {
        return END_GATEWAY;
    }

    public Attachment getVertexFormat() {
        return this.vertexFormat;
    }

    public ElementFormat getDrawMode() {
        return this.drawMode;
    }

    public boolean needsSorting() {
        return this.sorted;
    }

    public static BlockRenderType getSolid() {
        return SOLID;
    }

    public static BlockRenderType getCutoutMipped() {
        return CUTOUT_MIPPED;
    }

    public static BlockRenderType getCutout() {
        return CUTOUT;
    }

    public static BlockRenderType getTranslucent() {
        return TRANSLUCENT;
    }

    public static BlockRenderType getTranslucentMovingBlock() {
        return TRANSLUCENT_MOVING_BLOCK;
    }

    public static BlockRenderType getTranslucentNoCrumbling() {
        return TRANSLUCENT_NO_CRUMBLING;
    }

    public Optional getOptionalSelf() {
        return this.optionalSelf;
    }

    // Lets the active compatibility layers substitute the texture location.
    public static ResourceLocation prepareContext(ResourceLocation location) {
        // Order matters because the second remap receives the output of the first. Swapping the
        // two blocks can give a different location when both are active. With neither active, the
        // input comes back unchanged, null included.
        if (ClientState.isTileAnimated()) {
            location = ShaderCompat.remapLocation(location);
        }

        if (CompatLayer.isEnabled()) {
            location = CompatLayer.remap(location);
        }

        return location;
    }

    public boolean isGlint() {
        // This is a reference comparison, so an equal but distinct location does not match. The
        // base getBufferType returns null, so for this class the result depends on a subclass
        // overriding it.
        if (this.getBufferType() == ItemRenderer.stuckSpeed) {
            return true;
        }
        return false;
    }

    public ResourceLocation getBufferType() {
        return null;
    }

    public boolean isEntitySolid() {
        // Matching is by name, so every type from entitySolidFactory counts, whatever its texture.
        // Any other type created under that name would match too.
        return this.getName().equals("entity_solid");
    }

    public boolean isOutlined() {
        return this.outlined;
    }

    public boolean isSorted() {
        return this.sorted;
    }

    public String getName() {
        return this.name;
    }

    public void enableState() {
        this.activate();
    }

    public void disableState() {
        this.deactivate();
    }

    public void prepare() {
        this.enableState();
    }

    public void cleanup() {
        this.disableState();
    }

    /** Whether block-breaking cracks are drawn over this type, the sorted flag of the constructor. */
    public boolean affectsCrumbling() {
        return this.sorted;
    }

    public static ResourceLocation remapLocation(ResourceLocation location) {
        return prepareContext(location);
    }

    /** Texture coordinates scaled, then scrolled with the clock, for the enchantment glint. */
    private static CallbackTask scrollingTexturing(String name, float scale) {
        return new CallbackTask(name, () -> {
            long time = Util.getMillis();
            Matrix4 matrix = Matrix4.createTranslation(-(time % 10000L) / 10000.0F, (time % 3000L) / 3000.0F, 0.0F);
            matrix.multiply(Matrix4.createScale(scale, scale, scale));
            RenderStateManager.setTextureMatrix(matrix);
        }, RenderStateManager::resetModelView);
    }
}
