package com.prisavo.client;

/**
 * This has a single method, so a lambda or constructor reference can supply it.
 */
public interface ChunkEntityFactory {

	AbstractChunkEntity createChunkEntity(Direction2 yaw, ColumnPos min, int mapColor, long lastModified);
}
