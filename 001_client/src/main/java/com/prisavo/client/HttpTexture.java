package com.prisavo.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A texture fetched over HTTP, such as a player skin. Until the image arrives the fallback texture
 * from the resources is shown; the image is read from the cache file when there is one, otherwise
 * downloaded on a background thread (and kept in the cache file when one is given), then uploaded
 * on the render thread, after which onDownloaded runs.
 */
public final class HttpTexture extends AbstractTexture {
    private static final Logger LOGGER = LogManager.getLogger();
    @Nullable
    private final File cacheFile;
    private final String url;
    private final ResourceLocation fallback;
    /** Whether the image is an old-style skin; this client draws it as it comes. */
    private final boolean legacySkin;
    @Nullable
    private final Runnable onDownloaded;
    @Nullable
    private CompletableFuture<?> future;
    private boolean uploaded;

    public HttpTexture(@Nullable File cacheFile, String url, ResourceLocation fallback, boolean legacySkin, @Nullable Runnable onDownloaded) {
        this.cacheFile = cacheFile;
        this.url = url;
        this.fallback = fallback;
        this.legacySkin = legacySkin;
        this.onDownloaded = onDownloaded;
    }

    @Override
    public void load(ResourceIndex manager) throws IOException {
        RenderStateManager.runOnRenderThread(() -> {
            if (!this.uploaded) {
                try (ReadableResource resource = manager.getResource(this.fallback); InputStream in = resource.openStream()) {
                    this.upload(NativeImageBuffer.loadFromStream(in));
                } catch (IOException e) {
                    LOGGER.warn("Could not load the fallback texture {}: {}", this.fallback, e.getMessage());
                }
            }
        });
        if (this.future != null) {
            return;
        }
        if (this.cacheFile != null && this.cacheFile.isFile()) {
            try (InputStream in = new FileInputStream(this.cacheFile)) {
                this.finish(NativeImageBuffer.loadFromStream(in));
                return;
            } catch (IOException e) {
                LOGGER.warn("Could not read the cached texture {}: {}", this.cacheFile, e.getMessage());
            }
        }
        this.future = CompletableFuture.runAsync(this::download, Util.backgroundExecutor());
    }

    private void download() {
        HttpURLConnection connection = null;
        LOGGER.debug("Downloading http texture from {} to {}", this.url, this.cacheFile);
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection(Minecraft.getInstance().getProxy());
            connection.setDoInput(true);
            connection.connect();
            if (connection.getResponseCode() / 100 != 2) {
                LOGGER.warn("Could not download the texture {}: status {}", this.url, connection.getResponseCode());
                return;
            }
            NativeImageBuffer image;
            if (this.cacheFile != null) {
                Files.copy(connection.getInputStream(), this.cacheFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                try (InputStream in = new FileInputStream(this.cacheFile)) {
                    image = NativeImageBuffer.loadFromStream(in);
                }
            } else {
                try (InputStream in = connection.getInputStream()) {
                    image = NativeImageBuffer.loadFromStream(in);
                }
            }
            NativeImageBuffer downloaded = image;
            RenderStateManager.runOnRenderThread(() -> this.finish(downloaded));
        } catch (IOException e) {
            LOGGER.error("Couldn't download http texture {}{}", this.url, this.legacySkin ? " (legacy skin)" : "", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(NativeImageBuffer image) {
        if (this.onDownloaded != null) {
            this.onDownloaded.run();
        }
        RenderStateManager.runOnRenderThread(() -> {
            this.uploaded = true;
            this.upload(image);
        });
    }

    private void upload(NativeImageBuffer image) {
        TextureUtil2.uploadTextureMipmap(this.getId(), image.getWidth(), image.getHeight());
        this.bind();
        image.uploadTexture(0, 0, 0, true);
    }
}
