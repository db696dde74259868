// Stand-in for the outside profile library's texture of a profile (skin, cape, elytra): where it
// lies and its metadata (such as "model"). Plain data; the offline session service hands out none.
package com.mojang.authlib.minecraft;

import java.util.Map;

public class MinecraftProfileTexture {
    public enum Type {
        SKIN,
        CAPE,
        ELYTRA
    }

    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url, Map<String, String> metadata) {
        this.url = url;
        this.metadata = metadata;
    }

    public String getUrl() {
        return this.url;
    }

    public String getMetadata(String key) {
        return this.metadata == null ? null : this.metadata.get(key);
    }
}
