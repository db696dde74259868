/*
 * Keeps chunks in a square ring grid of side 2·radius+1. Each chunk coordinate maps by floor
 * modulo to one slot, so chunks a whole grid width apart share a slot, and isInRange, measured
 * from centerX and centerZ, tells whether a coordinate belongs to the current area. Slots are
 * swapped atomically while loadedChunkCount tracks the filled ones. The first constructor ties the
 * grid to a ChunkViewManager, whose level unloads displaced chunks and which is told of each
 * change; the second fills a grid once from a RegionCache snapshot.
 */
package com.prisavo.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.annotation.Nullable;

public final class ChunkCache {
	public volatile int centerX;
	public volatile int centerZ;
	public int loadedChunkCount;
	public final int viewDistance;
	private final int gridSize;
	public final AtomicReferenceArray chunks;
	public final ChunkViewManager owner;

	@Nullable
	public WorldChunk getChunk(int chunkIndex) {
		return (WorldChunk) this.chunks.get(chunkIndex);
	}

	public int getChunkIndex(int chunkX, int chunkZ) {
		// With gridSize 5, chunk (−1, 7) gives row 7 mod 5 = 2 and column −1 mod 5 = 4, so index
		// 2·5 + 4 = 14; floor modulo keeps negative coordinates in range.
		return Math.floorMod(chunkZ, this.gridSize) * this.gridSize + Math.floorMod(chunkX, this.gridSize);
	}

	public WorldChunk replaceChunk(final int chunkIndex, final WorldChunk oldChunk, @Nullable final WorldChunk newChunk) {
		// The count drops only when the swap succeeds and leaves the slot empty.
		if (this.chunks.compareAndSet(chunkIndex, oldChunk, newChunk) && newChunk == null) {
			--this.loadedChunkCount;
		}
		this.owner.level.unload(oldChunk);
		this.owner.markChunksChanged();
		return oldChunk;
	}

	public void setChunk(int chunkIndex, @Nullable WorldChunk newChunk) {
		// The count changes by −1 for a removed chunk and +1 for an added one, so swapping one
		// chunk for another leaves it unchanged.
		WorldChunk oldChunk = (WorldChunk) this.chunks.getAndSet(chunkIndex, newChunk);
		if (oldChunk != null) {
			--this.loadedChunkCount;
			this.owner.level.unload(oldChunk);
		}

		if (newChunk != null) {
			++this.loadedChunkCount;
		}
		this.owner.markChunksChanged();
	}

	public ChunkCache(ChunkViewManager owner, int radius) {
		this.owner = owner;
		this.viewDistance = radius;
		this.gridSize = radius * 2 + 1;
		this.chunks = new AtomicReferenceArray<>(this.gridSize * this.gridSize);
	}

	/**
	 * A grid holding the chunks of a render region's snapshot, centered on the middle chunk of
	 * from..to widened by padding blocks. It belongs to no view manager, so its slots are only read.
	 */
	public ChunkCache(RegionCache region, BlockPos from, BlockPos to, int padding) {
		// Sections −1..1 in X and 0..4 in Z give a radius of max(2, 4)/2 + 1 = 3, a grid 7 wide,
		// and a center at their midpoints, 0 and 2.
		this(null, Math.max(
				PackedSectionPos.toSection(to.getX() + padding) - PackedSectionPos.toSection(from.getX() - padding),
				PackedSectionPos.toSection(to.getZ() + padding) - PackedSectionPos.toSection(from.getZ() - padding)) / 2 + 1);
		this.centerX = (PackedSectionPos.toSection(from.getX() - padding) + PackedSectionPos.toSection(to.getX() + padding)) / 2;
		this.centerZ = (PackedSectionPos.toSection(from.getZ() - padding) + PackedSectionPos.toSection(to.getZ() + padding)) / 2;
		for (int i = 0; i < region.chunks.length; i++) {
			for (int j = 0; j < region.chunks[i].length; j++) {
				WorldChunk chunk = region.getChunk(i, j);
				if (chunk != null) {
					this.chunks.set(this.getChunkIndex(region.minChunkX + i, region.minChunkZ + j), chunk);
					++this.loadedChunkCount;
				}
			}
		}
	}

	public boolean isInRange(int chunkX, int chunkZ) {
		// A chunk is in range when neither axis differs from the center by more than viewDistance.
		if (Math.abs(chunkX - this.centerX) > viewDistance || Math.abs(chunkZ - this.centerZ) > viewDistance) {
			return false;
		}
		return true;
	}

	private void dumpToFile(final String fileName) {
		try (
				FileOutputStream fileoutputstream = new FileOutputStream(new File(fileName));
		) {
			// For each non-null chunk within the owner storage's view distance of this center,
			// writes a tab-separated line of its ColumnPos blockX and blockZ and isEmpty; an
			// IOException is logged, not thrown.
			final int radius = this.owner.storage.viewDistance;
			for (int i = this.centerZ - radius; i <= this.centerZ + radius; ++i) {
				for (int j = this.centerX - radius; j <= this.centerX + radius; ++j) {
					final WorldChunk levelchunk = (WorldChunk) this.owner.storage.chunks.get(this.owner.storage.getChunkIndex(j, i));
					if (levelchunk != null) {
						final ColumnPos chunkpos = levelchunk.getHeightmaps();
						fileoutputstream.write((chunkpos.blockX + "\t" + chunkpos.blockZ + "\t" + levelchunk.isEmpty() + "\n").getBytes(StandardCharsets.UTF_8));
					}
				}
			}
		} catch (final IOException ioexception) {
			ChunkViewManager.LOGGER.error(ioexception);
		}
	}
}
