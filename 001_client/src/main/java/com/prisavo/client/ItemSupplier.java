package com.prisavo.client;

/**
 * Returns a ChunkProgressListener for the given int; implementors define what the int selects.
 */
public interface ItemSupplier {
    ChunkProgressListener getListener(int background);
}
