package com.prisavo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A pack stored in one file or folder. A resource lives at "directory/namespace/path" inside it.
 */
public abstract class AbstractResourcePack implements ResourcePack {
    private static final Logger LOGGER = LogManager.getLogger();
    protected final File root;

    public AbstractResourcePack(File root) {
        this.root = root;
    }

    private static String getFullPath(PackCategory type, ResourceLocation location) {
        return String.format("%s/%s/%s", type.getDirectory(), location.getNamespace(), location.getPath());
    }

    /**
     * The path of file relative to base; a folder ends with "/".
     */
    protected static String relativize(File base, File file) {
        return base.toURI().relativize(file.toURI()).getPath();
    }

    @Override
    public InputStream openResource(PackCategory type, ResourceLocation location) throws IOException {
        return this.openStream(getFullPath(type, location));
    }

    @Override
    public boolean hasResource(PackCategory type, ResourceLocation location) {
        return this.hasResource(getFullPath(type, location));
    }

    protected abstract InputStream openStream(String path) throws IOException;

    protected abstract boolean hasResource(String path);

    protected void warnNonLowercaseNamespace(String namespace) {
        LOGGER.warn("Ignored non-lowercase namespace {} in {}", namespace, this.root);
    }

    @Nullable
    @Override
    public <T> T readMetadata(JsonParsedType serializer) throws IOException {
        try (InputStream stream = this.openStream("pack.mcmeta")) {
            JsonObject json = JsonParser.parseReader(new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))).getAsJsonObject();
            if (!json.has(serializer.getTypeName())) {
                return null;
            }
            return (T) serializer.deserialize(JsonUtils.getJsonObject(json, serializer.getTypeName()));
        } catch (JsonParseException | IllegalStateException e) {
            // A malformed metadata file counts as a pack without metadata.
            LOGGER.error("Couldn't load {} metadata of pack {}", serializer.getTypeName(), this.root, e);
            return null;
        }
    }

    @Override
    public String getName() {
        return this.root.getName();
    }
}
