package com.prisavo.client;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A folder of loose asset files that RealmsResourcePack reads ahead of its built-in files. Plain
 * layout (the code gives none): a resource lies at "namespace/path" under the folder, and a root
 * file at its name.
 */
public final class AssetIndex {
    private static final Logger LOGGER = LogManager.getLogger();
    private final File directory;

    public AssetIndex(File directory) {
        this.directory = directory;
    }

    /** The file of a resource, or null when the index holds none. */
    @Nullable
    public File getFile(ResourceLocation location) {
        File file = new File(this.directory, location.getNamespace() + "/" + location.getPath());
        return file.isFile() ? file : null;
    }

    /** A file at the top of the folder, or null when there is none. */
    @Nullable
    public File getRootFile(String fileName) {
        File file = new File(this.directory, fileName);
        return file.isFile() ? file : null;
    }

    /**
     * The resources under namespace/path, at most maxDepth folders deep, whose file names pass the
     * filter.
     */
    public Collection<ResourceLocation> getFiles(String path, String namespace, int maxDepth, Predicate<String> filter) {
        List<ResourceLocation> found = new ArrayList<>();
        Path namespaceRoot = new File(this.directory, namespace).toPath();
        Path root = namespaceRoot.resolve(path);
        if (!Files.isDirectory(root)) {
            return found;
        }
        try (Stream<Path> files = Files.walk(root, maxDepth)) {
            files.filter(file -> Files.isRegularFile(file) && filter.test(file.getFileName().toString()))
                    .forEach(file -> found.add(new ResourceLocation(namespace, namespaceRoot.relativize(file).toString().replace('\\', '/'))));
        } catch (IOException e) {
            LOGGER.error("Couldn't list {} in the asset index", namespace + "/" + path, e);
        }
        return found;
    }
}
