package com.prisavo.client;

/**
 * Where ResourceStreamLoader reads its image: from the resource packs, else from the built-in pack.
 */
public final class AtlasPaths {
    // Plain path: the code names no file for it.
    public static final ResourceLocation ATLAS_PATH = new ResourceLocation("textures/atlas/loading.png");

    private AtlasPaths() {
    }
}
