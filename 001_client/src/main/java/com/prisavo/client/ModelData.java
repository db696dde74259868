package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

/**
 * The texture data FaceBakery reads and sets on a model: its texture location and its textures by
 * name.
 */
public final class ModelData {
    public ResourceLocation texture;
    public final Map textureMap = new HashMap();
}
