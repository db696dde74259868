/*
 * A boolean check that passes once the stored path no longer exists on disk, with a readable
 * description for reports.
 */
package com.prisavo.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

public final class FileAbsentCheck implements BooleanSupplier {

    public final Path path;

    public FileAbsentCheck(Path paramHolder) {
        path = paramHolder;
    }

    @Override
    public String toString() {
        return "verify that " + path + " is deleted";
    }

    @Override
    public boolean getAsBoolean() {
        return !Files.exists(this.path);
    }
}
