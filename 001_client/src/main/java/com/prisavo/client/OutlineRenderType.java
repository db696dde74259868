package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

public final class OutlineRenderType extends BlockRenderType {

    /**
     * Memoized, so the same (location, cull) pair always yields the same outline layer
     * instance. Every layer built here is in IS_OUTLINE mode with a buffer size of 256.
     */
    public static final BiFunction factory = Util.memoize((BiFunction<ResourceLocation, CullToggle, BlockRenderType>) (location, cull) ->
            createTypeNoSort(
            "outline", ShapeTables.positionColorTexFormat, DrawMode.fullStateRef, 256,
            CompositeState
                    .builder()
                    .withShader(outlineShader)
                    .withTexture(new TextureBlurSource(location, false, false))
                    .withCull(cull)
                    .withDepthTest(alwaysDepthTest)
                    .withOutputTarget(outlineTarget)
                    .build(OutlineMode.IS_OUTLINE))
    );
    /**
     * The outline layer of a texture drawn without face culling, as the no-cull entity types give it.
     */
    public static BlockRenderType outline(ResourceLocation texture) {
        return (BlockRenderType) factory.apply(texture, cullDisabled);
    }

    private final Optional outlineLayer;
    final CompositeState state;
    private final boolean outline;
    private Map variants = new HashMap<>();

    public OutlineRenderType(String name, ElementFormat format, DrawMode attachment, int bufferSize, boolean sorted, boolean outlined, CompositeState state) {
        super(
                name,
                format,
                attachment,
                bufferSize,
                sorted,
                outlined,
                () -> ActivationManager.activateAll(state.states),
                () -> ActivationManager.deactivateAll(state.states)
        );
        this.state = state;
        // Only AFFECTS_OUTLINE states get an outline layer. It is empty when the first state has
        // no resource.
        this.outlineLayer =
                state.outlineProperty == OutlineMode.AFFECTS_OUTLINE
                ? state.texture.findTextureLocation().map(it -> (BlockRenderType) factory.apply(it, state.cull)) :
                Optional.empty();
        // True only for IS_OUTLINE states, and needsSorting reports exactly this flag.
        this.outline = state.outlineProperty == OutlineMode.IS_OUTLINE;
    }
    
    @Override
    public Optional getOutlineState() {
        return this.outlineLayer;
    }
    
    public final CompositeState getState() {
        return this.state;
    }

    @Override
    public ResourceLocation getTextureLocation() {
        // No resource gives null rather than an empty Optional.
        Optional resource = state.texture.findTextureLocation();
        return !resource.isPresent() ? null : (ResourceLocation) resource.get();
    }

    /**
     * Returns this for a null texture, a missing or null resource, or a texture equal to the current
     * one. Otherwise it returns one cached variant per texture.
     */
    public OutlineRenderType withTexture(ResourceLocation newTexture) {
        if (newTexture == null) {
            return this;
        } else {
            Optional last;
            if (!(last = state.texture.findTextureLocation()).isPresent()) {
                return this;
            } else {
                ResourceLocation bindType;
                if ((bindType = (ResourceLocation) last.get()) == null) {
                    return this;
                } else if (newTexture.equals(bindType)) {
                    return this;
                } else {
                    // Variants are keyed by the requested texture, so repeated calls with an equal
                    // location return the same instance.
                    OutlineRenderType cached = (OutlineRenderType) variants.get(newTexture);

                    if (cached == null) {
                        CompositeStateBuilder prop = state.toBuilder();
                        // Only the texture location changes; the blur and mipmap flags are
                        // carried over from the current texture.
                        prop.withTexture(new TextureBlurSource(newTexture, state.texture.hasBlur(), state.texture.hasMipmap()));

                        CompositeState newState = prop.buildWithOutline(outline);
                        cached = createType(name, getVertexFormat(), getDrawMode(), getBufferSize(), isSorted(), isOutlined(), newState);

                        variants.put(newTexture, cached);
                    }
                    return cached;
                }
            }
        }
    }

    @Override
    public String toString() {
        return this.name + ":RenderType[" + this.name + ":" + state  + "]";
    }

    @Override
    public boolean needsSorting() {
        return this.outline;
    }
}
