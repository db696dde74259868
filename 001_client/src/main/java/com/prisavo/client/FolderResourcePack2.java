/*
 * Serves resources from a directory on disk, named after that directory. open resolves a path
 * against the directory and returns a buffered stream, or null when the file is missing or opening
 * it throws. exists2 drops the first character of the path and reports true only for an existing
 * directory.
 */
package com.prisavo.client;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class FolderResourcePack2
implements ResourceProvider {
    public File directory;

    public FolderResourcePack2(String label, File directory) {
        this.directory = directory;
    }

    @Override
    public String getName() {
        return this.directory.getName();
    }

    @Override
    public void reload() {
    }

    @Override
    public InputStream open(String path) {
        try {
            File file;
            path = StringHelper.replaceString(path, "/", "/");
            if (!(file = new File(this.directory, path)).exists()) {
                return null;
            }
            return new BufferedInputStream(new FileInputStream(file));
        }
        catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public boolean exists2(String path) {
        // substring(1) expects a leading slash; an empty path throws
        // StringIndexOutOfBoundsException.
        File file = new File(this.directory, path.substring(1));
        if (!file.exists()) {
            return false;
        }
        return file.isDirectory();
    }
}
