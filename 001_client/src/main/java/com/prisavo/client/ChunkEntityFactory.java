/*
 * Single-method factory that builds a structure start for a chunk position from a feature.
 */
package com.prisavo.client;

public interface ChunkEntityFactory {

	StructureStart createChunkEntity(Feature3 feature, ColumnPos chunkPos, int references, long seed);
}
