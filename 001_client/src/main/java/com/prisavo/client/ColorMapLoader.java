/*
 * Reads an image resource into an int array of its pixels. The resource and the decoded image are
 * closed when reading ends, and an IOException goes to the caller.
 */
package com.prisavo.client;

import java.io.IOException;

public final class ColorMapLoader {
    @Deprecated
    public static int[] readColorMap(ResourceIndex manager, ResourceLocation location) throws IOException {
        ReadableResource resource = manager.getResource(location);
        try (ReadableResource inputStream = resource;
             NativeImageBuffer nativeImage = NativeImageBuffer.loadFromStream(inputStream.openStream());){
            int[] nArray = nativeImage.toIntArray();
            return nArray;
        }
    }
}
