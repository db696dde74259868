/*
 * Loads the image at AtlasPaths.ATLAS_PATH for a stitched texture. openStream takes it from the
 * resource manager when that manager contains the path, and otherwise from the client resources of
 * the game's fallback default pack. createTextureLoader decodes the stream into a native image and
 * reports an IOException as a failed PackLoadResult instead of throwing it.
 */
package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceStreamLoader extends StitchedTextureLoader {

    public ResourceStreamLoader() {
        super(AtlasPaths.ATLAS_PATH);
    }

    @Override
    public PackLoadResult createTextureLoader(ResourceIndex resourceManager) {
        DefaultResourcePack coordinator = Minecraft.getInstance().getResources().getFallback();

        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream inputstream = openStream(resourceManager, coordinator)) {
            return new PackLoadResult(new TransferFlags(true, true), NativeImageBuffer.loadFromStream(inputstream));
        } catch (IOException ioexception) {
            return new PackLoadResult(ioexception);
        }
    }

    private static InputStream openStream(ResourceIndex resourceManager, DefaultResourcePack defaultResourcePack) throws IOException {
        return resourceManager.contains(AtlasPaths.ATLAS_PATH) ? resourceManager.getResource(AtlasPaths.ATLAS_PATH).getInputStream() : defaultResourcePack.openResource(PackCategory.CLIENT_RESOURCES, AtlasPaths.ATLAS_PATH);
    }

}
