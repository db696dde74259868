package com.prisavo.client;

/**
 * Every field starts from a BlockRenderType default, so build only sees an unset field if a setter was
 * given null.
 */
public final class CompositeStateBuilder
{
    private CullToggle cull;
    private TransparencyState transparency;
    private OutputTargetState outputTarget;
    private OverlayToggleAction overlay;
    private TextureResource texture;
    private ShaderRef shader;
    private LineWidthOption lineWidth;
    private LightmapOption lightmap;
    private LayeringState layering;
    private TexturingState texturing;
    private WriteMaskState writeMask;
    private DepthTestState depthTest;
    
    public CompositeStateBuilder() {
        texture = BlockRenderType.DEFAULT_TEXTURE_RESOURCE;
        shader = BlockRenderType.DEFAULT_SHADER_REF;
        transparency = BlockRenderType.DEFAULT_TRANSPARENCY;
        depthTest = BlockRenderType.DEFAULT_DEPTH_TEST_STATE;
        cull = BlockRenderType.DEFAULT_CULL_TOGGLE;
        lightmap = BlockRenderType.DEFAULT_LIGHTMAP_OPTION;
        overlay = BlockRenderType.DEFAULT_OVERLAY_TOGGLE;
        layering = BlockRenderType.DEFAULT_LAYERING;
        outputTarget = BlockRenderType.DEFAULT_OUTPUT_TARGET;
        texturing = BlockRenderType.DEFAULT_TEXTURING;
        writeMask = BlockRenderType.DEFAULT_WRITE_MASK_STATE;
        lineWidth = BlockRenderType.DEFAULT_LINE_WIDTH_OPTION;
    }
    
    /**
     * Setters neither copy nor check their argument and return this for chaining.
     */
    public CompositeStateBuilder withCull(final CullToggle valueIn) {
        cull = valueIn;
        return this;
    }
    
    public CompositeStateBuilder withLineWidth(final LineWidthOption valueIn) {
        lineWidth = valueIn;
        return this;
    }
    
    public CompositeStateBuilder withOverlay(final OverlayToggleAction valueIn) {
        overlay = valueIn;
        return this;
    }
    
    public CompositeStateBuilder withOutputTarget(final OutputTargetState valueIn) {
        outputTarget = valueIn;
        return this;
    }
    
    /**
     * Ends the chain: builds with AFFECTS_OUTLINE when true and NONE otherwise.
     */
    public CompositeState buildWithOutline(final boolean outlined) {
        return this.build(outlined ? OutlineMode.AFFECTS_OUTLINE : OutlineMode.NONE);
    }
    
    public CompositeStateBuilder withDepthTest(final DepthTestState valueIn) {
        depthTest = valueIn;
        return this;
    }
    
    public CompositeStateBuilder withTransparency(final TransparencyState valueIn) {
        transparency = valueIn;
        return this;
    }
    
    public CompositeStateBuilder withTexturing(final TexturingState valueIn) {
        texturing = valueIn;
        return this;
    }
    
    public CompositeStateBuilder withTexture(final TextureResource valueIn) {
        texture = valueIn;
        return this;
    }
    
    public CompositeStateBuilder withShader(final ShaderRef valueIn) {
        shader = valueIn;
        return this;
    }
    
    public CompositeStateBuilder withLightmap(final LightmapOption valueIn) {
        lightmap = valueIn;
        return this;
    }
    
    /**
     * The argument order must match the CompositeState constructor. The builder can be reused, and
     * each build takes the current field values.
     */
    public CompositeState build(final OutlineMode outliner) {
        return new CompositeState(texture, shader, transparency, depthTest, cull, lightmap, overlay, layering, outputTarget, texturing, writeMask, lineWidth, outliner);
    }
    
    public CompositeStateBuilder withLayering(final LayeringState valueIn) {
        layering = valueIn;
        return this;
    }
    
    public CompositeStateBuilder withWriteMask(final WriteMaskState valueIn) {
        writeMask = valueIn;
        return this;
    }

    // The names BlockRenderType builds its states with.

    public CompositeStateBuilder setTexture(final TextureResource valueIn) {
        return this.withTexture(valueIn);
    }

    public CompositeStateBuilder setShader(final ShaderRef valueIn) {
        return this.withShader(valueIn);
    }

    public CompositeStateBuilder setTransparency(final TransparencyState valueIn) {
        return this.withTransparency(valueIn);
    }

    public CompositeStateBuilder setDepthTest(final DepthTestState valueIn) {
        return this.withDepthTest(valueIn);
    }

    public CompositeStateBuilder setCull(final CullToggle valueIn) {
        return this.withCull(valueIn);
    }

    public CompositeStateBuilder setLightmap(final LightmapOption valueIn) {
        return this.withLightmap(valueIn);
    }

    public CompositeStateBuilder setOverlay(final OverlayToggleAction valueIn) {
        return this.withOverlay(valueIn);
    }

    public CompositeStateBuilder setLayering(final LayeringState valueIn) {
        return this.withLayering(valueIn);
    }

    public CompositeStateBuilder setOutputTarget(final OutputTargetState valueIn) {
        return this.withOutputTarget(valueIn);
    }

    public CompositeStateBuilder setTexturing(final TexturingState valueIn) {
        return this.withTexturing(valueIn);
    }

    public CompositeStateBuilder setWriteMask(final WriteMaskState valueIn) {
        return this.withWriteMask(valueIn);
    }

    public CompositeStateBuilder setLineWidth(final LineWidthOption valueIn) {
        return this.withLineWidth(valueIn);
    }

    public CompositeState createCompositeState(final boolean outlined) {
        return this.buildWithOutline(outlined);
    }
}
