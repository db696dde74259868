/*
 * A single-method callback, so a lambda can supply it, that receives a chunk position as a long
 * together with a Consumer.
 */
package com.prisavo.client;

import java.util.function.Consumer;

@FunctionalInterface
public interface ChunkVisitor {
    void visitChunk(final long chunkPos, final Consumer chunk100);
}
