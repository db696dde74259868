package com.prisavo.client;

/**
 * The corner-light store a CompileContext keeps for the block it compiles; BlockModelTessellator
 * reads it from the context as the LightStore it is.
 */
public final class Store extends LightStore {
}
