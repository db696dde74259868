package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

public final class OutlineRenderType extends BlockRenderType {

    /**
     * Memoized, so the same (location, material) pair always yields the same outline layer
     * instance. Every layer built here is in IS_OUTLINE mode with a buffer size of 256.
     */
    public static final BiFunction factory = Util.memoize((BiFunction<ResourceLocation, CullToggle, BlockRenderType>) (location, material) ->
            createTypeNoSort(
            "outline", ShapeTables.doorStates, Attachment.fullStateRef, 256,
            CompositeState
                    .builder()
                    .setCollisionShape(collisionShape)
                    .setCollision(new TextureBlurSource(location, false, false))
                    .setMaterial(material)
                    .setLightLevel(lightLevel)
                    .setSoundType(soundType)
                    .build(OutlineMode.IS_OUTLINE))
    );
    /**
     * The outline layer of a texture drawn without face culling, as the no-cull entity types give it.
     */
    public static BlockRenderType outline(ResourceLocation texture) {
        return (BlockRenderType) factory.apply(texture, fireTicks);
    }

    private final Optional affected;
    final CompositeState state;
    private final boolean outline;
    private Map variants = new HashMap<>();

    public OutlineRenderType(String name, ElementFormat format, Attachment attachment, int bufferSize, boolean sorted, boolean outlined, CompositeState state) {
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
        this.affected =
                state.outlineProperty == OutlineMode.AFFECTS_OUTLINE
                ? state.firstState.findResource().map(it -> (BlockRenderType) factory.apply(it, state.secondState)) :
                Optional.empty();
        // True only for IS_OUTLINE states, and needsSorting reports exactly this flag.
        this.outline = state.outlineProperty == OutlineMode.IS_OUTLINE;
    }
    
    @Override
    public Optional getOutlineState() {
        return this.affected;
    }
    
    public final CompositeState getState() {
        return this.state;
    }

    @Override
    public ResourceLocation getBufferType() {
        // No resource gives null rather than an empty Optional.
        Optional resource = state.firstState.findResource();
        return !resource.isPresent() ? null : (ResourceLocation) resource.get();
    }

    /**
     * Returns this for a null color, a missing or null resource, or a color equal to the current
     * one. Otherwise it returns one cached variant per color.
     */
    public OutlineRenderType withColor(ResourceLocation newColor) {
        if (newColor == null) {
            return this;
        } else {
            Optional last;
            if (!(last = state.firstState.findResource()).isPresent()) {
                return this;
            } else {
                ResourceLocation bindType;
                if ((bindType = (ResourceLocation) last.get()) == null) {
                    return this;
                } else if (newColor.equals(bindType)) {
                    return this;
                } else {
                    // Variants are keyed by the requested color, so repeated calls with an equal
                    // location return the same instance.
                    OutlineRenderType cached = (OutlineRenderType) variants.get(newColor);

                    if (cached == null) {
                        BlockPropertiesBuilder prop = state.toBuilder();
                        // Only the texture location changes; the synchronous and dynamic flags are
                        // carried over from the current texture.
                        prop.setCollision(new TextureBlurSource(newColor, state.firstState.isSynchronous(), state.firstState.isDynamic()));

                        CompositeState newState = prop.setOutlined(outline);
                        cached = createType(name, getDrawMode(), getVertexFormat(), getBufferSize(), isSorted(), isOutlined(), newState);

                        variants.put(newColor, cached);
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
