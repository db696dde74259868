package com.prisavo.client;

import java.io.Closeable;
import java.io.InputStream;

import javax.annotation.Nullable;

/**
 * Closeable resource that exposes metadata, a name, an input stream and values per key.
 */
public interface ReadableResource extends Closeable {

    ResourceLocation getMetadata();

    boolean isClosed();

    /**
     * May return null for a key.
     */
    @Nullable
    Object getValue(final JsonParsedType key);

    String getName();

    InputStream openStream();

}
