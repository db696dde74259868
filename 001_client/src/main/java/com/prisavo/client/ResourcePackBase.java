package com.prisavo.client;

import java.io.File;
import java.util.Collection;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * A pack that serves resources from files (FileLocations.createResourceSource). FolderResourcePack
 * serves a directory tree of its own; this base, made with a game directory and a subfolder,
 * serves the tree under that subfolder the same way.
 */
public class ResourcePackBase {
    /** The folder pack over gameDir/subfolder; null in a subclass, which serves its own files. */
    @Nullable
    private final FolderResourcePack subfolderPack;

    protected ResourcePackBase() {
        this.subfolderPack = null;
    }

    public ResourcePackBase(File gameDir, String subfolder) {
        this.subfolderPack = new FolderResourcePack(new File(gameDir, subfolder));
    }

    public File resolveFile(String path) {
        return this.subfolderPack.resolveFile(path);
    }

    /**
     * The resources of type under the namespace, down to maxDepth levels, whose file names pass
     * filter.
     */
    public Collection listResources(String type, String namespace, int maxDepth, Predicate filter) {
        return this.subfolderPack.listResources(type, namespace, maxDepth, filter);
    }

    public File toFile(ResourceLocation location) {
        return this.subfolderPack.toFile(location);
    }
}
