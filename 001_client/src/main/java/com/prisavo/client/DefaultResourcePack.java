package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The pack built into the client: its resources are read from the client's own class path, at
 * "directory/namespace/path" as in any pack. Its pack info is given, not read from a file.
 */
public class DefaultResourcePack implements ResourcePack {
    private static final Logger LOGGER = LogManager.getLogger();
    private final TextComponentCount packInfo;
    private final Set<String> namespaces;
    /** Archive file systems opened to list resources inside a jar; closed with the pack. */
    private final List<FileSystem> openedFileSystems = Lists.newArrayList();

    public DefaultResourcePack(TextComponentCount packInfo, String... namespaces) {
        this.packInfo = packInfo;
        this.namespaces = ImmutableSet.copyOf(namespaces);
    }

    private static String getFullPath(PackCategory type, ResourceLocation location) {
        return type.getDirectory() + "/" + location.getNamespace() + "/" + location.getPath();
    }

    /** A file at the root of the class path, or null when there is none. */
    @Nullable
    public InputStream getRootResourceStream(String fileName) {
        return DefaultResourcePack.class.getResourceAsStream("/" + fileName);
    }

    /** The resource's stream, or null when the class path does not hold it. */
    @Nullable
    @Override
    public InputStream openResource(PackCategory type, ResourceLocation location) {
        return DefaultResourcePack.class.getResourceAsStream("/" + getFullPath(type, location));
    }

    @Override
    public boolean hasResource(PackCategory type, ResourceLocation location) {
        return DefaultResourcePack.class.getResource("/" + getFullPath(type, location)) != null;
    }

    /**
     * Walks the class path folder of the namespace and path, at most maxDepth folders deep. The
     * collection returned may be added to.
     */
    @Override
    public Collection getResources(PackCategory type, String namespace, String path, int maxDepth, Predicate<String> filter) {
        List<ResourceLocation> found = Lists.newArrayList();
        String base = type.getDirectory() + "/" + namespace + "/";
        URL url = DefaultResourcePack.class.getResource("/" + base + path);
        if (url == null) {
            return found;
        }
        try {
            Path root = this.toPath(url.toURI());
            Path namespaceRoot = root;
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    namespaceRoot = namespaceRoot.getParent();
                }
            }
            final Path start = namespaceRoot;
            try (Stream<Path> files = Files.walk(root, maxDepth)) {
                files.filter(file -> !Files.isDirectory(file) && file.getFileName() != null && filter.test(file.getFileName().toString()))
                        .forEach(file -> found.add(new ResourceLocation(namespace, start.relativize(file).toString().replace('\\', '/'))));
            }
        } catch (IOException | URISyntaxException e) {
            LOGGER.error("Couldn't list {} in the built-in pack", base + path, e);
        }
        return found;
    }

    private Path toPath(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) {
            return Paths.get(uri);
        }
        FileSystem fileSystem;
        try {
            fileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap());
            this.openedFileSystems.add(fileSystem);
        } catch (FileSystemAlreadyExistsException e) {
            fileSystem = FileSystems.getFileSystem(uri);
        }
        return fileSystem.provider().getPath(uri);
    }

    @Override
    public Set listNamespaces(PackCategory type) {
        return this.namespaces;
    }

    /**
     * The pack section is the given pack info; any other section is read from a "pack.mcmeta" at
     * the class path root, when there is one.
     */
    @Nullable
    @Override
    public <T> T readMetadata(JsonParsedType serializer) throws IOException {
        if (serializer == TextComponentCount.EMPTY) {
            return (T) this.packInfo;
        }
        InputStream stream = this.getRootResourceStream("pack.mcmeta");
        if (stream == null) {
            return null;
        }
        try (InputStream in = stream) {
            JsonObject json = JsonParser.parseReader(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
            return json.has(serializer.getTypeName()) ? (T) serializer.deserialize(JsonUtils.getJsonObject(json, serializer.getTypeName())) : null;
        } catch (JsonParseException | IllegalStateException e) {
            LOGGER.error("Couldn't load {} metadata of the built-in pack", serializer.getTypeName(), e);
            return null;
        }
    }

    @Override
    public String getName() {
        return "Default";
    }

    @Override
    public void close() {
        for (FileSystem fileSystem : this.openedFileSystems) {
            try {
                fileSystem.close();
            } catch (IOException e) {
                LOGGER.warn("Couldn't close a file system of the built-in pack", e);
            }
        }
        this.openedFileSystems.clear();
    }
}
