package com.prisavo.client;

/**
 * Switches read from system properties when the class loads, as PlayerModelCache reads its reload
 * switch.
 */
public final class ClientFlags {
    /**
     * When set, TextureUtil2.getMaxTextureSize allocates a random number of throwaway textures
     * before the one it returns, so the id can't be predicted; off unless the property
     * "texture.random.ids" (a plain name) is "true".
     */
    public static final boolean randomTextureIds = Boolean.getBoolean("texture.random.ids");

    private ClientFlags() {
    }
}
