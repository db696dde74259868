/*
 * Wraps a named resource's data stream and an optional second stream holding JSON metadata. The
 * data stream is handed out as is. getValue parses the metadata stream lazily, at most once, then
 * answers lookups by serializer type name from the cached object. Equality and hashing use only
 * the name and location, and close shuts both streams.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;

public final class StreamResource implements ReadableResource
{
    private final InputStream dataStream;
    private final InputStream iconStream;
    private boolean metadataLoaded;
    private JsonObject metadata;
    private final String name;
    private final ResourceLocation location;

    public StreamResource(final String name, final ResourceLocation resourceLoc, final InputStream data, @Nullable final InputStream metadata) {
        this.name = name;
        this.location = resourceLoc;
        this.dataStream = data;
        this.iconStream = metadata;
    }

    @Override
    public ResourceLocation getMetadata() {
        return this.location;
    }

    @Override
    public InputStream openStream() {
        return this.dataStream;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamResource)) {
            return false;
        }
        final StreamResource other = (StreamResource)obj;
        if (this.location != null) {
            if (!this.location.equals(other.location)) {
                return false;
            }
        }
        else if (other.location != null) {
            return false;
        }
        if (this.name != null) {
            if (!this.name.equals(other.name)) {
                return false;
            }
        }
        else if (other.name != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the name's hash plus the location's hash, and a null part counts as
        // 0, so with both null it is 0.
        int n = 31 * ((this.name != null) ? this.name.hashCode() : 0);
        n += ((this.location != null) ? this.location.hashCode() : 0);
        return n;
    }

    @Override
    public void close() throws IOException {
        // The data stream is closed without a null check, while a missing metadata stream is
        // skipped.
        this.dataStream.close();
        if (this.iconStream != null) {
            this.iconStream.close();
        }
    }

    @Nullable
    @Override
    public Object getValue(final JsonParsedType serializer) {
        // isClosed is true only when a metadata stream was given, so without one getValue returns
        // null before any parsing.
        if (!this.isClosed()) {
            return null;
        }
        if (this.metadata == null && !this.metadataLoaded) {
            // The flag is set before parsing, so a parse that throws or yields null is not retried
            // on later calls.
            this.metadataLoaded = true;
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(this.iconStream, StandardCharsets.UTF_8));
                this.metadata = JsonUtils.parseJson(bufferedReader);
            }
            finally {
                // Closing the reader also closes the metadata stream, so it can be read only this
                // once, and later calls rely on the cached object.
                IOUtils.closeQuietly(bufferedReader);
            }
        }
        if (this.metadata == null) {
            return null;
        }
        final String s = serializer.getTypeName();
        // Returns null when the metadata has no member named by the serializer's type name.
        return this.metadata.has(s) ? serializer.deserialize(JsonUtils.getJsonObject(this.metadata, s)) : null;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isClosed() {
        return this.iconStream != null;
    }
}
