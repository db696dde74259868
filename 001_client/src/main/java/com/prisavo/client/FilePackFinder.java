/*
 * Scans one directory for resource packs and hands each opened entry to a consumer. The directory
 * is created when it is missing. The static filter keeps .zip files and subfolders that contain a
 * pack.mcmeta file, and supplierFor picks a folder-backed or zip-backed pack for each, so a pack
 * object is built only when its supplier is called.
 */
package com.prisavo.client;

import java.io.File;
import java.io.FileFilter;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class FilePackFinder implements PackFinder {
    private final PackSource repository;
    private final File directory;
    private static final FileFilter packFileFilter = (file) -> {
        boolean isZip = file.isFile() && file.getName().endsWith(".zip");
        boolean isPackFolder = file.isDirectory() && (new File(file, "pack.mcmeta")).isFile();
        return isZip || isPackFolder;
    };

    @Override
    public void dispatch(Consumer consumer, PackEntryFactory factory) {
        if (!this.directory.isDirectory()) {
            // The mkdirs result is ignored; if the directory still cannot be listed, listFiles
            // returns null below and nothing is dispatched.
            this.directory.mkdirs();
        }

        File[] files = this.directory.listFiles(packFileFilter);
        if (files != null) {
            File[] packFiles = files;
            int length = files.length;

            for (int i = 0; i < length; ++i) {
                File file = packFiles[i];
                ResourcePackEntry entry;
                // Entry ids get the "file/" prefix, and a null result from open skips that file
                // without stopping the loop.
                if ((entry = ResourcePackEntry.open("file/" + file.getName(), false, supplierFor(file), factory, StackSide.TOP, this.repository)) != null) {
                    consumer.accept(entry);
                }
            }
        }

    }

    public FilePackFinder(File directory, PackSource repository) {
        this.directory = directory;
        this.repository = repository;
    }

    private Supplier supplierFor(File file) {
        return file.isDirectory() ? () ->
                new FileResourcePack(file) : () ->
                new ZipResourcePack(file);
    }
}
