/*
 * A BooleanSupplier task that deletes one file path when invoked. It returns true once the file is
 * gone and false after logging a warning on an IOException.
 */
package com.prisavo.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

public final class OldFileDeleter implements BooleanSupplier {

    public final Path path;

    @Override
    public String toString() {
        return "delete old " + this.path;
    }

    public OldFileDeleter(Path path) {
        this.path = path;
    }

    @Override
    public boolean getAsBoolean() {
        try {
            // deleteIfExists makes an already missing file count as success.
            Files.deleteIfExists(this.path);
            return true;
        } catch (IOException e) {
            Util.LOGGER.warn("Failed to delete", e);
            return false;
        }
    }
}
