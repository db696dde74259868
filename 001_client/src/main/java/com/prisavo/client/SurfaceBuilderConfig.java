package com.prisavo.client;

/**
 * The three materials a surface builder lays down: the top layer, the layers under it, and the
 * floor under water.
 */
public interface SurfaceBuilderConfig {

    BlockState getTopMaterial();

    BlockState getUnderMaterial();

    BlockState getUnderwaterMaterial();
}
