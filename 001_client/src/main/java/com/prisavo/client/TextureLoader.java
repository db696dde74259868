/*
 * Loads Ogg sound data from a resource index on the background executor. loadTexture decodes a
 * whole sound and keeps one future per location, so repeat requests share a result. flushAll
 * releases those buffers and empties the cache. openReader opens a fresh stream on each call and
 * caches nothing.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

public final class TextureLoader {

    private final ResourceIndex resources;
    private final Map<ResourceLocation, CompletableFuture<SoundBuffer>> futures;

    public void flushAll() {
        // Buffers still loading are released once their future completes. Futures that failed skip
        // the release.
        this.futures.values().forEach(completableFuture -> completableFuture.thenAccept(SoundBuffer::release));
        this.futures.clear();
    }

    public CompletableFuture loadAll(Collection imageResource) {
        // The collection holds sound entries (SoundEntry). The result completes when every sound has
        // loaded, and completes exceptionally if any load fails.
        return CompletableFuture.allOf((CompletableFuture[]) imageResource.stream().map(imageResource1 -> this.loadTexture(((SoundEntry) imageResource1).getLocation())).toArray(completableFutures -> new CompletableFuture[completableFutures]));
    }

    public TextureLoader(ResourceIndex resourceManager) {
        this.futures = Maps.newHashMap();
        this.resources = resourceManager;
    }

    public CompletableFuture loadTexture(ResourceLocation resourceLocation) {
        // computeIfAbsent starts a load only for a new location. A failed future stays cached
        // until flushAll.
        return this.futures.computeIfAbsent(resourceLocation, location -> CompletableFuture.supplyAsync(() -> {
            // The resource, its stream and the reader are all closed after the whole stream has
            // been read into the buffer.
            try (ReadableResource resourceIO = this.resources.getResource(location);
                 InputStream inputStream = resourceIO.openStream();
                 OggAudioStream imageReader = new OggAudioStream(inputStream)) {
                ByteBuffer byteBuffer = imageReader.readAll();
                return new SoundBuffer(byteBuffer, imageReader.getFormat());
            }
            catch (IOException iOException) {
                // Wrapping in CompletionException lets the checked IOException complete the future
                // exceptionally.
                throw new CompletionException(iOException);
            }
        }, Util.backgroundExecutor()));
    }

    public CompletableFuture openReader(ResourceLocation resourceLocation, final boolean supplierExists) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                ReadableResource resourceIO;
                // The stream is not closed here but handed to the returned reader. With
                // supplierExists, it is wrapped in a LoopingAudioStream that builds OggAudioStream
                // readers through the given constructor reference.
                InputStream inputStream = (resourceIO = this.resources.getResource(resourceLocation)).openStream();
                if (supplierExists) {
                    return new LoopingAudioStream(OggAudioStream::new, inputStream);
                }
                return new OggAudioStream(inputStream);
            }
            catch (IOException iOException) {
                throw new CompletionException(iOException);
            }
        }, Util.backgroundExecutor());
    }
}
