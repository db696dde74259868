/*
 * Describes a labelled store of resource entries that reports used and total counts and sizes, and
 * derives the free amounts from them.
 */
package com.prisavo.client;

import java.nio.file.Path;
import java.util.List;

public interface ResourceStore {
    public static final char SEPARATOR = '\u001e';

    public String getLabel();

    /**
     * Swaps every separator character for a dot, so two parts joined by the separator come out as
     * "a.b".
     */
    public static String toDottedName(String name) {
        return name.replace('\u001e', '.');
    }

    public int getUsedCount();

    default public int getFreeCount() {
        return this.getCount() - this.getUsedCount();
    }

    public List listEntries(String prefix);

    public int getCount();

    public long getUsedSize();

    public boolean isWithin(Path path);

    public long getTotalSize();

    default public long getFreeSize() {
        return this.getTotalSize() - this.getUsedSize();
    }
}
