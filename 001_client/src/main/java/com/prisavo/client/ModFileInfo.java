/*
 * Adapts a SeedEntry and two numbers to the ResourceStore interface. getTotalSize returns the
 * stored lastModified value, getUsedSize the pack's seed, getCount the index and getUsedCount the
 * pack's index. isWithin always returns false and listEntries always returns an empty list.
 */
package com.prisavo.client;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

public final class ModFileInfo
implements ResourceStore {
    public final int index;
    public final long lastModified;
    public final SeedEntry pack;

    @Override
    public long getTotalSize() {
        return this.lastModified;
    }

    @Override
    public long getUsedSize() {
        return this.pack.seed;
    }

    public ModFileInfo(SeedEntry pack, long lastModified, int index) {
        this.pack = pack;
        this.lastModified = lastModified;
        this.index = index;
    }

    @Override
    public boolean isWithin(Path path) {
        return false;
    }

    @Override
    public int getCount() {
        return this.index;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public List listEntries(String string) {
        return Collections.emptyList();
    }

    @Override
    public int getUsedCount() {
        return this.pack.index;
    }
}
