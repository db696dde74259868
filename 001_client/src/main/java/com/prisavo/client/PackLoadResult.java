/*
 * The result of loading one texture resource: either an image with optional metadata, or the
 * IOException that stopped the load. read builds one of the two forms. getPackResources and
 * throwIfFailed rethrow the stored exception, and close releases the image when there is one.
 */
package com.prisavo.client;

import java.io.Closeable;
import java.io.IOException;

import javax.annotation.Nullable;

public final class PackLoadResult implements Closeable {

    @Nullable
    private final TransferFlags metadata;
    @Nullable
    private final IOException ioException;
    @Nullable
    private final NativeImageBuffer packResources;

    public static PackLoadResult read(final ResourceIndex resourceManager, final ResourceLocation texture) {
        // try-with-resources closes the resource after reading, but the loaded image is not closed
        // here; it is handed to the result and released in close.
        try (final ReadableResource resource = resourceManager.getResource(texture);) {
            NativeImageBuffer texture2 = NativeImageBuffer.loadFromStream(resource.openStream());
            TransferFlags metadata = null;
            try {
                metadata = (TransferFlags) resource.getValue(TransferFlags.EMPTY_STATE);
            } catch (RuntimeException e2) {
                // A metadata failure is only logged, so the image still loads and the metadata
                // stays null.
                StitchedTextureLoader.LOGGER.warn("Failed reading metadata of: {}", texture, e2);
            }
            return new PackLoadResult(metadata, texture2);
        } catch (IOException e3) {
            // An IOException from opening, reading or closing the resource is stored instead of
            // thrown, and the caller sees it later.
            return new PackLoadResult(e3);
        }
    }

    @Override
    public void close() {
        // packResources is null in the failure form, so close does nothing there.
        if (this.packResources != null) {
            this.packResources.close();
        }
    }

    public PackLoadResult(@Nullable final TransferFlags metadata, final NativeImageBuffer packResources) {
        this.ioException = null;
        this.metadata = metadata;
        this.packResources = packResources;
    }

    public PackLoadResult(final IOException exception) {
        this.ioException = exception;
        this.metadata = null;
        this.packResources = null;
    }

    @Nullable
    public TransferFlags getMetadata() {
        return this.metadata;
    }

    /**
     * On failure this throws the stored exception; on success it returns the image, which this
     * result still owns until close.
     */
    public NativeImageBuffer getPackResources() throws IOException {
        if (this.ioException != null) {
            throw this.ioException;
        }
        return this.packResources;
    }

    public void throwIfFailed() throws IOException {
        if (this.ioException != null) {
            throw this.ioException;
        }
    }
}
