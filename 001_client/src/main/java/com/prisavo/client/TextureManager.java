package com.prisavo.client;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The textures in use, by location. A texture is loaded from the resources when it is registered
 * or first asked for; one that fails to load stands as the missing texture.
 */
public final class TextureManager implements AutoCloseable {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<ResourceLocation, AbstractTexture> byPath = Maps.newHashMap();
    private final ResourceIndex resources;

    public TextureManager(ResourceIndex resources) {
        this.resources = resources;
    }

    /**
     * Loads the texture and keeps it under the location, closing the one it replaces.
     */
    public void register(ResourceLocation location, AbstractTexture texture) {
        texture = this.loadTexture(location, texture);
        AbstractTexture previous = this.byPath.put(location, texture);
        if (previous != null && previous != texture && previous != MissingTextureSprite.getMissingSprite()) {
            previous.releaseId();
        }
    }

    private AbstractTexture loadTexture(ResourceLocation location, AbstractTexture texture) {
        try {
            texture.load(this.resources);
            return texture;
        } catch (IOException e) {
            if (location != MissingTextureSprite.getMissingLocation()) {
                LOGGER.warn("Failed to load texture: {}", location, e);
            }
            return MissingTextureSprite.getMissingSprite();
        }
    }

    /**
     * The texture under the location, read from the resources the first time.
     */
    public AbstractTexture getTexture(ResourceLocation location) {
        AbstractTexture texture = this.byPath.get(location);
        if (texture == null) {
            texture = new StitchedTextureLoader(location);
            this.register(location, texture);
            texture = this.byPath.get(location);
        }
        return texture;
    }

    /**
     * The texture under the location, or the fallback when none is registered; nothing is loaded.
     */
    public AbstractTexture getTexture(ResourceLocation location, AbstractTexture fallback) {
        return this.byPath.getOrDefault(location, fallback);
    }

    /**
     * The registered texture that holds the GL id, or null when none does; no id is allocated.
     */
    public AbstractTexture getTextureById(int id) {
        for (AbstractTexture texture : this.byPath.values()) {
            if (texture.glId == id) {
                return texture;
            }
        }
        return null;
    }

    /**
     * Reads the texture in the background and registers it on the executor; the future completes
     * once it is registered.
     */
    public CompletableFuture loadTexture(ResourceLocation location, Executor executor) {
        if (this.byPath.containsKey(location)) {
            return CompletableFuture.completedFuture(null);
        }
        AsyncResourceLoader texture = new AsyncResourceLoader(this.resources, location, Util.backgroundExecutor());
        return CompletableFuture.runAsync(() -> this.register(location, texture), executor);
    }

    /**
     * Same as loadTexture, for the screens that preload their textures.
     */
    public CompletableFuture preload(ResourceLocation location, Executor executor) {
        return this.loadTexture(location, executor);
    }

    @Override
    public void close() {
        this.byPath.values().forEach(AbstractTexture::releaseId);
        this.byPath.clear();
    }
}
