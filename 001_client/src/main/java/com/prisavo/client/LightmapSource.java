package com.prisavo.client;

/**
 * A lightmap image read as colours: width by height pixels, each an RGB triple of floats, row by
 * row.
 */
public interface LightmapSource {
    int getWidth();

    int getHeight();

    float[][] getPixels();
}
