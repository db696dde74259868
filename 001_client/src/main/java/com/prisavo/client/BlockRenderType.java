/*
 * Defines the render types used to draw blocks, entities, text, enchantment glint, portals and
 * lines. Each constant or factory result combines a vertex format, a draw mode, a buffer size,
 * sorted and outlined flags, and a CompositeState built from the shared pieces declared at the
 * top: shader, texture, blending, depth test, culling, lightmap, overlay, layering, output target,
 * texturing and write mask. Per-texture types come from wrapped factories, reached through getters
 * that first pass the location through prepareContext. draw finishes a buffer that is still
 * building, switches this type's state on, uploads the buffer and switches the state off again.
 * Static fields initialise in textual order, so each piece must be declared before the types that
 * use it, and VALUES must come after the five block types it collects.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The name and the setup and clear runnables go to Callbacks through super. The name field,
 * activate, deactivate and mainTarget used below are all inherited rather than declared here.
 */
public abstract class BlockRenderType extends Callbacks {
    // The render-state pieces the render types are built from. Each shader piece selects the
    // shader program that the game renderer keeps under the render type's name.
    public static final ShaderRef DEFAULT_SHADER_REF = new ShaderRef();
    /**
     * Each lambda calls GameRenderer.shader only when invoked. The named program is therefore
     * looked up at use time rather than while this class initialises.
     */
    protected static final ShaderRef solidShader = new ShaderRef(() -> GameRenderer.shader("solid"));
    protected static final ShaderRef cutoutMippedShader = new ShaderRef(() -> GameRenderer.shader("cutout_mipped"));
    protected static final ShaderRef cutoutShader = new ShaderRef(() -> GameRenderer.shader("cutout"));
    protected static final ShaderRef translucentShader = new ShaderRef(() -> GameRenderer.shader("translucent"));
    protected static final ShaderRef translucentNoCrumblingShader = new ShaderRef(() -> GameRenderer.shader("translucent_no_crumbling"));
    protected static final ShaderRef translucentMovingBlockShader = new ShaderRef(() -> GameRenderer.shader("translucent_moving_block"));
    protected static final ShaderRef tripwireShader = new ShaderRef(() -> GameRenderer.shader("tripwire"));
    protected static final ShaderRef armorCutoutNoCullShader = new ShaderRef(() -> GameRenderer.shader("armor_cutout_no_cull"));
    protected static final ShaderRef entitySolidShader = new ShaderRef(() -> GameRenderer.shader("entity_solid"));
    protected static final ShaderRef entityCutoutShader = new ShaderRef(() -> GameRenderer.shader("entity_cutout"));
    protected static final ShaderRef entityCutoutNoCullShader = new ShaderRef(() -> GameRenderer.shader("entity_cutout_no_cull"));
    protected static final ShaderRef entityCutoutNoCullZOffsetShader = new ShaderRef(() -> GameRenderer.shader("entity_cutout_no_cull_z_offset"));
    protected static final ShaderRef itemEntityTranslucentCullShader = new ShaderRef(() -> GameRenderer.shader("item_entity_translucent_cull"));
    protected static final ShaderRef entityTranslucentCullShader = new ShaderRef(() -> GameRenderer.shader("entity_translucent_cull"));
    protected static final ShaderRef entityTranslucentShader = new ShaderRef(() -> GameRenderer.shader("entity_translucent"));
    protected static final ShaderRef entitySmoothCutoutShader = new ShaderRef(() -> GameRenderer.shader("entity_smooth_cutout"));
    /**
     * The only shader piece whose key, "beacon_beam", differs from its field's own wording. Only
     * beaconBeamFactory selects it.
     */
    protected static final ShaderRef beaconShader = new ShaderRef(() -> GameRenderer.shader("beacon_beam"));
    protected static final ShaderRef entityDecalShader = new ShaderRef(() -> GameRenderer.shader("entity_decal"));
    protected static final ShaderRef entityNoOutlineShader = new ShaderRef(() -> GameRenderer.shader("entity_no_outline"));
    protected static final ShaderRef entityShadowShader = new ShaderRef(() -> GameRenderer.shader("entity_shadow"));
    protected static final ShaderRef entityAlphaShader = new ShaderRef(() -> GameRenderer.shader("entity_alpha"));
    protected static final ShaderRef eyesShader = new ShaderRef(() -> GameRenderer.shader("eyes"));
    protected static final ShaderRef leashShader = new ShaderRef(() -> GameRenderer.shader("leash"));
    protected static final ShaderRef waterMaskShader = new ShaderRef(() -> GameRenderer.shader("water_mask"));
    protected static final ShaderRef armorGlintShader = new ShaderRef(() -> GameRenderer.shader("armor_glint"));
    protected static final ShaderRef armorEntityGlintShader = new ShaderRef(() -> GameRenderer.shader("armor_entity_glint"));
    protected static final ShaderRef glintTranslucentShader = new ShaderRef(() -> GameRenderer.shader("glint_translucent"));
    protected static final ShaderRef glintShader = new ShaderRef(() -> GameRenderer.shader("glint"));
    protected static final ShaderRef glintDirectShader = new ShaderRef(() -> GameRenderer.shader("glint_direct"));
    protected static final ShaderRef entityGlintShader = new ShaderRef(() -> GameRenderer.shader("entity_glint"));
    protected static final ShaderRef entityGlintDirectShader = new ShaderRef(() -> GameRenderer.shader("entity_glint_direct"));
    protected static final ShaderRef crumblingShader = new ShaderRef(() -> GameRenderer.shader("crumbling"));
    protected static final ShaderRef textShader = new ShaderRef(() -> GameRenderer.shader("text"));
    protected static final ShaderRef textIntensityShader = new ShaderRef(() -> GameRenderer.shader("text_intensity"));
    protected static final ShaderRef textSeeThroughShader = new ShaderRef(() -> GameRenderer.shader("text_see_through"));
    protected static final ShaderRef textIntensitySeeThroughShader = new ShaderRef(() -> GameRenderer.shader("text_intensity_see_through"));
    protected static final ShaderRef lightningShader = new ShaderRef(() -> GameRenderer.shader("lightning"));
    protected static final ShaderRef endPortalShader = new ShaderRef(() -> GameRenderer.shader("end_portal"));
    protected static final ShaderRef endGatewayShader = new ShaderRef(() -> GameRenderer.shader("end_gateway"));
    protected static final ShaderRef linesShader = new ShaderRef(() -> GameRenderer.shader("lines"));
    protected static final ShaderRef energySwirlShader = new ShaderRef(() -> GameRenderer.shader("energy_swirl"));
    protected static final ShaderRef outlineShader = new ShaderRef(() -> GameRenderer.shader("outline"));

    public static final TextureResource DEFAULT_TEXTURE_RESOURCE = new TextureResource();
    /**
     * A second no-argument TextureResource, separate from the default object. LEASH and WATER_MASK
     * bind it.
     */
    protected static final TextureResource blankTexture = new TextureResource();
    /** The block atlas, mipmapped, and without mipmaps for cutout blocks. */
    protected static final TextureResource mippedBlockTexture = new TextureBlurSource(MaterialTexture.BLOCKS, false, true);
    /**
     * The same block atlas as mippedBlockTexture, but with the last flag false. CUTOUT is the only
     * type that uses it.
     */
    protected static final TextureResource cutoutTexture = new TextureBlurSource(MaterialTexture.BLOCKS, false, false);

    /**
     * Setup turns blending off and clear does nothing, so blending stays off after a type with
     * this piece is cleared.
     */
    public static final TransparencyState DEFAULT_TRANSPARENCY = new TransparencyState("no_transparency", RenderStateManager::disableBlend, () -> {
    });
    /**
     * Colour is weighted by source alpha. For example, a source alpha of 0.25 gives 0.25 source
     * plus 0.75 destination, while the alpha channel adds the source at full weight. Clear
     * restores both the enable flag and the default blend function, so the next type starts from
     * the default.
     */
    protected static final TransparencyState translucentTransparency = new TransparencyState("translucent_transparency", () -> {
        RenderStateManager.enableBlend();
        RenderStateManager.blendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA, BlendFactor.ONE, BlendTarget.ONE_MINUS_SRC_ALPHA);
    }, () -> {
        // Disabling comes before the reset, and the setup lambda enables before setting the
        // function, so the two sides mirror each other.
        RenderStateManager.disableBlend();
        RenderStateManager.setDefaultBlend();
    });

    // 515 is GL_LEQUAL, 514 GL_EQUAL and 519 GL_ALWAYS.
    public static final DepthTestState DEFAULT_DEPTH_TEST_STATE = new DepthTestState("<=", 515);
    /**
     * Same label and value as the default but a separate object. Crumbling and the two
     * polygon-offset text types use it.
     */
    protected static final DepthTestState lessEqualDepthTest = new DepthTestState("<=", 515);
    /**
     * With the equal test, a fragment passes only at exactly the stored depth. Armor cutout,
     * z-offset cutout, shadow, the two armor glints, LINES and LINE_STRIP select it.
     */
    protected static final DepthTestState equalDepthTest = new DepthTestState("==", 514);
    protected static final DepthTestState alwaysDepthTest = new DepthTestState("always", 519);

    // Culling stays on for the types named "cull" and is switched off for the "no_cull" ones.
    public static final CullToggle DEFAULT_CULL_TOGGLE = new CullToggle(true);
    /**
     * These four hold the same true flag as separate objects, so any comparison of pieces by
     * reference tells them apart even though the flag matches.
     */
    protected static final CullToggle cullEnabled = new CullToggle(true);
    protected static final CullToggle glintCull = new CullToggle(true);
    protected static final CullToggle lightningCull = new CullToggle(true);
    protected static final CullToggle crumblingCull = new CullToggle(true);
    /**
     * Used by the entity solid and cutout families, by armor cutout, and by beacon beams requested
     * with translucent false.
     */
    protected static final CullToggle cullDisabled = new CullToggle(false);
    /**
     * A separate false object shared only by the eyes and energy swirl types.
     */
    protected static final CullToggle eyesAndSwirlCullDisabled = new CullToggle(false);

    /**
     * Only the decal, shadow, glint and see-through text types set a true lightmap option
     * explicitly.
     */
    public static final LightmapOption DEFAULT_LIGHTMAP_OPTION = new LightmapOption(false);
    protected static final LightmapOption lightmapEnabled = new LightmapOption(true);
    protected static final LightmapOption seeThroughLightmap = new LightmapOption(true);
    protected static final LightmapOption shadowLightmap = new LightmapOption(true);

    public static final OverlayToggleAction DEFAULT_OVERLAY_TOGGLE = new OverlayToggleAction(false);
    /**
     * overlayDisabled is picked only by the shadow factory. Most entity, glint, leash and line
     * types pick overlayEnabled.
     */
    protected static final OverlayToggleAction overlayEnabled = new OverlayToggleAction(true);
    protected static final OverlayToggleAction overlayDisabled = new OverlayToggleAction(false);

    /**
     * Both runnables are empty, so selecting this layering changes no GL state.
     */
    public static final LayeringState DEFAULT_LAYERING = new LayeringState("no_layering", () -> {
    }, () -> {
    });
    /** Pulls the drawing slightly towards the camera, so it wins over coplanar faces. */
    protected static final LayeringState polygonOffsetLayering = new LayeringState("polygon_offset_layering", () -> {
        // Sets factor -1 and units -10 before enabling. Clear zeros both values before disabling,
        // so a later enable that sets no values starts from zero offset.
        RenderStateManager.polygonOffset(-1.0F, -10.0F);
        RenderStateManager.enablePolygonOffset();
    }, () -> {
        RenderStateManager.polygonOffset(0.0F, 0.0F);
        RenderStateManager.disablePolygonOffset();
    });

    // Every output target is the one in Callbacks.
    public static final OutputTargetState DEFAULT_OUTPUT_TARGET = mainTarget;
    protected static final OutputTargetState sharedMainTarget = DEFAULT_OUTPUT_TARGET;
    protected static final OutputTargetState waterMaskTarget = DEFAULT_OUTPUT_TARGET;
    /**
     * sharedMainTarget, waterMaskTarget and outlineTarget are the same object as
     * DEFAULT_OUTPUT_TARGET, so choosing among them selects one target.
     */
    protected static final OutputTargetState outlineTarget = DEFAULT_OUTPUT_TARGET;

    /**
     * Empty setup and clear, so texture coordinates reach the shader unchanged unless a type picks
     * a scrolling or offset texturing.
     */
    public static final TexturingState DEFAULT_TEXTURING = new TexturingState("default_texturing", () -> {
    }, () -> {
    });
    /**
     * Item glint scales texture coordinates by 8. Entity glint below uses 0.16, fifty times
     * smaller, so its pattern is stretched fifty times wider.
     */
    protected static final TexturingState glintTexturing = scrollingTexturing("glint_texturing", 8.0F);
    protected static final TexturingState entityGlintTexturing = scrollingTexturing("entity_glint_texturing", 0.16F);

    public static final WriteMaskState DEFAULT_WRITE_MASK_STATE = new WriteMaskState(true, true);
    /**
     * colorDepthWriteMask and translucentWriteMask are the default object itself.
     */
    protected static final WriteMaskState colorDepthWriteMask = DEFAULT_WRITE_MASK_STATE;
    protected static final WriteMaskState translucentWriteMask = DEFAULT_WRITE_MASK_STATE;
    /**
     * The only mask whose second flag is false. It is picked by item translucent cull, moving
     * blocks, glint translucent, entity glint, LINES and LINE_STRIP.
     */
    protected static final WriteMaskState colorWriteMask = new WriteMaskState(true, false);

    /**
     * Width 1.0. LINES and LINE_STRIP each build their own option with an empty OptionalDouble
     * instead.
     */
    public static final LineWidthOption DEFAULT_LINE_WIDTH_OPTION = new LineWidthOption(OptionalDouble.of(1.0D));

    private static final int BYTES_PER_INT = 4;
    /**
     * 2097152 bytes is 2^21, 2 MiB. SOLID and TRANSLUCENT reserve it.
     */
    public static final int HUGE_BUFFER_SIZE = 2097152;
    private static final int LARGE_BUFFER_SIZE = 1048576;
    /**
     * 262144 bytes is 2^18, 256 KiB. The moving-block, no-crumbling and tripwire types use it.
     */
    public static final int MEDIUM_BUFFER_SIZE = 262144;
    /**
     * 131072 bytes is 2^17, 128 KiB, used by CUTOUT_MIPPED and CUTOUT.
     */
    public static final int SMALL_BUFFER_SIZE = 131072;
    /**
     * 256 bytes. Most entity, text and special types write this same value as the literal 256.
     */
    public static final int DEFAULT_BUFFER_SIZE = 256;
    private static Map byName;
    /**
     * SOLID, CUTOUT_MIPPED and CUTOUT are sorted but not outlined and pass true to
     * createCompositeState. They differ only in shader, texture and buffer size.
     */
    private static final BlockRenderType SOLID = createType("solid", ShapeTables.blockFormat, DrawMode.NONE, HUGE_BUFFER_SIZE, true, false, CompositeState.builder().setTransparency(translucentTransparency).setShader(BlockRenderType.solidShader).setTexture(BlockRenderType.mippedBlockTexture).createCompositeState(true));
    private static final BlockRenderType CUTOUT_MIPPED = createType("cutout_mipped", ShapeTables.blockFormat, DrawMode.NONE, SMALL_BUFFER_SIZE, true, false, CompositeState.builder().setTransparency(translucentTransparency).setShader(BlockRenderType.cutoutMippedShader).setTexture(BlockRenderType.mippedBlockTexture).createCompositeState(true));
    private static final BlockRenderType CUTOUT = createType("cutout", ShapeTables.blockFormat, DrawMode.NONE, SMALL_BUFFER_SIZE, true, false, CompositeState.builder().setTransparency(translucentTransparency).setShader(BlockRenderType.cutoutShader).setTexture(BlockRenderType.cutoutTexture).createCompositeState(true));
    /**
     * TRANSLUCENT is both sorted and outlined. TRANSLUCENT_MOVING_BLOCK and
     * TRANSLUCENT_NO_CRUMBLING below are outlined but not sorted.
     */
    private static final BlockRenderType TRANSLUCENT = createType("translucent", ShapeTables.blockFormat, DrawMode.NONE, HUGE_BUFFER_SIZE, true, true, createTranslucentState(translucentShader));
    private static final BlockRenderType TRANSLUCENT_MOVING_BLOCK = createType("translucent_moving_block", ShapeTables.blockFormat, DrawMode.NONE, MEDIUM_BUFFER_SIZE, false, true, createTranslucentMovingBlockState());
    private static final BlockRenderType TRANSLUCENT_NO_CRUMBLING = createType("translucent_no_crumbling", ShapeTables.blockFormat, DrawMode.NONE, MEDIUM_BUFFER_SIZE, false, true, createTranslucentState(translucentNoCrumblingShader));
    /**
     * Each run of the wrapped lambda builds a fresh TextureBlurSource and a new type from the
     * given location. The getters hand it the location after prepareContext, so the factory's
     * argument is the remapped location, not the caller's.
     */
    private static final Function armorCutoutNoCullFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        // Adds the equal depth test to the no-cull, overlay and polygon-offset pieces. Compare
        // entitySolidFactory, which sets no overlay or depth test.
        CompositeState state = CompositeState.builder().setShader(armorCutoutNoCullShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullDisabled).setOverlay(overlayEnabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).setDepthTest(equalDepthTest).createCompositeState(true);
        return createType("armor_cutout_no_cull", ShapeTables.entityFormat, DrawMode.NONE, 256, true, false, state);
    });
    private static final Function entitySolidFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(entitySolidShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullDisabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).createCompositeState(true);
        return createType("entity_solid", ShapeTables.entityFormat, DrawMode.NONE, 256, true, false, state);
    });
    private static final Function entityCutoutFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(entityCutoutShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullDisabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).createCompositeState(true);
        return createType("entity_cutout", ShapeTables.entityFormat, DrawMode.NONE, 256, true, false, state);
    });
    /**
     * Takes both texture and outline flag. The flag only reaches createCompositeState, so
     * getEntityCutoutNoCull(t, true) and (t, false) build types that differ only there.
     */
    private static final BiFunction entityCutoutNoCullFactory = Util.memoizeBi((BiFunction<ResourceLocation, Boolean, BlockRenderType>) (texture, outline) -> {
        CompositeState state = CompositeState.builder().setShader(entityCutoutNoCullShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullDisabled).setOverlay(overlayEnabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).createCompositeState(outline);
        return createType("entity_cutout_no_cull", ShapeTables.entityFormat, DrawMode.NONE, 256, true, false, state);
    });
    private static final BiFunction entityCutoutNoCullZOffsetFactory = Util.memoizeBi((BiFunction<ResourceLocation, Boolean, BlockRenderType>) (texture, outline) -> {
        // Identical to entityCutoutNoCullFactory except for its shader and the added equal depth
        // test.
        CompositeState state = CompositeState.builder().setShader(entityCutoutNoCullZOffsetShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullDisabled).setOverlay(overlayEnabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).setDepthTest(equalDepthTest).createCompositeState(outline);
        return createType("entity_cutout_no_cull_z_offset", ShapeTables.entityFormat, DrawMode.NONE, 256, true, false, state);
    });
    private static final Function itemEntityTranslucentCullFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        // Culling stays on and only colour is written. The output target is set explicitly to
        // Callbacks.mainTarget, and the type is both sorted and outlined.
        CompositeState state = CompositeState.builder().setShader(itemEntityTranslucentCullShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setWriteMask(colorWriteMask).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).setOutputTarget(Callbacks.mainTarget).createCompositeState(true);
        return createType("item_entity_translucent_cull", ShapeTables.entityFormat, DrawMode.NONE, 256, true, true, state);
    });
    private static final Function entityTranslucentCullFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(entityTranslucentCullShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).createCompositeState(true);
        return createType("entity_translucent_cull", ShapeTables.entityFormat, DrawMode.NONE, 256, true, true, state);
    });
    /**
     * Same pattern as the no-cull cutout factory, keyed on texture and outline flag, but with
     * culling on and a sorted, outlined result.
     */
    private static final BiFunction entityTranslucentFactory = Util.memoizeBi((BiFunction<ResourceLocation, Boolean, BlockRenderType>) (texture, outline) -> {
        CompositeState state = CompositeState.builder().setShader(BlockRenderType.entityTranslucentShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setOverlay(overlayEnabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).createCompositeState(outline);
        return createType("entity_translucent", ShapeTables.entityFormat, DrawMode.NONE, 256, true, true, state);
    });
    /**
     * Sets no cull or layering piece and goes through createTypeNoSort, so the type is neither
     * sorted nor outlined.
     */
    private static final Function entitySmoothCutoutFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(entitySmoothCutoutShader).setTexture(new TextureBlurSource(texture, false, false)).setOverlay(overlayEnabled).setTransparency(translucentTransparency).createCompositeState(true);
        return createTypeNoSort("entity_smooth_cutout", ShapeTables.entityFormat, DrawMode.NONE, 256, state);
    });
    /**
     * The translucent flag picks cullEnabled or cullDisabled and picks between two output target
     * names. Both names refer to mainTarget, so getBeaconBeam(t, true) and (t, false) differ only
     * in the cull piece.
     */
    private static final BiFunction beaconBeamFactory = Util.memoizeBi((BiFunction<ResourceLocation, Boolean, BlockRenderType>) (texture, translucent) -> {
        CompositeState state = CompositeState.builder().setShader(beaconShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(translucent ? cullEnabled : cullDisabled).setOutputTarget(translucent ? sharedMainTarget : Callbacks.mainTarget).createCompositeState(false);
        return createType("beacon_beam", ShapeTables.blockFormat, DrawMode.NONE, 256, false, true, state);
    });
    /**
     * Decals enable the lightmap and overlay with polygon offset, pass false to
     * createCompositeState, and are neither sorted nor outlined.
     */
    private static final Function entityDecalFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(entityDecalShader).setTexture(new TextureBlurSource(texture, false, false)).setLightmap(lightmapEnabled).setOverlay(overlayEnabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).createCompositeState(false);
        return createTypeNoSort("entity_decal", ShapeTables.entityFormat, DrawMode.NONE, 256, state);
    });
    private static final Function entityNoOutlineFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(entityNoOutlineShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setOverlay(overlayEnabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).setOutputTarget(sharedMainTarget).createCompositeState(false);
        return createType("entity_no_outline", ShapeTables.entityFormat, DrawMode.NONE, 256, false, true, state);
    });
    /**
     * The only type with overlayDisabled. It also adds shadowLightmap and the equal depth test,
     * and is neither sorted nor outlined.
     */
    private static final Function entityShadowFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(entityShadowShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setOverlay(overlayDisabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).setOutputTarget(sharedMainTarget).setLightmap(shadowLightmap).setDepthTest(equalDepthTest).createCompositeState(false);
        return createType("entity_shadow", ShapeTables.entityFormat, DrawMode.NONE, 256, false, false, state);
    });
    /**
     * Sets only shader, texture and overlay, and passes true to createCompositeState.
     */
    private static final Function entityAlphaFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> {
        CompositeState state = CompositeState.builder().setShader(entityAlphaShader).setTexture(new TextureBlurSource(texture, false, false)).setOverlay(overlayEnabled).createCompositeState(true);
        return createTypeNoSort("entity_alpha", ShapeTables.entityFormat, DrawMode.NONE, 256, state);
    });
    /**
     * No transparency piece is set, and culling uses the eyes-and-swirl toggle. The type is
     * outlined but not sorted.
     */
    private static final Function eyesFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("eyes", ShapeTables.entityFormat, DrawMode.NONE, 256, false, true, CompositeState.builder().setShader(eyesShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(eyesAndSwirlCullDisabled).setOutputTarget(sharedMainTarget).createCompositeState(false)));
    /**
     * LEASH is the only type here using DrawMode.BUFFER. It draws position, colour and light
     * vertices with the blank texture.
     */
    private static final BlockRenderType LEASH = createTypeNoSort("leash", ShapeTables.positionColorLightFormat, DrawMode.BUFFER, 256, CompositeState.builder().setShader(leashShader).setTexture(blankTexture).setOverlay(overlayEnabled).setTransparency(translucentTransparency).createCompositeState(false));
    /**
     * Position-only vertices with the blank texture, drawn to waterMaskTarget, which is the same
     * object as the main target.
     */
    private static final BlockRenderType WATER_MASK = createTypeNoSort("water_mask", ShapeTables.positionFormat, DrawMode.NONE, 256, CompositeState.builder().setShader(waterMaskShader).setTexture(blankTexture).setOutputTarget(waterMaskTarget).createCompositeState(false));
    /**
     * Every glint constant binds ItemRenderer.glintTexture as its texture, the same reference isGlint
     * compares against. The variants differ in shader, offset texturing, depth test and write
     * mask.
     */
    private static final BlockRenderType ARMOR_GLINT = createTypeNoSort("armor_glint", ShapeTables.positionTexFormat, DrawMode.NONE, 256, CompositeState.builder().setShader(armorGlintShader).setTexture(new TextureBlurSource(ItemRenderer.glintTexture, true, false)).setOutputTarget(sharedMainTarget).setOverlay(overlayEnabled).setLightmap(lightmapEnabled).setCull(glintCull).setTexturing(glintTexturing).setDepthTest(equalDepthTest).createCompositeState(false));
    /**
     * Matches ARMOR_GLINT except for its shader and the entity glint texturing with scale 0.16
     * instead of 8.
     */
    private static final BlockRenderType ARMOR_ENTITY_GLINT = createTypeNoSort("armor_entity_glint", ShapeTables.positionTexFormat, DrawMode.NONE, 256, CompositeState.builder().setShader(armorEntityGlintShader).setTexture(new TextureBlurSource(ItemRenderer.glintTexture, true, false)).setOutputTarget(sharedMainTarget).setOverlay(overlayEnabled).setLightmap(lightmapEnabled).setCull(glintCull).setTexturing(entityGlintTexturing).setDepthTest(equalDepthTest).createCompositeState(false));
    /**
     * Sets no depth test and uses the colour-only write mask, unlike the two armor glints.
     */
    private static final BlockRenderType GLINT_TRANSLUCENT = createTypeNoSort("glint_translucent", ShapeTables.positionTexFormat, DrawMode.NONE, 256, CompositeState.builder().setShader(glintTranslucentShader).setTexture(new TextureBlurSource(ItemRenderer.glintTexture, true, false)).setOutputTarget(sharedMainTarget).setOverlay(overlayEnabled).setLightmap(lightmapEnabled).setCull(glintCull).setTexturing(glintTexturing).setWriteMask(colorWriteMask).createCompositeState(false));
    /**
     * GLINT and GLINT_DIRECT below share every piece except name and shader.
     */
    private static final BlockRenderType GLINT = createTypeNoSort("glint", ShapeTables.positionTexFormat, DrawMode.NONE, 256, CompositeState.builder().setShader(glintShader).setTexture(new TextureBlurSource(ItemRenderer.glintTexture, true, false)).setOutputTarget(sharedMainTarget).setOverlay(overlayEnabled).setLightmap(lightmapEnabled).setCull(glintCull).setTexturing(glintTexturing).createCompositeState(false));
    private static final BlockRenderType GLINT_DIRECT = createTypeNoSort("glint_direct", ShapeTables.positionTexFormat, DrawMode.NONE, 256, CompositeState.builder().setShader(glintDirectShader).setTexture(new TextureBlurSource(ItemRenderer.glintTexture, true, false)).setOutputTarget(sharedMainTarget).setOverlay(overlayEnabled).setLightmap(lightmapEnabled).setCull(glintCull).setTexturing(glintTexturing).createCompositeState(false));
    /**
     * ENTITY_GLINT writes colour only. ENTITY_GLINT_DIRECT below is the same without the
     * write-mask piece.
     */
    private static final BlockRenderType ENTITY_GLINT = createTypeNoSort("entity_glint", ShapeTables.positionTexFormat, DrawMode.NONE, 256, CompositeState.builder().setShader(entityGlintShader).setTexture(new TextureBlurSource(ItemRenderer.glintTexture, true, false)).setOutputTarget(sharedMainTarget).setOverlay(overlayEnabled).setLightmap(lightmapEnabled).setCull(glintCull).setWriteMask(colorWriteMask).setTexturing(entityGlintTexturing).createCompositeState(false));
    private static final BlockRenderType ENTITY_GLINT_DIRECT = createTypeNoSort("entity_glint_direct", ShapeTables.positionTexFormat, DrawMode.NONE, 256, CompositeState.builder().setShader(entityGlintDirectShader).setTexture(new TextureBlurSource(ItemRenderer.glintTexture, true, false)).setOutputTarget(sharedMainTarget).setOverlay(overlayEnabled).setLightmap(lightmapEnabled).setCull(glintCull).setTexturing(entityGlintTexturing).createCompositeState(false));
    /**
     * Block-format vertices with the less-or-equal depth test and its own cull toggle. The type is
     * outlined but not sorted.
     */
    private static final Function crumblingFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("crumbling", ShapeTables.blockFormat, DrawMode.NONE, 256, false, true, CompositeState.builder().setShader(crumblingShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(crumblingCull).setOutputTarget(sharedMainTarget).setDepthTest(lessEqualDepthTest).createCompositeState(false)));
    /**
     * The text types use position, colour, texture and light vertices. Although built through
     * createType, they pass false for both sorted and outlined.
     */
    private static final Function textFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text", ShapeTables.positionColorTexLightFormat, DrawMode.NONE, 256, false, false, CompositeState.builder().setShader(textShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setTransparency(translucentTransparency).createCompositeState(false)));
    private static final Function textIntensityFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text_intensity", ShapeTables.positionColorTexLightFormat, DrawMode.NONE, 256, false, false, CompositeState.builder().setShader(textIntensityShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setTransparency(translucentTransparency).createCompositeState(false)));
    /**
     * Reuses textShader, adding the less-or-equal depth test and polygon-offset layering. The
     * intensity variant below does the same with textIntensityShader.
     */
    private static final Function textPolygonOffsetFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text_polygon_offset", ShapeTables.positionColorTexLightFormat, DrawMode.NONE, 256, false, false, CompositeState.builder().setShader(textShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setTransparency(translucentTransparency).setDepthTest(lessEqualDepthTest).setLayering(polygonOffsetLayering).createCompositeState(false)));
    private static final Function textIntensityPolygonOffsetFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text_intensity_polygon_offset", ShapeTables.positionColorTexLightFormat, DrawMode.NONE, 256, false, false, CompositeState.builder().setShader(textIntensityShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setTransparency(translucentTransparency).setDepthTest(lessEqualDepthTest).setLayering(polygonOffsetLayering).createCompositeState(false)));
    /**
     * The see-through variants add seeThroughLightmap and the shared main target to the plain text
     * pieces.
     */
    private static final Function textSeeThroughFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text_see_through", ShapeTables.positionColorTexLightFormat, DrawMode.NONE, 256, false, false, CompositeState.builder().setShader(textSeeThroughShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setTransparency(translucentTransparency).setLightmap(seeThroughLightmap).setOutputTarget(sharedMainTarget).createCompositeState(false)));
    private static final Function textIntensitySeeThroughFactory = Util.memoize((Function<ResourceLocation, BlockRenderType>) texture -> createType("text_intensity_see_through", ShapeTables.positionColorTexLightFormat, DrawMode.NONE, 256, false, false, CompositeState.builder().setShader(textIntensitySeeThroughShader).setTexture(new TextureBlurSource(texture, false, false)).setCull(cullEnabled).setTransparency(translucentTransparency).setLightmap(seeThroughLightmap).setOutputTarget(sharedMainTarget).createCompositeState(false)));
    /**
     * No texture piece. Its write mask is the default object through the colorDepthWriteMask
     * alias.
     */
    private static final BlockRenderType LIGHTNING = createType("lightning", ShapeTables.positionColorFormat, DrawMode.NONE, 256, false, true, CompositeState.builder().setShader(lightningShader).setOutputTarget(mainTarget).setCull(lightningCull).setWriteMask(colorDepthWriteMask).createCompositeState(false));
    /**
     * Its state, from createTripwireState, differs from TRANSLUCENT's only in shader, because both
     * write masks are the default object.
     */
    private static final BlockRenderType TRIPWIRE = createType("tripwire", ShapeTables.blockFormat, DrawMode.NONE, MEDIUM_BUFFER_SIZE, true, true, createTripwireState());
    /**
     * Binds two textures in the order sky, then portal. END_GATEWAY below repeats this with a
     * different shader and name.
     */
    private static final BlockRenderType END_PORTAL = createType("end_portal", ShapeTables.positionFormat, DrawMode.NONE, 256, false, false, CompositeState.builder().setShader(endPortalShader).setTexture(MultiTextureSource.builder().addTexture(EndPortalRenderer.SKY_TEXTURE, false, false).addTexture(EndPortalRenderer.PORTAL_TEXTURE, false, false).build()).createCompositeState(false));
    private static final BlockRenderType END_GATEWAY = createType("end_gateway", ShapeTables.positionFormat, DrawMode.NONE, 256, false, false, CompositeState.builder().setShader(endGatewayShader).setTexture(MultiTextureSource.builder().addTexture(EndPortalRenderer.SKY_TEXTURE, false, false).addTexture(EndPortalRenderer.PORTAL_TEXTURE, false, false).build()).createCompositeState(false));
    /**
     * Typed as OutlineRenderType, the return type of createTypeNoSort. countStatePieces reads this
     * type's state.
     */
    public static final OutlineRenderType LINES = createTypeNoSort("lines", ShapeTables.positionColorNormalFormat, DrawMode.POSITION_NORMAL, DEFAULT_BUFFER_SIZE, CompositeState.builder().setShader(linesShader).setLineWidth(new LineWidthOption(OptionalDouble.empty())).setDepthTest(equalDepthTest).setCull(cullEnabled).setWriteMask(colorWriteMask).setOutputTarget(mainTarget).setOverlay(overlayEnabled).createCompositeState(false));
    /**
     * Differs from LINES only in name and DrawMode.OVERLAY.
     */
    public static final OutlineRenderType LINE_STRIP = createTypeNoSort("line_strip", ShapeTables.positionColorNormalFormat, DrawMode.OVERLAY, DEFAULT_BUFFER_SIZE, CompositeState.builder().setShader(linesShader).setLineWidth(new LineWidthOption(OptionalDouble.empty())).setDepthTest(equalDepthTest).setCull(cullEnabled).setWriteMask(colorWriteMask).setOutputTarget(mainTarget).setOverlay(overlayEnabled).createCompositeState(false));
    /**
     * Must stay below the five block constants. buildAllTypes reads them through getters, and a
     * field not yet initialised would still be null here.
     */
    public static final BlockRenderType[] VALUES = buildValues();
    /**
     * Stays -1 for every type not in VALUES. Only buildValues assigns it.
     */
    private int ordinal = -1;
    private final DrawMode drawMode;
    private final ElementFormat vertexFormat;
    private final int bufferSize;
    private final boolean sorted;
    private final boolean outlined;
    /**
     * Built once in the constructor, so getOptionalSelf returns the same Optional on each call.
     */
    private final Optional optionalSelf;

    /**
     * The base answer is empty, and isOutlineType below is false.
     */
    public Optional getOutlineState() {
        return Optional.empty();
    }

    public boolean isOutlineType() {
        return false;
    }

    /**
     * Draws only when the builder reports it is still building. The coordinates matter only for
     * outlined types.
     */
    public void draw(VertexBuilder bufferBuilder, int xx, int yy, int zz) {
        if (bufferBuilder.isBuilding()) {
            // For outlined types the builder origin is moved to the given coordinates before the
            // primitive is finished.
            if (this.outlined) {
                bufferBuilder.setOrigin(xx, yy, zz);
            }

            // Marks the builder's touched-blocks set visible when the builder has one. A null set
            // is skipped.
            if (bufferBuilder.touchedBlocks != null) {
                CullingState.markAllVisible(bufferBuilder.touchedBlocks);
            }

            // The primitive is finished before the state is switched on and before the upload, so
            // the upload sees the completed buffer.
            bufferBuilder.finishPrimitive();
            this.enableState();
            // When the ClientState loader check is true, the upload is wrapped: the feature toggle
            // off, a debug label pushed and the pre event fired.
            if (ClientState.isOptiFineLoaded()) {
                FeatureToggle.setEnabled(false);
                DebugLabels.pushLabel();
                EventDispatch.firePre(this, bufferBuilder);
            }

            // The upload runs between enableState and disableState, so this type's pieces are
            // active for the whole draw.
            BufferUploader.uploadOnRenderThread(bufferBuilder);
            // Undone in reverse order: post event, label pop, toggle back on. The wrapping must
            // stay symmetric with the block above.
            if (ClientState.isOptiFineLoaded()) {
                EventDispatch.firePost(this, bufferBuilder);
                DebugLabels.popLabel();
                FeatureToggle.setEnabled(true);
            }

            this.disableState();
        }
    }

    /**
     * Returns the size of the state collection inside LINES' composite state.
     */
    public static int countStatePieces() {
        return LINES.state.states.size();
    }

    /**
     * Name and runnables go to Callbacks. The flags, format, mode and size are fixed for the
     * type's lifetime.
     */
    public BlockRenderType(String name, ElementFormat vertexFormat, DrawMode drawMode, int bufferSize, boolean sorted, boolean outlined, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.vertexFormat = vertexFormat;
        this.drawMode = drawMode;
        this.bufferSize = bufferSize;
        this.sorted = sorted;
        this.outlined = outlined;
        this.optionalSelf = Optional.of(this);
    }

    /**
     * Shared by TRANSLUCENT and TRANSLUCENT_NO_CRUMBLING, with only the shader piece changing
     * between them.
     */
    private static CompositeState createTranslucentState(ShaderRef shaderStateShard) {
        return CompositeState.builder().setTransparency(translucentTransparency).setShader(shaderStateShard).setTexture(BlockRenderType.mippedBlockTexture).setCull(cullEnabled).setWriteMask(translucentWriteMask).createCompositeState(true);
    }

    /**
     * Differs from createTranslucentState only in its shader and the colour-only write mask.
     */
    private static CompositeState createTranslucentMovingBlockState() {
        return CompositeState.builder().setTransparency(translucentTransparency).setShader(translucentMovingBlockShader).setTexture(BlockRenderType.mippedBlockTexture).setCull(cullEnabled).setWriteMask(colorWriteMask).createCompositeState(true);
    }

    private static CompositeState createTripwireState() {
        return CompositeState.builder().setTransparency(translucentTransparency).setShader(BlockRenderType.tripwireShader).setTexture(BlockRenderType.mippedBlockTexture).setCull(cullEnabled).setWriteMask(colorDepthWriteMask).createCompositeState(true);
    }

    @Override
    public String toString() {
        return this.name;
    }

    // Stores each type's position in the returned array as its index.
    private static BlockRenderType[] buildValues() {
        // The order of buildAllTypes' list becomes the index order.
        BlockRenderType[] blockRenderTypes = (BlockRenderType[])buildAllTypes().toArray(new BlockRenderType[0]);
        int i = 0;

        // For the current list, solid gets 0, cutout_mipped 1, cutout 2, translucent 3 and
        // tripwire 4.
        for(int count = blockRenderTypes.length; i < count; ++i) {
            blockRenderTypes[i].ordinal = i;
        }
        return blockRenderTypes;
    }

    public static BlockRenderType getLineStrip() {
        return LINE_STRIP;
    }

    /**
     * Returns -1 for any type not in VALUES, for example every entity or text type.
     */
    public int getIndex() {
        return this.ordinal;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    /**
     * ImmutableList.of rejects null elements, so calling this before the five fields are
     * initialised throws. Each call returns a new list of the same five objects.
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
     * Each call constructs a new OutlineRenderType. Only the factory-wrapped callers and the
     * constants reuse results.
     */
    public static OutlineRenderType createType(String name, ElementFormat format, DrawMode attachment, int bufferSize, boolean sorted, boolean outlined, CompositeState state) {
        return new OutlineRenderType(name, format, attachment, bufferSize, sorted, outlined, state);
    }

    /**
     * Fixes both the sorted and the outlined flag to false.
     */
    public static OutlineRenderType createTypeNoSort(String name, ElementFormat format, DrawMode attachment, int bufferSize, CompositeState state) {
        return createType(name, format, attachment, bufferSize, false, false, state);
    }

    /**
     * Remaps first, then applies the factory to the remapped location. The other per-texture
     * getters below follow the same two steps.
     */
    public static BlockRenderType getArmorCutoutNoCull(ResourceLocation texture) {
        texture = prepareContext(texture);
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
     * Same result as getEntityCutoutNoCull(texture) further down. Both pass outline true.
     */
    public static BlockRenderType getEntityCutoutOutlined(ResourceLocation texture) {
        return getEntityCutoutNoCull(texture, true);
    }

    /**
     * Passes outline true to the z-offset variant.
     */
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
     * Passes outline true to the translucent factory.
     */
    public static BlockRenderType getEntityTranslucentDefault(ResourceLocation texture) {
        return getEntityTranslucentOutlined(texture, true);
    }

    public static BlockRenderType getEntitySmoothCutout(ResourceLocation texture) {
        texture = prepareContext(texture);
        return (BlockRenderType) entitySmoothCutoutFactory.apply(texture);
    }

    /**
     * See beaconBeamFactory: the flag changes only the cull piece.
     */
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

    /**
     * Builds a new type on every call without a factory, with a new OffsetTexturing from the two
     * offsets, so equal arguments still give distinct objects.
     */
    public static BlockRenderType getEnergySwirl(ResourceLocation texture, float offsetU, float offsetV) {
        texture = prepareContext(texture);
        return createType("energy_swirl", ShapeTables.entityFormat, DrawMode.NONE, 256, false, true, CompositeState.builder().setShader(energySwirlShader).setTexture(new TextureBlurSource(texture, false, false)).setTexturing(new OffsetTexturing(offsetU, offsetV)).setCull(eyesAndSwirlCullDisabled).setOverlay(overlayEnabled).setTransparency(translucentTransparency).setLayering(polygonOffsetLayering).createCompositeState(false));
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

    /**
     * Delegates to getEntityCutout, so the location is remapped there.
     */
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

    /**
     * Unlike the entity getters, the text getters skip prepareContext. In a stubbed environment
     * they return ResourceStubs' type instead of using the factory.
     */
    public static BlockRenderType getText(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.getText(texture);
        } else {
            return (BlockRenderType) textFactory.apply(texture);
        }
    }

    /**
     * Same branch as getText. Here the factory call follows the if without an else.
     */
    public static BlockRenderType getTextIntensity(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.getTextIntensity(texture);
        } return (BlockRenderType) textIntensityFactory.apply(texture);
    }

    public static BlockRenderType getTextPolygonOffset(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.getTextPolygonOffset(texture);
        } else {
            return (BlockRenderType) textPolygonOffsetFactory.apply(texture);
        }
    }

    public static BlockRenderType getTextIntensityPolygonOffset(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.getTextIntensityPolygonOffset(texture);
        } else {
            return (BlockRenderType) textIntensityPolygonOffsetFactory.apply(texture);
        }
    }

    public static BlockRenderType getTextSeeThrough(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.getTextSeeThrough(texture);
        } else {
            return (BlockRenderType) textSeeThroughFactory.apply(texture);
        }
    }

    public static BlockRenderType getTextIntensitySeeThrough(ResourceLocation texture) {
        if (ClientEnv.environment.isStubbed()) {
            return ResourceStubs.getTextIntensitySeeThrough(texture);
        } else {
            return (BlockRenderType) textIntensitySeeThroughFactory.apply(texture);
        }
    }

    /**
     * This goes through OutlineRenderType.factory rather than a factory of this class, with
     * overlayEnabled as the second argument.
     */
    public static BlockRenderType getOutline(ResourceLocation texture) {
        // Remaps the location, then passes it with overlayEnabled to OutlineRenderType.factory.
        texture = prepareContext(texture);
        return (BlockRenderType) OutlineRenderType.factory.apply(texture, overlayEnabled);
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

    public DrawMode getDrawMode() {
        return this.drawMode;
    }

    public ElementFormat getVertexFormat() {
        return this.vertexFormat;
    }

    /**
     * needsSorting, isSorted and affectsCrumbling all return the same sorted flag.
     */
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
        // The shader-compat remap runs first, and the compat layer then sees its output. When both
        // checks are false the location is returned unchanged.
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
        // base getTextureLocation returns null, so for this class the result depends on a subclass
        // overriding it.
        if (this.getTextureLocation() == ItemRenderer.glintTexture) {
            return true;
        }
        return false;
    }

    /**
     * The base returns null, which isGlint compares by reference.
     */
    public ResourceLocation getTextureLocation() {
        return null;
    }

    /**
     * Compares by name, so every type from entitySolidFactory matches regardless of texture.
     */
    public boolean isEntitySolid() {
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

    /**
     * enableState and prepare both end in the inherited activate. disableState and cleanup both
     * end in deactivate.
     */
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

    /**
     * Same as prepareContext.
     */
    public static ResourceLocation remapLocation(ResourceLocation location) {
        return prepareContext(location);
    }

    /** Texture coordinates scaled, then scrolled with the clock, for the enchantment glint. */
    private static TexturingState scrollingTexturing(String name, float scale) {
        // Each setup reads the clock, so the texture matrix changes from frame to frame. Clear
        // resets the matrix for the next type.
        return new TexturingState(name, () -> {
            long time = Util.getMillis();
            // U wraps every 10 s and V every 3 s. For time 12345 ms, U is -(2345)/10000 = -0.2345
            // and V is 345/3000 = 0.115.
            Matrix4 matrix = Matrix4.createTranslation(-(time % 10000L) / 10000.0F, (time % 3000L) / 3000.0F, 0.0F);
            // The scale argument sets all three axes equally, and the result is stored as the
            // texture matrix.
            matrix.multiply(Matrix4.createScale(scale, scale, scale));
            RenderStateManager.setTextureMatrix(matrix);
        }, RenderStateManager::resetTextureMatrix);
    }
}
