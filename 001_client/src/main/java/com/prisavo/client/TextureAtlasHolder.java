/*
 * Owns one MaterialTexture atlas, registered with the texture manager when constructed, and
 * rebuilds it in two reload phases. loadResource stitches the subclass's sprite names, each with
 * pathPrefix added, into a LayoutSpec. applyResource passes that result to upload, which reloads
 * the atlas from it. getSprite adds the same prefix so lookups match the stitched names, and close
 * clears the atlas textures.
 */
package com.prisavo.client;

import java.util.stream.Stream;

public abstract class TextureAtlasHolder extends AsyncResourceLoader2 implements AutoCloseable {

    private final MaterialTexture stitcher;
    private final String pathPrefix;

    /**
     * Keeps the namespace and puts the prefix in front of the path, so prefix "mob" turns ns:foo
     * into ns:mob/foo.
     */
    private ResourceLocation prefixSprite(final ResourceLocation spriteLocation) {
        return new ResourceLocation(spriteLocation.getNamespace(),
                this.pathPrefix + "/" + spriteLocation.getPath());
    }

    @Override
    public LayoutSpec loadResource(final ResourceIndex manager, final ProfilerSection profiler) {
        profiler.reset();
        profiler.setPath("stitching");
        // Each element of the raw Stream is cast to ResourceLocation, so getSpriteNames must yield
        // only those.
        LayoutSpec layout = this.stitcher.stitch(manager,
                this.getSpriteNames().map(name -> this.prefixSprite((ResourceLocation) name)),
                profiler, 0);
        profiler.flush();
        profiler.pop();
        return layout;
    }

    @Override
    public void close() {
        this.stitcher.clearTextures();
    }

    public void upload(final LayoutSpec layout, final ResourceIndex manager, final ProfilerSection profiler) {
        profiler.reset();
        profiler.setPath("upload");
        this.stitcher.reload(layout);
        profiler.flush();
        profiler.pop();
    }

    abstract public Stream getSpriteNames();

    public AtlasSprite getSprite(final ResourceLocation registryName) {
        return this.stitcher.getSprite(this.prefixSprite(registryName));
    }

    public TextureAtlasHolder(final TextureManager textureManager, final ResourceLocation pLocation, final String pathPrefix) {
        this.pathPrefix = pathPrefix;
        this.stitcher = new MaterialTexture(pLocation);
        textureManager.register(this.stitcher.getLocation(), this.stitcher);
    }

    @Override
    public void applyResource(final Object pPreparationsObject, final ResourceIndex manager, final ProfilerSection profiler) {
        // The preparation object must be the LayoutSpec that loadResource returned, or this cast
        // fails.
        this.upload((LayoutSpec) pPreparationsObject, manager, profiler);
    }
}
