package com.prisavo.client;

import com.google.common.collect.ImmutableList;

/**
 * The twelve pieces of render state of one render type, always in the same order (ActivationManager
 * keeps one slot per position), and how the type takes part in entity outlines. The texture comes
 * first and the cull state fifth; OutlineRenderType reads both.
 */
public final class CompositeState {
    public final ImmutableList<Callbacks> states;
    public final OutlineMode outlineProperty;
    public final TextureResource texture;
    public final CullToggle cull;
    private final ShaderRef shader;
    private final TransparencyState transparency;
    private final DepthTestState depthTest;
    private final LightmapOption lightmap;
    private final OverlayToggleAction overlay;
    private final LayeringState layering;
    private final OutputTargetState outputTarget;
    private final TexturingState texturing;
    private final WriteMaskState writeMask;
    private final LineWidthOption lineWidth;

    public CompositeState(TextureResource texture, ShaderRef shader, TransparencyState transparency, DepthTestState depthTest, CullToggle cull, LightmapOption lightmap, OverlayToggleAction overlay, LayeringState layering, OutputTargetState outputTarget, TexturingState texturing, WriteMaskState writeMask, LineWidthOption lineWidth, OutlineMode outlineProperty) {
        this.texture = texture;
        this.shader = shader;
        this.transparency = transparency;
        this.depthTest = depthTest;
        this.cull = cull;
        this.lightmap = lightmap;
        this.overlay = overlay;
        this.layering = layering;
        this.outputTarget = outputTarget;
        this.texturing = texturing;
        this.writeMask = writeMask;
        this.lineWidth = lineWidth;
        this.outlineProperty = outlineProperty;
        this.states = ImmutableList.of(texture, shader, transparency, depthTest, cull, lightmap, overlay, layering, outputTarget, texturing, writeMask, lineWidth);
    }

    public static CompositeStateBuilder builder() {
        return new CompositeStateBuilder();
    }

    /** A builder holding this state's pieces, to build a changed copy. */
    public CompositeStateBuilder toBuilder() {
        return builder().withTexture(this.texture).withShader(this.shader).withTransparency(this.transparency).withDepthTest(this.depthTest).withCull(this.cull).withLightmap(this.lightmap).withOverlay(this.overlay).withLayering(this.layering).withOutputTarget(this.outputTarget).withTexturing(this.texturing).withWriteMask(this.writeMask).withLineWidth(this.lineWidth);
    }

    @Override
    public String toString() {
        return "CompositeState[" + this.states + ", outlineProperty=" + this.outlineProperty + "]";
    }
}
