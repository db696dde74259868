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
    public final TextureResource firstState;
    public final CullToggle secondState;
    private final ShaderRef shader;
    private final ActionPair transparency;
    private final DepthTestState depthTest;
    private final LightmapOption lightmap;
    private final OverlayToggleAction overlay;
    private final ActionButton layering;
    private final DualActionButton outputTarget;
    private final CallbackTask texturing;
    private final WriteMaskState writeMask;
    private final LineWidthOption lineWidth;

    public CompositeState(TextureResource texture, ShaderRef shader, ActionPair transparency, DepthTestState depthTest, CullToggle cull, LightmapOption lightmap, OverlayToggleAction overlay, ActionButton layering, DualActionButton outputTarget, CallbackTask texturing, WriteMaskState writeMask, LineWidthOption lineWidth, OutlineMode outlineProperty) {
        this.firstState = texture;
        this.shader = shader;
        this.transparency = transparency;
        this.depthTest = depthTest;
        this.secondState = cull;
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

    public static BlockPropertiesBuilder builder() {
        return new BlockPropertiesBuilder();
    }

    /** A builder holding this state's pieces, to build a changed copy. */
    public BlockPropertiesBuilder toBuilder() {
        return builder().setCollision(this.firstState).setCollisionShape(this.shader).setInstrument(this.transparency).setLightLevel(this.depthTest).setMaterial(this.secondState).setPushReaction(this.lightmap).setMapColor(this.overlay).setSound(this.layering).setSoundType(this.outputTarget).setDropTable(this.texturing).setOffsetType(this.writeMask).setPushBehavior(this.lineWidth);
    }

    @Override
    public String toString() {
        return "CompositeState[" + this.states + ", outlineProperty=" + this.outlineProperty + "]";
    }
}
