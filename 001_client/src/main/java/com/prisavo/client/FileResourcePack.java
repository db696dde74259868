/*
 * Serves resource-pack contents from a directory on disk, under the root held by the parent class.
 * openStream and hasResource both look files up through findFile, which accepts only regular files
 * whose canonical path ends with the requested path. getResources and listNamespaces work inside
 * the category directory named by PackCategory, and getResources recurses through collectFiles to
 * build ResourceLocation results. close does nothing, because no file handle is kept between
 * calls.
 */
package com.prisavo.client;

import com.google.common.base.CharMatcher;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileResourcePack extends AbstractResourcePack {
    private static final CharMatcher backslashMatcher = CharMatcher.is('\\');
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Computed once when the class loads; when true, pathEndsWith swaps backslashes for slashes
     * before comparing.
     */
    private static final boolean isWindows = Util.getPlatform() == OperatingSystem.WINDOWS;

    public FileResourcePack(File file1) { super(file1); }

    @Override
    public Collection getResources(PackCategory pack, String namespace, String path, int deep, Predicate<String> one2two) {
        File file1 = new File(this.root, pack.getDirectory());
        ArrayList<ResourceLocation> list = Lists.newArrayList();
        // The starting prefix is the path plus a slash, so a file block/stone.png found under
        // textures becomes textures/block/stone.png in the given namespace.
        collectFiles(new File(new File(file1, namespace), path), deep, namespace, list, path + "/", one2two);
        return list;
    }

    @Override
    public void close() {}

    @Nullable private File findFile(String path) {
        try {
            File file1 = new File(this.root, path);
            // The suffix check rejects a path that resolves somewhere else, for example through ..
            // segments, because its canonical form no longer ends with the requested text.
            return file1.isFile() && pathEndsWith(file1, path) ? file1 : null;
        } catch (IOException ioexception) {
            return null;
        }
    }

    @Override
    public InputStream openStream(String path) throws IOException {
        File file1 = this.findFile(path);
        if (file1 == null) {
            throw new ResourcePackFileNotFoundException(this.root, path);
        } else {
            return new FileInputStream(file1);
        }
    }

    @Override
    public boolean hasResource(String path) {
        return this.findFile(path) != null;
    }

    private void collectFiles(File directory, int depth, String namespace, List<ResourceLocation> results, String prefix, Predicate<String> filter) {
        File[] afile = directory.listFiles();
        if (afile != null) {
            for(File file1 : afile) {
                if (file1.isDirectory()) {
                    // Depth counts the directory levels left to visit: 0 lists only the files
                    // directly in the start directory, and 1 also descends one level.
                    if (depth > 0) {
                        this.collectFiles(file1, depth - 1, namespace, results, prefix + file1.getName() + "/", filter);
                    }
                } else if (!file1.getName().endsWith(".mcmeta") && filter.test(file1.getName())) {
                    try {
                        results.add(new ResourceLocation(namespace, prefix + file1.getName()));
                    } catch (ClientRuntimeException resourcelocationexception) {
                        // An invalid name is logged and skipped, so one bad file does not stop the
                        // listing.
                        LOGGER.error(resourcelocationexception.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public Set<String> listNamespaces(PackCategory pack) {
        Set<String> set = Sets.newHashSet();
        File file1 = new File(this.root, pack.getDirectory());
        File[] afile = file1.listFiles((java.io.FileFilter) DirectoryFileFilter.DIRECTORY);
        if (afile != null) {
            for(File file2 : afile) {
                String s = relativize(file1, file2);
                String s1 = s;
                // Only lowercase directory names become namespaces; the others are reported and
                // left out of the set.
                if (s.equals(s.toLowerCase(Locale.ROOT))) {
                    // drop the trailing separator of the relative directory name
                    set.add(s1.substring(0, s1.length() - 1));
                } else {
                    warnNonLowercaseNamespace(s1);
                }
            }
        }

        return set;
    }

    // Compares the canonical path against the requested one, using forward slashes on Windows.
    public static boolean pathEndsWith(File file, String path) throws IOException {
        String s = file.getCanonicalPath();
        if (isWindows) {
            s = backslashMatcher.replaceFrom(s, '/');
        }

        return s.endsWith(path);
    }
}
