/*
 * Serves pack resources straight from a directory tree. File paths and resource locations resolve
 * under the root folder, and listing walks a namespace's type folder on disk to build resource
 * locations.
 */
package com.prisavo.client;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FolderResourcePack extends ResourcePackBase {
    private static final Logger LOGGER = LogManager.getLogger();
    private final File root;

    public FolderResourcePack(File rootIn) {
        this.root = rootIn;
    }

    @Override
    public File resolveFile(String sPath) {
        return new File(this.root, sPath);
    }

    @Override
    public Collection listResources(String type, String namespaceIn, int maxDepthIn, Predicate filter) {
        Path path = this.root.toPath().resolve(namespaceIn);

        // Walks root/namespace/type down to maxDepthIn levels; try-with-resources closes the
        // directory stream both on return and on exception.
        try (Stream<Path> stream = Files.walk(path.resolve(type), maxDepthIn, new FileVisitOption[0])) {
            return stream.filter((pathIn) -> {
                return Files.isRegularFile(pathIn);
            }).filter((pathIn) -> {
                return !pathIn.toString().endsWith(".mcmeta");
            }).filter((file) -> {
                return filter.test(file.getFileName().toString());
            }).map((file) -> {
                // Relativizing against the namespace folder keeps the type prefix, so
                // root/ns/textures/a.png becomes path textures/a.png in namespace ns; backslash
                // separators are rewritten as forward slashes.
                return new ResourceLocation(namespaceIn, path.relativize(file).toString().replaceAll("\\\\", "/"));
            }).collect(Collectors.toList());
        } catch (NoSuchFileException e) {
        } catch (IOException ioexception) {
            LOGGER.warn("Unable to getFiles on {}", type, ioexception);
        }

        // Reached only when the walk fails: a missing type folder gives an empty list silently,
        // while other I/O errors are logged first.
        return Collections.emptyList();
    }

    @Override
    public File toFile(ResourceLocation location){
        // Every ':' in the location's string form becomes '/', so a string like ns:path maps to
        // root/ns/path.
        return new File(this.root, location.toString().replace(':', '/'));
    }
}
