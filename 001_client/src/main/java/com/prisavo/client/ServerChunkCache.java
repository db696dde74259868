package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Lists;
import com.mojang.datafixers.DataFixer;
import com.mojang.datafixers.util.Either;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * Chunk source with a four-slot cache of recent lookups keyed by packed position and status. The
 * cache is read and written only on the main thread, and it is emptied whenever tickets or holders
 * change.
 */
public final class ServerChunkCache extends AbstractChunkSource {
	private static final List chunkStatuses = ChunkStatus.getStatusChain();
	public final Thread mainThread;
	private long lastGameTime;
	private final SavedDataStorage regionStorage;
	private final ChunkStatus[] cachedStatuses;
	public final LightEngine lightEngine;
	public final ServerLevel level;
	@Nullable
	@ItemAccessor
	private PathCostTracker lastSpawnState;
	private final ChunkMainThreadExecutor mainThreadProcessor;
	private final long[] cachedPositions;
	private final TicketManager ticketManager;
	public final ChunkMap chunkMap;
	/** The chunk map in its part as the tracker of entities: broadcast(entity, packet). */
	public final ChunkMap entityTracker;
	private final ChunkData2[] cachedChunks;
	private final ChunkGenerator progressListener;
	private boolean spawnAnimals;
	private static final int cacheSize = 4;
	private boolean spawnEnemies;


	@Nullable
	private ChunkHolder getChunkHolder(long pos) {
		return this.chunkMap.getChunkHolder(pos);
	}

	public void addTicket(TicketType type, ColumnPos pos, int level, Object value) {
		this.ticketManager.addTicketByDistance(type, pos, level, value);
	}

	@Override
	public void setSpawnSettings(boolean enemies, boolean animals) {
		this.spawnEnemies = enemies;
		this.spawnAnimals = animals;
	}

	@Override
	public LightEngine getLightEngine() {
		return this.lightEngine;
	}

	public ServerChunkCache(ServerLevel level, Archive archive, DataFixer dataFixer, StructureManager structureManager, Executor executor, ChunkGenerator generator, int viewDistance, boolean enabled, ChunkProgressListener containerListener2, ActionHandler actionHandler, Supplier supplier) {
		this.spawnEnemies = true;
		this.spawnAnimals = true;
		this.cachedPositions = new long[4];
		this.cachedStatuses = new ChunkStatus[4];
		this.cachedChunks = new ChunkData2[4];
		this.level = level;
		this.mainThreadProcessor = new ChunkMainThreadExecutor(this, level);
		this.progressListener = generator;
		this.mainThread = Thread.currentThread();
		File file = archive.getDimensionFolder(level.getDimensionKey());
		File dataFolder;
		(dataFolder = new File(file, "data")).mkdirs();
		this.regionStorage = new SavedDataStorage(dataFolder, dataFixer);
		this.chunkMap = new ChunkMap(level, archive, dataFixer, structureManager, executor, this.mainThreadProcessor, this, this.getProgressListener(), containerListener2, actionHandler, supplier, viewDistance, enabled);
		this.entityTracker = this.chunkMap;
		this.lightEngine = this.chunkMap.getLightEngine();
		this.ticketManager = this.chunkMap.getTicketManager();
		// Puts the slots in the same empty state that clearCache leaves.
		this.clearCache();
	}

	/**
	 * Shifts every slot down one and drops slot 3, so slot 0 is always the newest. Duplicates are
	 * kept, and lookups scan from 0, so the newest entry wins.
	 */
	private void cacheChunk(long pos, ChunkData2 chunk, ChunkStatus token) {
		for(int i = 3; i > 0; i--) {
			this.cachedPositions[i] = this.cachedPositions[i - 1];
			this.cachedStatuses[i] = this.cachedStatuses[i - 1];
			this.cachedChunks[i] = this.cachedChunks[i - 1];
		}

		this.cachedPositions[0] = pos;
		this.cachedStatuses[0] = token;
		this.cachedChunks[0] = chunk;
	}

	public SavedDataStorage getStorage() {
		return this.regionStorage;
	}

	@Override
	public String getName() {
		return Integer.toString(this.getLoadedCount());
	}

	public void save(boolean bl) {
		this.processUnloads();
		this.chunkMap.save(bl);
	}

	public void removeTicket(TicketType type, ColumnPos pos, int level, Object value) {
		this.ticketManager.removeTicketByDistance(type, pos, level, value);
	}

	public void addTicketRequest(ServerSidePlayer serverPlayer) {
		this.chunkMap.addTicketRequest(serverPlayer);
	}

	private boolean hasLoadedChunk(long pos, Function function) {
		ChunkHolder holder;
		if ((holder = this.getChunkHolder(pos)) == null) {
			return false;
		} else {
			// An unfinished future falls back to the unloaded value, so it counts as not loaded
			// and the call never blocks.
			return ((Either)((CompletableFuture)function.apply(holder)).getNow(ChunkHolder.UNLOADED_EITHER)).left().isPresent();
		}
	}

	public void setViewDistance(int viewDistance) {
		this.chunkMap.setViewDistance(viewDistance);
	}

	public void updateChunkTrackers(Entity entity, Listenable packet) {
		this.chunkMap.updateChunkTrackers(entity, packet);
	}

	// Other names the players and entities use for the calls above and below.
	public void updateChunkPosition(ServerSidePlayer serverPlayer) {
		this.addTicketRequest(serverPlayer);
	}

	public void broadcastAndSend(Entity entity, Listenable packet) {
		this.updateEntityTracking(entity, packet);
	}

	@Override
	public boolean hasChunk(int x, int z) {
		ChunkHolder holder = this.getChunkHolder(new ColumnPos(x, z).toLong());
		int requiredLevel = 33 + ChunkStatus.getTaskDistance(ChunkStatus.full);
		return !this.isNotAtLevel(holder, requiredLevel);
	}

	private void acceptFullChunk(long pos, Consumer consumer) {
		ChunkHolder holder;
		if ((holder = this.getChunkHolder(pos)) != null) {
			((Either)holder.getFullFuture().getNow(ChunkHolder.UNLOADED_EITHER)).left().ifPresent(consumer);
		}
	}

	private void tickChunks() {
		long gameTime = this.level.getSeed();
		long timeDelta = gameTime - this.lastGameTime;
		this.lastGameTime = gameTime;
		LevelProperties levelProperties = this.level.getLevelProvider();
		boolean debug = this.level.isDebug();
		boolean doMobSpawning = this.level.getWorldData().getBoolean(GameRules.doMobSpawning);
		// A debug level skips polling, spawning and broadcasting, but the chunk map is still
		// ticked below.
		if (!debug) {
			this.level.getProfiler().setPath("pollingChunks");
			int tickSpeed = this.level.getWorldData().getInt(GameRules.randomTickSpeed);
			// True once every 400 game ticks; for example, 800 gives true and 801 gives false.
			boolean spawnPersistent = levelProperties.getGameTime() % 400L == 0L;
			this.level.getProfiler().setPath("naturalSpawnCount");
			// Built once per tick and shared by all chunks. It is kept for getSpawnState.
			PathCostTracker spawnState = NaturalSpawner.createSpawnState(this.ticketManager.getLoadedChunkCount(), this.level.getAllEntities(), this::acceptFullChunk);
			this.lastSpawnState = spawnState;
			this.level.getProfiler().flush();
			// Copied and shuffled so the chunk order changes each tick, and the same order is
			// reused for the broadcast pass.
			List list = Lists.newArrayList(this.chunkMap.getChunks());
			Collections.shuffle(list);
			list.forEach((Consumer<ChunkHolder>) holder -> {
				Optional tickingChunk;
				if ((tickingChunk = ((Either)holder.getTickingFuture().getNow(ChunkHolder.UNLOADED_EITHER)).left()).isPresent()) {
					WorldChunk worldChunk;
					ColumnPos pos = (worldChunk = (WorldChunk)tickingChunk.get()).getHeightmaps();
					if (this.level.isPositionTicking(pos) && !this.chunkMap.isFarFromPlayers(pos)) {
						worldChunk.setInhabitedTime(worldChunk.getInhabitedTime() + timeDelta);
						if (doMobSpawning && (this.spawnEnemies || this.spawnAnimals) && this.level.getWorldBorder().isWithinBounds(pos)) {
							NaturalSpawner.spawnAll(this.level, worldChunk, spawnState, this.spawnAnimals, this.spawnEnemies, spawnPersistent);
						}

						this.level.tickChunk(worldChunk, tickSpeed);
					}
				}
			});
			this.level.getProfiler().setPath("customSpawners");
			if (doMobSpawning) {
				this.level.tickCustomSpawners(this.spawnEnemies, this.spawnAnimals);
			}

			this.level.getProfiler().push("broadcast");
			// Runs only after every chunk has ticked, so changes from spawning and ticking go out
			// together.
			list.forEach((Consumer<ChunkHolder>) holder -> ((Either)holder.getTickingFuture().getNow(ChunkHolder.UNLOADED_EITHER)).left().ifPresent(chunk -> holder.flushPendingChanges((WorldChunk) chunk)));
			this.level.getProfiler().flush();
			this.level.getProfiler().flush();
		}

		this.chunkMap.tick();
	}

	public boolean isPositionLoaded(long pos) {
		return this.hasLoadedChunk(pos, (Function<ChunkHolder, CompletableFuture>) ChunkHolder::getTickingFuture);
	}

	public ChunkGenerator getProgressListener() {
		return this.progressListener;
	}

	public ChunkGenerator getGenerator() {
		return this.progressListener;
	}

	public ChunkGenerator getRandomSource() {
		return this.progressListener;
	}

	@Override
	@Nullable
	public WorldChunk getChunkNow(int x, int z) {
		// Off the main thread this returns null without touching the cache or the holders.
		if (Thread.currentThread() != this.mainThread) {
			return null;
		} else {
			this.level.getProfiler().swap("getChunkNow");
			long pos = ColumnPos.packLong(x, z);

			for(int i = 0; i < 4; ++i) {
				if (pos == this.cachedPositions[i] && this.cachedStatuses[i] == ChunkStatus.full) {
					ChunkData2 chunk = this.cachedChunks[i];
					return chunk instanceof WorldChunk ? (WorldChunk)chunk : null;
				}
			}

			ChunkHolder holder;
			if ((holder = this.getChunkHolder(pos)) == null) {
				return null;
			} else {
				Either either;
				// A future that is not yet finished yields null here, so this never waits.
				if ((either = (Either)holder.getStatusFutureIfReady(ChunkStatus.full).getNow((Either)null)) == null) {
					return null;
				} else {
					ChunkData2 chunk;
					if ((chunk = (ChunkData2)either.left().orElse((ChunkData2)null)) != null) {
						// Cached even when the chunk is not a WorldChunk, in which case null is
						// returned.
						this.cacheChunk(pos, chunk, ChunkStatus.full);
						if (chunk instanceof WorldChunk) {
							return (WorldChunk)chunk;
						}
					}

					return null;
				}
			}
		}
	}

	public String getChunkDebugInfo(ColumnPos pos) {
		return this.chunkMap.getChunkDebugInfo(pos);
	}

	@Override
	public void close() throws IOException {
		// Saves before the light engine and the chunk map are closed.
		this.save(true);
		this.lightEngine.close();
		this.chunkMap.close();
	}

	private boolean isNotAtLevel(@Nullable ChunkHolder holder, int level) {
		// A missing holder counts as not at the level, and so does a numerically higher target
		// level.
		return holder == null || holder.getTargetLevel() > level;
	}

	private CompletableFuture loadChunkFuture(int x, int z, ChunkStatus token, boolean load) {
		ColumnPos pos = new ColumnPos(x, z);
		long packedPos = pos.toLong();
		// A holder qualifies when its target level is at most this value; for example, a task
		// distance of 2 gives 35.
		int requiredLevel = 33 + ChunkStatus.getTaskDistance(token);
		ChunkHolder holder = this.getChunkHolder(packedPos);
		if (load) {
			// The ticket is added before the holder is checked. A new holder appears only after
			// processUnloads applies the ticket, so the holder is fetched again.
			this.ticketManager.addTicketByLevel(TicketType.unknown, pos, requiredLevel, pos);
			if (this.isNotAtLevel(holder, requiredLevel)) {
				ProfilerSection profiler;
				(profiler = this.level.getProfiler()).setPath("chunkLoad");
				this.processUnloads();
				holder = this.getChunkHolder(packedPos);
				profiler.flush();
				if (this.isNotAtLevel(holder, requiredLevel)) {
					throw (IllegalStateException)Util.pauseInIde(new IllegalStateException("No chunk holder after ticket has been added"));
				}
			}
		}

		// Without load and with no holder at the required level, returns the empty future instead
		// of scheduling work.
		return this.isNotAtLevel(holder, requiredLevel) ? ChunkHolder.EMPTY_FUTURE : holder.getOrScheduleStatus(token, this.chunkMap);
	}

	@Override
	@Nullable
	public ChunkData2 getChunk(int x, int z, ChunkStatus token, boolean load) {
		if (Thread.currentThread() != this.mainThread) {
			// Off-thread callers post the call to the main-thread executor and block in join until
			// it has run there.
			return CompletableFuture.supplyAsync(() -> {
				return this.getChunk(x, z, token, load);
			}, this.mainThreadProcessor).join();
		} else {
			ProfilerSection profiler = this.level.getProfiler();
			profiler.swap("getChunk");
			long pos = ColumnPos.packLong(x, z);
			for(int i = 0; i < 4; ++i) {
				ChunkData2 chunk;
				// Needs both position and status to match. A cached null is returned only when
				// load is false; with load, a null entry falls through and is loaded again.
				if (pos == this.cachedPositions[i] && token == this.cachedStatuses[i] && ((chunk = this.cachedChunks[i]) != null || !load)) {
					return chunk;
				}
			}

			profiler.swap("getChunkCacheMiss");
			CompletableFuture future = this.loadChunkFuture(x, z, token, load);
			// Runs queued main-thread tasks while waiting, since the chunk map was given this
			// executor and its work may be what completes the future.
			this.mainThreadProcessor.runUntil(future::isDone);
			ChunkData2 chunk = (ChunkData2)((Either)future.join()).map((loaded) -> {
				return loaded;
			}, (failure) -> {
				if (load) {
					throw (IllegalStateException)Util.pauseInIde(new IllegalStateException("Chunk not there when requested: " + failure));
				} else {
					return null;
				}
			});
			// Null results from non-loading calls are cached too, so repeat lookups skip the
			// holder.
			this.cacheChunk(pos, chunk, token);
			return chunk;
		}
	}

	@Override
	public int getLoadedCount() {
		return this.chunkMap.size();
	}

	public void removeChunkEntry(Entity entity) {
		this.chunkMap.removeChunkEntry(entity);
	}

	private void clearCache() {
		// The null status keeps an empty slot from matching a real status.
		Arrays.fill(this.cachedPositions, ColumnPos.ORIGIN_PACKED);
		Arrays.fill(this.cachedStatuses, null);
		Arrays.fill(this.cachedChunks, null);
	}

	public boolean hasPendingTasks() {
		return this.mainThreadProcessor.runOneTask();
	}

	public boolean processUnloads() {
		boolean ticketsUpdated = this.ticketManager.processUpdates(this.chunkMap);
		boolean holdersUpdated = this.chunkMap.updateChunkHolders();
		if (!ticketsUpdated && !holdersUpdated) {
			return false;
		} else {
			// Either kind of update can leave cached chunks stale.
			this.clearCache();
			return true;
		}
	}

	public void unloadChunk(Entity entity) {
		this.chunkMap.addEntity(entity);
	}

	@Override
	public void tick(BooleanSupplier booleanSupplier) {
		this.level.getProfiler().setPath("purge");
		this.ticketManager.tickTickets();
		this.processUnloads();
		this.level.getProfiler().push("chunks");
		this.tickChunks();
		this.level.getProfiler().push("unload");
		this.chunkMap.unloadChunks(booleanSupplier);
		this.level.getProfiler().flush();
		// Chunks may have been unloaded this tick, so cached entries are dropped.
		this.clearCache();
	}

	/**
	 * The light engines read chunks through getChunk(x, z); here they get the lighting lookup.
	 */
	@Override
	public BestPathSearch getChunk(int x, int z) {
		return this.getChunkForLighting(x, z);
	}

	@Override
	public BestPathSearch getChunkForLighting(int x, int z) {
		ChunkHolder holder;
		if ((holder = this.getChunkHolder(ColumnPos.packLong(x, z))) == null) {
			return null;
		} else {
			// walk the status chain from the highest status down until a ready chunk is found
			for(int i = chunkStatuses.size() - 1; true; --i) {
				ChunkStatus token = (ChunkStatus)chunkStatuses.get(i);
				Optional chunk;
				// Unfinished futures fall back to the empty value and count as absent.
				if ((chunk = ((Either)holder.getStatusFuture(token).getNow(ChunkHolder.EMPTY_EITHER)).left()).isPresent()) {
					return (BestPathSearch)chunk.get();
				}

				// The search stops once the parent of light has been checked. Lower statuses are
				// never returned.
				if (token == ChunkStatus.light.getParent()) {
					return null;
				}
			}
		}
	}

	@VisibleForTesting
	public int getPendingTaskCount() {
		return this.mainThreadProcessor.getPendingTaskCount();
	}

	@Override
	public Level getLevel() {
		return this.level;
	}

	public int getLoadedChunkCount() {
		return this.chunkMap.getLoadedChunkCount();
	}

	public void updateEntityTracking(Entity entity, Listenable packet) {
		this.chunkMap.updateEntityTracking(entity, packet);
	}

	public CompletableFuture getChunkFutureAsync(int x, int z, ChunkStatus token, boolean load) {
		if (Thread.currentThread() == this.mainThread) {
			CompletableFuture future;
			// On the main thread the returned future is already complete.
			this.mainThreadProcessor.runUntil((future = this.loadChunkFuture(x, z, token, load))::isDone);
			return future;
		} else {
			// Does not block. The lookup runs on the main thread, and the nested future is
			// flattened.
			return CompletableFuture.supplyAsync(() -> {
				return this.loadChunkFuture(x, z, token, load);
			}, this.mainThreadProcessor).thenCompose((completableFuture) -> {
				return completableFuture;
			});
		}
	}

	public void handleBlockChange(BlockPos blockPos) {
		ChunkHolder holder;
		// Block coordinates are converted to chunk coordinates before the holder lookup.
		if ((holder = this.getChunkHolder(ColumnPos.packLong(PackedSectionPos.toSection(blockPos.getX()), PackedSectionPos.toSection(blockPos.getZ())))) != null) {
			holder.queueUpdate(blockPos);
		}

	}

	@Override
	public void setPlayerTicket(ColumnPos pos, boolean value) {
		this.ticketManager.setPlayerTicket(pos, value);
	}

	@Nullable
	@ItemAccessor
	public PathCostTracker getSpawnState() {
		return this.lastSpawnState;
	}

	public PoiStorage getChunkGenerator2() {
		return this.chunkMap.getPoiStorage();
	}

	@Override
	public void onLoad(LightType lightType, PackedSectionPos sectionPos) {
		// Deferred to the main-thread executor, so the holder lookup and marking run there rather
		// than on the caller's thread.
		this.mainThreadProcessor.execute(() -> {
			ChunkHolder holder;
			if ((holder = this.getChunkHolder(sectionPos.toChunkPos().toLong())) != null) {
				holder.markLightDirty(lightType, sectionPos.getY2());
			}

		});
	}
}
