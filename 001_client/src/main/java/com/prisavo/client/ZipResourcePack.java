/*
 * Resource pack read from a zip archive at root; the ZipFile is opened on first use and shared
 * across lookups until close. getResources and listNamespaces walk every entry and return an empty
 * result if the archive cannot be opened, hasResource answers false in that case, and openStream
 * lets the IOException through. close releases and forgets the archive, so a later call reopens
 * it.
 */
package com.prisavo.client;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

public class ZipResourcePack extends AbstractResourcePack {
    private ZipFile zipFile;
    /**
     * Splits on '/', drops empty pieces and stops at three pieces, so the third piece keeps any
     * remaining slashes.
     */
    public static final Splitter PATH_SPLITTER;

    @Override
    public void finalize() throws Throwable {
        // Closes the archive if the pack is collected while still open.
        this.close();
        super.finalize();
    }

    @Override
    public Collection getResources(final PackCategory packType, final String namespace, final String path, final int depth, final Predicate predicate) {
        ZipFile zipFile;
        try {
            zipFile = this.getZipFile();
        }
        catch (IOException ex) {
            return Collections.emptySet();
        }
        final Enumeration<? extends ZipEntry> entries = zipFile.entries();
        final List newArrayList = Lists.newArrayList();
        // Entries are matched by prefix: with directory D, namespace ns and path textures, only
        // names starting with D/ns/textures/ qualify, and .mcmeta files and directory entries are
        // skipped.
        final String namespacePrefix = packType.getDirectory() + "/" + namespace + "/";
        final String pathPrefix = namespacePrefix + path + "/";
        while (entries.hasMoreElements()) {
            final ZipEntry zipEntry = (ZipEntry)entries.nextElement();
            if (zipEntry.isDirectory()) {
                continue;
            }
            final String name = zipEntry.getName();
            if (name.endsWith(".mcmeta")) {
                continue;
            }
            if (!name.startsWith(pathPrefix)) {
                continue;
            }
            // The remainder after D/ns/ is split, so D/ns/textures/block/stone.png gives
            // [textures, block, stone.png]. That passes for depth 2, which needs 3 pieces, but not
            // for depth 3, and the predicate then tests stone.png.
            final String[] split = name.substring(namespacePrefix.length()).split("/");
            if (split.length < depth + 1) {
                continue;
            }
            if (!predicate.test(split[split.length - 1])) {
                continue;
            }
            // The location path keeps the full remainder, here textures/block/stone.png.
            newArrayList.add(new ResourceLocation(namespace, name.substring(namespacePrefix.length())));
        }
        return newArrayList;
    }

    private ZipFile getZipFile() throws IOException {
        if (this.zipFile == null) {
            // If opening throws IOException the field stays null, so the next call tries again.
            this.zipFile = new ZipFile(this.root);
        }
        return this.zipFile;
    }

    @Override
    public InputStream openStream(final String path) throws IOException {
        final ZipFile zipFile = this.getZipFile();
        final ZipEntry entry = zipFile.getEntry(path);
        if (entry == null) {
            throw new ResourcePackFileNotFoundException(this.root, path);
        }
        // The stream reads from the shared ZipFile, so closing the pack also ends it.
        return zipFile.getInputStream(entry);
    }

    @Override
    public void close() {
        if (this.zipFile != null) {
            IOUtils.closeQuietly(this.zipFile);
            this.zipFile = null;
        }
    }

    @Override
    public Set listNamespaces(final PackCategory packType) {
        ZipFile zipFile;
        try {
            zipFile = this.getZipFile();
        }
        catch (IOException ex) {
            return Collections.emptySet();
        }
        final Enumeration<? extends ZipEntry> entries = zipFile.entries();
        final Set newHashSet = Sets.newHashSet();
        while (entries.hasMoreElements()) {
            final String name = ((ZipEntry)entries.nextElement()).getName();
            if (!name.startsWith(packType.getDirectory() + "/")) {
                continue;
            }
            // D/ns/textures/a.png splits into [D, ns, textures/a.png]; a bare D/ gives one piece
            // and is skipped.
            final List<String> splitToList = (List<String>)Lists.newArrayList((Iterable)ZipResourcePack.PATH_SPLITTER.split(name));
            if (splitToList.size() <= 1) {
                continue;
            }
            final String namespace = splitToList.get(1);
            // Namespaces with uppercase letters are reported and left out, and the set removes
            // duplicates across entries.
            if (!namespace.equals(namespace.toLowerCase(Locale.ROOT))) {
                this.warnNonLowercaseNamespace(namespace);
            }
            else {
                newHashSet.add(namespace);
            }
        }
        return newHashSet;
    }

    @Override
    public boolean hasResource(final String path) {
        try {
            return this.getZipFile().getEntry(path) != null;
        }
        catch (IOException ex) {
            return false;
        }
    }

    static {
        PATH_SPLITTER = Splitter.on('/').omitEmptyStrings().limit(3);
    }

    public ZipResourcePack(final File file) {
        super(file);
    }
}
