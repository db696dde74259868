package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * A pack of resources: a folder or an archive holding "assets" and "data" trees.
 */
public interface ResourcePack extends AutoCloseable {
    InputStream openResource(PackCategory type, ResourceLocation location) throws IOException;

    /**
     * Lists the locations under path in the namespace, descending at most maxDepth folders, whose
     * file names pass the filter.
     */
    Collection getResources(PackCategory type, String namespace, String path, int maxDepth, Predicate<String> filter);

    boolean hasResource(PackCategory type, ResourceLocation location);

    Set listNamespaces(PackCategory type);

    /**
     * Reads the serializer's section from the pack's metadata file; null when the section is
     * missing.
     */
    @Nullable
    <T> T readMetadata(JsonParsedType serializer) throws IOException;

    String getName();

    @Override
    void close();
}
