/*
 * Adds block model entries to a pipeline's consumer from one texture mapping. Texture locations
 * are resolved through the shared block or item templates, with the pipeline's fallback texture.
 * Each add method returns this, so calls can be chained.
 */
package com.prisavo.client;

public final class PipelineBuilder {
    public final Pipeline pipeline;
    private final TextureMapping source;

    public PipelineBuilder(Pipeline pipeline, TextureMapping source) {
        this.pipeline = pipeline;
        this.source = source;
    }

    public PipelineBuilder addStandard(CustomBlock block) {
        ResourceLocation location = TextureTemplates.blockTextures.resolveTexture(block, source, this.pipeline.fallbackTexture);
        this.pipeline.consumer.accept(Pipeline.single(block, location));
        return this;
    }

    public PipelineBuilder addOverlay(CustomBlock block) {
        // The block is resolved with a mapping whose END slot points at the SIDE texture of the
        // source.
        TextureMapping map = source.copyWith(TextureSlot.END, source.resolveTexture(TextureSlot.SIDE));
        ResourceLocation location = TextureTemplates.blockTextures.resolveTexture(block, map, this.pipeline.fallbackTexture);
        this.pipeline.consumer.accept(Pipeline.single(block, location));
        return this;
    }

    public PipelineBuilder addBoth(CustomBlock block) {
        ResourceLocation l1 = TextureTemplates.blockTextures.resolveTexture(block, source, this.pipeline.fallbackTexture);
        ResourceLocation l2 = TextureTemplates.itemTextures.resolveTexture(block, source, this.pipeline.fallbackTexture);
        // Block and item template textures are resolved separately from the same mapping and sent
        // as one paired entry.
        this.pipeline.consumer.accept(Pipeline.pair(block, l1, l2));
        return this;
    }

}
