/*
 * A resource store with no contents, shared through a single instance. Sizes and counts are zero,
 * listing returns an empty list for any pattern, and no path is reported as inside it.
 */
package com.prisavo.client;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

public final class EmptyResourcePack implements ResourceStore {
    public static final EmptyResourcePack INSTANCE = new EmptyResourcePack();

    @Override
    public String getLabel() {
        return "";
    }

    /**
     * The private constructor keeps INSTANCE the only object of this class.
     */
    private EmptyResourcePack() {
    }

    @Override
    public long getTotalSize() {
        return 0L;
    }

    @Override
    public long getUsedSize() {
        return 0L;
    }

    @Override
    public int getUsedCount() {
        return 0;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public List listEntries(String filePattern) {
        // Collections.emptyList is immutable, so callers must not add to the result.
        return Collections.emptyList();
    }

    @Override
    public boolean isWithin(Path entryName) {
        return false;
    }

}
