/*
 * Holds a snapshot of the chunks around a block box, used to read block states and block entities
 * by position, while lighting, biome and height queries go straight to the level. create converts
 * the padded box to chunk coordinates, fetches each chunk from the level into a grid indexed from
 * the minimum chunk, and can return null instead. getState and getBlockEntityAt map a position
 * back to a grid cell, so a position outside the fetched chunks causes an array index error.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class RegionCache implements LightingLevel {
	public final int minChunkX;
	public final int minChunkZ;
	public final WorldChunk[][] chunks;
	public final BlockState[] states;
	public final BlockPos minPos;
	public final int sizeX;
	public final int sizeZ;
	public final int sizeY;
	public final Level level;

	@Override
	public SplitStorage getLightEngine() {
		return level.getLightEngine();
	}

	/**
	 * x varies fastest, then y in steps of sizeX, then z in steps of sizeX × sizeZ, where sizeZ
	 * holds the Y extent set by the constructor. Example: with minPos (0,0,0), sizeX 3 and sizeZ
	 * 3, the position (1,2,1) gives 1×9 + 2×3 + 1 = 16.
	 */
	public int getIndex(int x, int y, int z) {
		return (z - minPos.getZ()) * sizeX * sizeZ + (y - minPos.getY()) * sizeX + (x - minPos.getX());
	}

	@Override
	public int size2() {
		return level.size2();
	}

	@Override
	public FluidState getSnapshot(BlockPos pos) {
		return getState(pos).getMapColor();
	}

	@Override
	public float getAmbient(Direction3 direction, boolean shade) {
		return level.getAmbient(direction, shade);
	}

    @Nullable
	@Override
	public BlockEntity findEntry(BlockPos pos) {
		return getBlockEntityAt(pos, UpdateMode.IMMEDIATE);
	}

	public final int indexOf(BlockPos pos) {
		return getIndex(pos.getX(), pos.getY(), pos.getZ());
	}

	public RegionCache(Level level, int minChunkX, int minChunkZ, WorldChunk[][] chunks, BlockPos minPos, BlockPos maxPos) {
		this.level = level;
		this.minChunkX = minChunkX;
		this.minChunkZ = minChunkZ;
		this.chunks = chunks;
		this.minPos = minPos;
		this.sizeX = maxPos.getX() - minPos.getX() + 1;
		this.sizeZ = maxPos.getY() - minPos.getY() + 1;
		this.sizeY = maxPos.getZ() - minPos.getZ() + 1;
		states = null;
	}

	@Override
	public int getRawLight(BlockPos pos, Sampler sampler) {
		return level.getRawLight(pos, sampler);
	}

	@Override
	public BlockState getState(BlockPos pos) {
		// Example: x 37 with minChunkX 1 gives (37 >> 4) - 1 = 1. The shift rounds down, so x -1
		// lands in chunk -1.
		int i = (pos.getX() >> 4) - minChunkX;
		int j = (pos.getZ() >> 4) - minChunkZ;
		return chunks[i][j].getState(pos);
	}

    @Nullable
    public BlockEntity getBlockEntityAt(BlockPos pos, UpdateMode mode) {
        int i = PackedSectionPos.toSection(pos.getX()) - minChunkX;
        int j = PackedSectionPos.toSection(pos.getZ()) - minChunkZ;
        return chunks[i][j].getBlockEntity(pos, mode);
    }

	public static RegionCache create(Level level, BlockPos from, BlockPos to, int padding, boolean skipEmpty) {
		int minX = PackedSectionPos.toSection(from.getX() - padding);
		int minZ = PackedSectionPos.toSection(from.getZ() - padding);
		int maxX = PackedSectionPos.toSection(to.getX() + padding);
		int maxZ = PackedSectionPos.toSection(to.getZ() + padding);
		WorldChunk[][] loaded = new WorldChunk[maxX - minX + 1][maxZ - minZ + 1];
		int x = minX;
		while (x <= maxX) {
			int z = minZ;
			while (z <= maxZ) {
				WorldChunk chunk = level.getChunkImmediate(x, z);
				loaded[x - minX][z - minZ] = chunk;
				++z;
			}
			++x;
		}
		// With skipEmpty set, null is returned when every chunk under the box is empty over its Y
		// range; createLimited always passes true.
		if (skipEmpty && RegionCache.isAllLoaded(from, to, minX, minZ, loaded)) {
			return null;
		}
		int margin = 1;
		// The stored bounds extend the box by one block on every side, so a single-block box
		// yields a size of 3 on each axis.
		BlockPos minPos = from.offsetBy(-1, -1, -1);
		BlockPos maxPos = to.offsetBy(1, 1, 1);
		return new RegionCache(level, minX, minZ, loaded, minPos, maxPos);
	}

	public WorldChunk getChunk(int x, int z) {
		return chunks[x][z];
	}

	@Override
	public int start() {
		return level.start();
	}

	// true when every chunk in the range has only empty sections between the two heights
	public static boolean isAllLoaded(BlockPos from, BlockPos to, int minChunkX, int minChunkZ, WorldChunk[][] chunks) {
		int x = PackedSectionPos.toSection(from.getX());
		while (x <= PackedSectionPos.toSection(to.getX())) {
			int z = PackedSectionPos.toSection(from.getZ());
			while (z <= PackedSectionPos.toSection(to.getZ())) {
				WorldChunk chunk = chunks[x - minChunkX][z - minChunkZ];
				if (!chunk.areSectionsEmpty(from.getY(), to.getY())) {
					return false;
				}
				++z;
			}
			++x;
		}
		return true;
	}

    @Nullable
	public static RegionCache createLimited(Level level, BlockPos from, BlockPos to, int padding) {
		return RegionCache.create(level, from, to, padding, true);
	}

	public Biome getBiome(BlockPos pos) {
		return level.getBiome(pos);
	}
}
