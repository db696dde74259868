/*
 * Loads the grass colour map in two steps. loadResource reads the pixels and wraps an IOException
 * in IllegalStateException. applyResource then installs them in ColorLookupTable.
 * getDefaultGrassColor reads that table at its centre, so it sees whatever the apply step last
 * stored.
 */
package com.prisavo.client;

import java.io.IOException;

public final class GrassColors extends AsyncResourceLoader2 {
    private static final ResourceLocation GRASS_TEXTURE = new ResourceLocation("textures/colormap/grass.png");

    @Override
    public void applyResource(Object grass, ResourceIndex resourceManager, ProfilerSection profiler) {
        // The cast expects the int[] that loadResource returned.
        this.applyColorMap((int[])grass, resourceManager, profiler);
    }

    @Override
    public int[] loadResource(ResourceIndex resourceManager, ProfilerSection profiler) {
        try {
            return ColorMapLoader.readColorMap(resourceManager, GRASS_TEXTURE);
        } catch (IOException iOException) {
            throw new IllegalStateException("Failed to load grass color texture", iOException);
        }
    }

    /**
     * The grass colour where no biome gives one.
     */
    public static int getDefaultGrassColor() {
        // The code gives no default climate: the middle of the colour map.
        return ColorLookupTable.getColor(0.5D, 0.5D);
    }

    public void applyColorMap(int[] pixels, ResourceIndex resourceManager, ProfilerSection profiler) {
        ColorLookupTable.setColorLookup(pixels);
    }
}
