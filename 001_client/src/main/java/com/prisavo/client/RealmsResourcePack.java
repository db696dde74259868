package com.prisavo.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collection;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class RealmsResourcePack extends DefaultResourcePack {

    private final AssetIndex fileSource;

    @Override
    public Collection getResources(PackCategory category, String namespace, String path, int maxDepth, Predicate filter) {
        // Parent results come first and index files are appended with addAll, so the collection
        // the parent returns must be mutable.
        Collection resources = super.getResources(category, namespace, path, maxDepth, filter);
        resources.addAll(this.fileSource.getFiles(path, namespace, maxDepth, filter));
        return resources;
    }

    public RealmsResourcePack(TextComponentCount packInfo, AssetIndex index) {
        super(packInfo, "minecraft", "realms");
        this.fileSource = index;
    }

    @Nullable
    @Override
    public InputStream getRootResourceStream(String fileName) {
        File file;
        // Both the null check and exists() must pass before opening; a FileNotFoundException from
        // the open also drops through to the parent. The caller owns and must close the returned
        // stream.
        if ((file = this.fileSource.getRootFile(fileName)) != null && file.exists()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException ignored) {
                // fall back to the parent pack
            }
        }
        return super.getRootResourceStream(fileName);
    }

    @Override
    public boolean hasResource(PackCategory category, ResourceLocation location) {
        File file;
        // Other categories skip the index and go straight to the parent.
        if (category == PackCategory.CLIENT_RESOURCES && (file = this.fileSource.getFile(location)) != null && file.exists()) {
            return true;
        }
        return super.hasResource(category, location);
    }

    @Nullable
    @Override
    public InputStream openResource(PackCategory category, ResourceLocation location) {
        File file;
        // Same check as hasResource, so a location reported present by the index is also the one
        // opened here.
        if (category == PackCategory.CLIENT_RESOURCES && (file = this.fileSource.getFile(location)) != null && file.exists()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException ignored) {
                // fall back to the parent pack
            }
        }
        return super.openResource(category, location);
    }
}
