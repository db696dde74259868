package com.prisavo.client;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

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

    /** The resource's stream, as openStream (ResourceStreamLoader). */
    default InputStream getInputStream() {
        return this.openStream();
    }

    /**
     * The whole content of the resource, read from its stream as UTF-8 text.
     */
    default String readString() throws IOException {
        try (InputStream stream = this.openStream()) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

}
