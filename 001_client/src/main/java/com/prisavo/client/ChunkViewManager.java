package com.prisavo.client;

import java.util.BitSet;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The chunk source of a client level: the chunks the server sent, kept in a square of slots
 * around the view centre, and the level's light engine.
 */
public final class ChunkViewManager extends AbstractChunkSource {
	public static final Logger LOGGER = LogManager.getLogger();
	public final ClientLevel level;
	public volatile ChunkCache storage;
	private final SplitStorage lightEngine;
	private volatile boolean chunksChanged;
	/** What a column the server has not sent reads as: air, no light, writes ignored. */
	private final EmptyChunkGenerator emptyChunk;

	public ChunkViewManager(ClientLevel level, int viewDistance) {
		this.level = level;
		this.storage = new ChunkCache(this, viewDistance);
		this.lightEngine = new SplitStorage(this, true, level.getDimension().hasSkyLight());
		this.emptyChunk = new EmptyChunkGenerator(level, new ColumnPos(0, 0));
	}

	/**
	 * The chunk held in the slot of the coordinates, when it is that chunk; the client never loads
	 * one itself, so a column it has not been sent reads as the empty chunk when one is asked for.
	 */
	@Nullable
	@Override
	public ChunkData2 getChunk(int x, int z, ChunkStatus status, boolean load) {
		ChunkCache cache = this.storage;
		if (cache.isInRange(x, z)) {
			WorldChunk chunk = cache.getChunk(cache.getChunkIndex(x, z));
			if (chunk != null) {
				ColumnPos pos = chunk.getHeightmaps();
				if (pos.blockX == x && pos.blockZ == z) {
					return chunk;
				}
			}
		}
		return load ? this.emptyChunk : null;
	}

	/**
	 * The loaded chunk at the column, or null: the full-status lookup under the short form the
	 * debug screen uses.
	 */
	@Nullable
	public WorldChunk getChunk(int x, int z, boolean load) {
		return this.getFullChunk(x, z, load);
	}

	@Override
	public BestPathSearch getLevel() {
		return this.level;
	}

	/**
	 * Runs the light updates that are waiting.
	 */
	@Override
	public void tick(BooleanSupplier hasTimeLeft) {
		this.lightEngine.getLevelState(Integer.MAX_VALUE, true, true);
	}

	@Override
	public SplitStorage getLightEngine() {
		return this.lightEngine;
	}

	@Override
	public void onLoad(LightType lightType, PackedSectionPos sectionPos) {
		this.level.onSectionsChanged(sectionPos.getX(), sectionPos.getZ(), sectionPos.getY());
	}

	@Override
	public int getLoadedCount() {
		return this.storage.loadedChunkCount;
	}

	@Override
	public String getName() {
		return this.storage.chunks.length() + ", " + this.getLoadedCount();
	}

	public String gatherStats() {
		return this.getName();
	}

	/** Called by the chunk grid whenever a slot's chunk is set, swapped or dropped. */
	void markChunksChanged() {
		this.chunksChanged = true;
	}

	/**
	 * Whether a chunk was loaded or unloaded since the last call; asking clears it, so the level
	 * renderer sees each change once.
	 */
	public boolean isChunksChanged() {
		boolean changed = this.chunksChanged;
		this.chunksChanged = false;
		return changed;
	}

	/** The loaded chunk of the packed column (ColumnPos), or null. */
	@Nullable
	public WorldChunk getLoadedChunk(long packedPos) {
		return this.getChunk(ColumnPos.unpackX(packedPos), ColumnPos.unpackZ(packedPos), false);
	}

	/**
	 * Takes a chunk column the server sent into its slot: a new chunk when the slot holds another
	 * column, else the held chunk is refilled. A column outside the view square is dropped.
	 */
	@Nullable
	public WorldChunk replaceWithPacketData(int x, int z, BiomeContainer biomes, ExtendedByteBuf buf, CompoundTag heightmaps, BitSet sections) {
		ChunkCache cache = this.storage;
		if (!cache.isInRange(x, z)) {
			LOGGER.warn("Ignoring chunk since it's not in the view range: {}, {}", x, z);
			return null;
		}
		int index = cache.getChunkIndex(x, z);
		WorldChunk chunk = cache.getChunk(index);
		if (chunk == null || chunk.getHeightmaps().blockX != x || chunk.getHeightmaps().blockZ != z) {
			chunk = new WorldChunk(this.level, new ColumnPos(x, z), biomes);
			chunk.replaceFromPacket(biomes, buf, heightmaps, sections);
			cache.setChunk(index, chunk);
		} else {
			chunk.replaceFromPacket(biomes, buf, heightmaps, sections);
		}
		// The column's entities tick from now on (a vehicle the player steers among them).
		this.level.tickEntityIndex(new ColumnPos(x, z));
		return chunk;
	}

	/** Drops the column from its slot, when the slot holds that column. */
	public void drop(int x, int z) {
		ChunkCache cache = this.storage;
		if (cache.isInRange(x, z)) {
			int index = cache.getChunkIndex(x, z);
			WorldChunk chunk = cache.getChunk(index);
			if (chunk != null && chunk.getHeightmaps().blockX == x && chunk.getHeightmaps().blockZ == z) {
				cache.replaceChunk(index, chunk, null);
			}
		}
	}

	/** Centres the view square on the chunk column the player is in. */
	public void updateViewCenter(int x, int z) {
		this.storage.centerX = x;
		this.storage.centerZ = z;
	}
}
