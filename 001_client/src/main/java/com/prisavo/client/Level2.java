package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

/**
 * Server side level: one dimension as the server runs it. It holds the players and the entity
 * manager of that dimension, its chunk cache, the scheduled block and fluid ticks, raids, the
 * dragon fight of the End, and it sends what happens in it (particles, entity events) to the
 * players that watch it.
 */
public class Level2 extends Level implements StreamSource {
	/**
	 * A sound at volume 1 is heard this far; louder sounds reach further in proportion.
	 */
	private static final double SOUND_RANGE = 16.0D;
	/**
	 * Level events (block breaks, doors, dispensers) reach players this far away.
	 */
	private static final double LEVEL_EVENT_RANGE = 64.0D;
	/**
	 * Game events are passed to the listeners in the sections within this distance.
	 */
	private static final int GAME_EVENT_RANGE = 16;
	/**
	 * Where entities arrive when they enter the End: on the X axis at the radius of the gateway
	 * ring, one block above sea level. makeObsidianPlatform builds the floor under it.
	 */
	public static final BlockPos END_SPAWN_POINT = new BlockPos(96, 64, 0);
	/**
	 * Raids are searched within this distance, the range createOrExtendRaid gathers its points
	 * of interest from.
	 */
	private static final int RAID_SEARCH_RANGE = 64;
	/**
	 * Particles and block-breaking progress are sent only to players within this distance.
	 */
	private static final double PARTICLE_RANGE = 32.0D;
	/**
	 * Ticks (fifteen seconds) without players before the level stops ticking its entities.
	 */
	private static final int EMPTY_TIME_NO_TICK = 300;

	public final List<ServerSidePlayer> players = Lists.newArrayList();
	public final Set<EquippedMob> equippedMobs = Sets.newHashSet();
	public final Int2ObjectMap<NamedSubPlacement> namedPlacements = new Int2ObjectOpenHashMap<>();
	public final List<Entity> updateQueue = Lists.newArrayList();
	private final ListenerHub server;
	private final ChunkCache2 chunkSource;
	private final PositionSettable serverLevelData;
	private final LevelEntityManager entityManager;
	private final ScheduledTickQueue blockTicks;
	private final ScheduledTickQueue liquidTicks;
	private final RaidManager raids;
	private final PortalFinder portalForcer;
	private final FeatureLookup featureLookup;
	private final List<ZombieSiegeSpawner> customSpawners;
	@Nullable
	private final EndDragonFight dragonFight;
	private int emptyTime;
	private boolean allPlayersSleeping;
	private boolean handlingTick;

	public Level2(ListenerHub server, PositionSettable levelData, ResourceKey dimension, SoundSet dimensionType, ChunkCache2 chunkSource, LevelEntityManager entityManager, FeatureLookup featureLookup, List<ZombieSiegeSpawner> customSpawners, long seed, boolean isDebug) {
		super(levelData, dimension, dimensionType, server::getProfiler, false, isDebug, seed);
		this.server = server;
		this.serverLevelData = levelData;
		this.chunkSource = chunkSource;
		this.entityManager = entityManager;
		this.featureLookup = featureLookup;
		this.customSpawners = customSpawners;
		this.blockTicks = new ScheduledTickQueue(this, (block) -> block == null || block == Blocks2.AIR, Registries.BLOCK::getKey, (tick) -> this.tickBlock((QueuedEvent) tick));
		this.liquidTicks = new ScheduledTickQueue(this, (fluid) -> fluid == null || fluid == Fluids.empty, Registries.FEATURE::getKey, (tick) -> this.tickLiquid((QueuedEvent) tick));
		this.raids = new RaidManager(this);
		this.portalForcer = new PortalFinder(this);
		// Only the End has a dragon fight.
		this.dragonFight = dimension == endKey ? new EndDragonFight(this, seed, new CompoundTag()) : null;
	}

	@Override
	public ListenerHub getMapData() {
		return this.server;
	}

	@Override
	public ChunkCache2 getLevelData2() {
		return this.chunkSource;
	}

	public ChunkCache2 getChunkManager() {
		return this.chunkSource;
	}

	/**
	 * The server's executor as a task executor. The server runs each task at once on the thread
	 * that hands it in, so that thread always counts as the server's own.
	 */
	public TaskExecutor getExecutor() {
		ListenerHub hub = this.server;
		return new TaskExecutor("Server") {
			@Override
			public Runnable wrapTask(Runnable task) {
				return task;
			}

			@Override
			public boolean shouldExecuteDirectly(Runnable task) {
				return true;
			}

			@Override
			public Thread getRunningThread() {
				return Thread.currentThread();
			}

			@Override
			public void execute(Runnable task) {
				hub.execute(task);
			}
		};
	}

	public ChunkCache2 getServerData() {
		return this.chunkSource;
	}

	@Override
	public Level2 getLevel() {
		return this;
	}

	@Override
	public ScheduledTickQueue getBlockTicks() {
		return this.blockTicks;
	}

	@Override
	public ScheduledTickQueue getBounds() {
		return this.liquidTicks;
	}

	private void tickBlock(QueuedEvent tick) {
		BlockState state = this.getState(tick.position);
		// A tick scheduled for a block that has since been replaced is dropped.
		if (state.getBehaviour() == tick.getOwner()) {
			state.tick(this, tick.position, this.random);
		}
	}

	private void tickLiquid(QueuedEvent tick) {
		FluidState state = this.getSnapshot(tick.position);
		if (state.getBlockType() == tick.getOwner()) {
			state.onBlockStateChange(this, tick.position);
		}
	}

	// ---- entities

	@Nullable
	public Entity getEntityByUuid(UUID uuid) {
		return (Entity) this.getEntityLookup().findByUuid(uuid);
	}

	@Nullable
	public Entity getByUuid(UUID uuid) {
		return this.getEntityByUuid(uuid);
	}

	@Nullable
	@Override
	public Entity getEntity(int id) {
		return (Entity) this.getEntityLookup().findById(id);
	}

	@Override
	public EntityRegistry getEntityLookup() {
		return this.entityManager.getTicketManager();
	}

	public Iterable getAllEntities() {
		return this.getEntityLookup().getAll();
	}

	/**
	 * Adds a new entity; false when an entity with the same UUID is already tracked.
	 */
	@Override
	public boolean addFreshEntity(Entity entity) {
		return this.addEntity(entity);
	}

	public boolean addEntity(Entity entity) {
		if (entity.isRemoved()) {
			LOGGER.warn("Tried to add entity {} but it was marked as removed already", entity);
			return false;
		}
		return this.entityManager.addSingleEntity(entity);
	}

	/**
	 * Passengers of an entity placed by a structure are added as fresh entities.
	 */
	@Override
	public void handlePassenger(Entity passenger) {
		this.addFreshEntity(passenger);
	}

	/**
	 * Entities that change dimension keep their UUID, so they are added without the fresh-entity
	 * check. A player is placed as a player.
	 */
	public void addDuringTeleport(Entity entity) {
		if (entity instanceof ServerSidePlayer) {
			this.placeEntityInLevel((ServerSidePlayer) entity);
		} else {
			this.addEntity(entity);
		}
	}

	public void placeEntityInLevel(ServerSidePlayer player) {
		Entity existing = this.getEntityByUuid(player.getUUID());
		// A stale copy of the same player is dropped before the new one comes in.
		if (existing != null) {
			existing.discard();
			this.entityManager.removeEntity(existing);
		}
		this.entityManager.addSingleEntity(player);
	}

	public void removeEntity(Entity entity, RemovalReason reason) {
		entity.remove(reason);
	}

	/**
	 * The living dragons of this level.
	 */
	public List<EnderDragon> getDragons() {
		List<EnderDragon> dragons = Lists.newArrayList();
		for (Object candidate : this.getAllEntities()) {
			if (candidate instanceof EnderDragon && ((Entity) candidate).isAlive()) {
				dragons.add((EnderDragon) candidate);
			}
		}
		return dragons;
	}

	public List<ServerSidePlayer> getPlayers() {
		return this.players;
	}

	public List<ServerSidePlayer> players() {
		return this.players;
	}

	/**
	 * The players in this level, as the player sensor (NearestTargetSensor) reads them: it keeps
	 * the nearest as NEAREST_PLAYER, a Player.
	 */
	public List<ServerSidePlayer> getEntities() {
		return this.players;
	}

	public List<ServerSidePlayer> getPlayers(Predicate<? super ServerSidePlayer> predicate) {
		List<ServerSidePlayer> list = Lists.newArrayList();
		for (ServerSidePlayer player : this.players) {
			if (predicate.test(player)) {
				list.add(player);
			}
		}
		return list;
	}

	@Override
	public boolean canInteract(Player player, BlockPos pos) {
		// Protected spawn areas and the world border are both checked by the server.
		return !this.server.isUnderSpawnProtection(this, pos, player) && this.getWorldBorder().isWithinBounds(pos);
	}

	@Override
	public void onEntityEvent(Entity entity, byte event) {
		this.chunkSource.updateEntityTracking(entity, new SlotRef(entity, event));
	}

	// ---- sounds, level events, game events

	@Override
	public void playSound(@Nullable Player except, double x, double y, double z, ConfigHolder sound, MobType category, float volume, float pitch) {
		this.sendToPlayersNear(except, x, y, z, volume > 1.0F ? SOUND_RANGE * volume : SOUND_RANGE, new PositionedSound(sound, category, x, y, z, pitch, volume));
	}

	@Override
	public void playSoundFromEntity(@Nullable Player except, Entity entity, ConfigHolder sound, MobType category, float volume, float pitch) {
		this.sendToPlayersNear(except, entity.getX(), entity.getY(), entity.getZ(), volume > 1.0F ? SOUND_RANGE * volume : SOUND_RANGE, new PlaySoundEffect(sound, category, entity, volume, pitch));
	}

	@Override
	public void levelEvent(int type, BlockPos pos, int data) {
		this.levelEvent(null, type, pos, data);
	}

	@Override
	public void levelEvent(@Nullable Player except, int type, BlockPos pos, int data) {
		this.sendToPlayersNear(except, pos.getX(), pos.getY(), pos.getZ(), LEVEL_EVENT_RANGE, new SimpleUpdatePacket(type, pos, data, false));
	}

	/**
	 * Game events go to the listeners of the sections around pos.
	 */
	@Override
	public void sendToPlayer(@Nullable Entity source, Hand event, BlockPos pos) {
		this.applyEffectInRange(source, event, pos, GAME_EVENT_RANGE);
	}

	/**
	 * Sends packet to the players of this level within range of x, y, z, leaving except out.
	 */
	private void sendToPlayersNear(@Nullable Player except, double x, double y, double z, double range, Listenable packet) {
		for (ServerSidePlayer player : this.players) {
			if (player != except && player.distanceToSqr(x, y, z) < range * range) {
				player.connection.send(packet);
			}
		}
	}

	// ---- particles

	/**
	 * Sends count particles around x, y, z to every player within range; returns how many players
	 * were sent to.
	 */
	public int sendParticles(Source particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		EntityMovePacket packet = new EntityMovePacket(particle, false, x, y, z, (float) xDist, (float) yDist, (float) zDist, (float) speed, count);
		int sent = 0;
		for (ServerSidePlayer player : this.players) {
			if (this.sendParticles(player, x, y, z, packet)) {
				++sent;
			}
		}
		return sent;
	}

	public int spawnParticles(Source particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		return this.sendParticles(particle, x, y, z, count, xDist, yDist, zDist, speed);
	}

	private boolean sendParticles(ServerSidePlayer player, double x, double y, double z, Listenable packet) {
		if (player.level == this && player.distanceToSqr(x, y, z) < PARTICLE_RANGE * PARTICLE_RANGE) {
			player.connection.send(packet);
			return true;
		}
		return false;
	}

	/**
	 * A vibration travels to its listener as a particle, sent from the centre of its origin block.
	 */
	public void addVibration(VibrationPath path) {
		BlockPos origin = path.getOrigin();
		this.sendParticles(new VibrationInfo(path), origin.getX() + 0.5D, origin.getY() + 0.5D, origin.getZ() + 0.5D, 1, 0.0D, 0.0D, 0.0D, 0.0D);
	}

	// ---- blocks, fluids, chunks

	/**
	 * Watching players are told about the changed block through the chunk cache.
	 */
	@Override
	public void notifyBlockUpdate(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		this.chunkSource.handleBlockChange(pos);
	}

	@Override
	public Biome getStateDirect(int x, int y, int z) {
		return this.chunkSource.getGenerator().getSecondaryNoise().getBiome(x, y, z);
	}

	/**
	 * The server has no face shading: every face is at full brightness.
	 */
	@Override
	public float getAmbient(Direction3 direction, boolean shaded) {
		return 1.0F;
	}

	@Override
	public PortalFinder getPortalForcer() {
		return this.portalForcer;
	}

	@Override
	public String getDebugName() {
		return "Chunks[S] W: " + this.chunkSource.getName() + " E: " + this.entityManager.debugString();
	}

	@Override
	public ScoreboardSyncListener getScoreboard() {
		return this.server.getScoreboard();
	}

	/**
	 * The tags in use, which the server publishes through ProviderHolder.
	 */
	@Override
	public Registry3 getEntityStorage() {
		return ProviderHolder.getProvider();
	}

	@Override
	public RegistryLoader2 getLevelData() {
		return this.server.registryAccess();
	}

	// ---- maps; their data and the id counter are kept with the overworld

	private SavedDataStorage getOverworldStorage() {
		return this.server.getLevel(overworldKey).getChunkManager().getStorage();
	}

	@Nullable
	@Override
	public MapItemSavedData getMapData(String id) {
		return (MapItemSavedData) this.getOverworldStorage().getOrLoad((tag) -> MapItemSavedData.load((CompoundTag) tag), id);
	}

	@Override
	public void setMapData(String id, MapItemSavedData data) {
		this.getOverworldStorage().putData(id, data);
	}

	/**
	 * Hands out the next free map id.
	 */
	@Override
	public int getLightLevelLimit() {
		return ((IdCounters) this.getOverworldStorage().computeIfAbsent((tag) -> IdCounters.load((CompoundTag) tag), IdCounters::new, IdCounters.COUNTERS_KEY)).nextMapId();
	}

	public boolean isPositionTicking(ColumnPos pos) {
		return this.entityManager.isLevelTicking(pos);
	}

	public boolean isPositionTicking(long chunkPos) {
		return this.isPositionTicking(new ColumnPos(chunkPos));
	}

	public boolean isPositionTicking(BlockPos pos) {
		return this.isPositionTicking(new ColumnPos(pos));
	}

	public boolean isEntityTicking(BlockPos pos) {
		return this.isPositionTicking(pos);
	}

	public boolean isUpdatingBlockState() {
		return this.handlingTick;
	}

	/**
	 * True while the scheduled ticks run; pistons moved by them count as settled.
	 */
	public boolean isPistonSafe() {
		return this.handlingTick;
	}

	public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
		PositionedEntry3 packet = new PositionedEntry3(breakerId, pos, progress);
		for (ServerSidePlayer player : this.players) {
			// The breaker draws its own cracks, so it is not sent its own progress.
			if (player.getId() != breakerId) {
				this.sendParticles(player, pos.getX(), pos.getY(), pos.getZ(), packet);
			}
		}
	}

	public void updateNeighborsAt(Hand event, BlockPos pos) {
		this.gameEvent(event, pos);
	}

	public void playEvent(int type, BlockPos pos, int data) {
		this.levelEvent(type, pos, data);
	}

	public int getSeaLevel() {
		return this.chunkSource.getGenerator().getSeaLevel();
	}

	public boolean isSpaceEmpty(BoundingBox box) {
		return this.noCollision(box);
	}

	public Biome getBiomeAt(BlockPos pos) {
		return this.getStateAt(pos);
	}

	public LocalDifficulty getDifficultyAt(BlockPos pos) {
		return this.getChunkFor(pos);
	}

	public LocalDifficulty getCurrentDifficultyAt(BlockPos pos) {
		return this.getChunkFor(pos);
	}

	public SoundSet getDimensionType() {
		return this.getDimension();
	}

	public BlockPos getSharedSpawnPos() {
		return this.getSpawnPosition();
	}

	public BlockPos getSpawnPos() {
		return this.getSpawnPosition();
	}

	/**
	 * The level data keeps the spawn angle in the field the client reads as its rain level.
	 */
	public float getSharedSpawnAngle() {
		return this.serverLevelData.getRainLevel();
	}

	public PositionSettable getPlayerData() {
		return this.serverLevelData;
	}

	public long getDayTime() {
		return this.serverLevelData.getDayTime();
	}

	public float getTimeOfDay(float partialTick) {
		return this.getBrightness(partialTick);
	}

	public boolean isDebugWorld() {
		return this.isDebug();
	}

	/** The structure starts of the feature that begin in the section, from this level's structures. */
	@Override
	public Stream streamFor(PackedSectionPos pos, Feature3 feature) {
		return this.getFeatureLookup().streamFeatures(pos, feature);
	}

	public FeatureLookup getFeatureLookup() {
		return this.featureLookup;
	}

	public RecipeManager getRecipeManager() {
		return this.server.getRecipeManager();
	}

	public StructureManager getStructureManager() {
		return this.server.getStructureManager();
	}

	public FeatureLookup structureManager() {
		return this.featureLookup;
	}

	public RegistryLoader2 getRegistryAccess() {
		return this.getLevelData();
	}

	public RegistryLoader2 registryAccess() {
		return this.getLevelData();
	}

	public PoiStorage getPoiManager() {
		return this.chunkSource.getChunkGenerator2();
	}

	public PoiStorage getPoiStorage() {
		return this.getPoiManager();
	}

	/**
	 * Distance, in sections, to the nearest village section; 0 inside one.
	 */
	public int getSectionDistance(PackedSectionPos pos) {
		return this.getPoiManager().getSectionTicketCount(pos);
	}

	public boolean isVillage(BlockPos pos) {
		return this.getSectionDistance(PackedSectionPos.fromBlockPos(pos)) <= 1;
	}

	// Other names the mob tasks use for the village test above.
	public boolean isValidPosition(BlockPos pos) {
		return this.isVillage(pos);
	}

	public boolean isPositionInvalid(BlockPos pos) {
		return this.isVillage(pos);
	}

	public boolean hasCover(BlockPos pos) {
		return this.isVillage(pos);
	}

	/**
	 * True where the sky can be seen from the position.
	 */
	public boolean isEmpty(BlockPos pos) {
		return this.canSeeSky(pos);
	}

	public void playLevelEvent(int type, BlockPos pos, int data) {
		this.levelEventAt(type, pos, data);
	}

	public boolean breakBlock(BlockPos pos, boolean dropBlock) {
		return this.destroyBlock(pos, dropBlock);
	}

	public RaidManager getRaids() {
		return this.raids;
	}

	@Nullable
	public FireworkSite getRaidAt(BlockPos pos) {
		return this.raids.findNearestRaid(pos, RAID_SEARCH_RANGE * RAID_SEARCH_RANGE);
	}

	@Nullable
	public FireworkSite getSiteAt(BlockPos pos) {
		return this.getRaidAt(pos);
	}

	@Nullable
	public FireworkSite getFireworkSite(BlockPos pos) {
		return this.getRaidAt(pos);
	}

	@Nullable
	public FireworkSite findNearestSite(BlockPos pos) {
		return this.getRaidAt(pos);
	}

	@Nullable
	public EndDragonFight getDragonFight() {
		return this.dragonFight;
	}

	// ---- ticking

	public void resetEmptyTime() {
		this.emptyTime = 0;
	}

	/**
	 * Runs the extra spawners (sieges and the like); returns how many entities they spawned.
	 */
	public int tickCustomSpawners(boolean spawnEnemies, boolean spawnFriendlies) {
		int spawned = 0;
		for (ZombieSiegeSpawner spawner : this.customSpawners) {
			spawned += spawner.tick(this, spawnEnemies, spawnFriendlies);
		}
		return spawned;
	}

	/**
	 * Random ticks of one chunk: each section gets randomTickSpeed random positions, and the block
	 * and the fluid there are ticked when they tick randomly.
	 */
	public void tickChunk(WorldChunk chunk, int randomTickSpeed) {
		ColumnPos chunkPos = chunk.getHeightmaps();
		int minX = chunkPos.localX();
		int minZ = chunkPos.localZ();
		ProfilerSection profiler = this.getProfiler();
		profiler.setPath("randomTick");
		if (randomTickSpeed > 0) {
			for (int section = this.getMinSectionY(); section < this.getMinSectionY() + this.getSectionCount(); ++section) {
				for (int i = 0; i < randomTickSpeed; ++i) {
					BlockPos pos = this.getRandomPosition(minX, section * 16, minZ, 15);
					BlockState state = chunk.getState(pos);
					if (state.getBehaviour().isRandomlyTicking(state)) {
						state.randomTick(this, pos, this.random);
					}
					FluidState fluid = state.getFluidState(this, pos);
					if (fluid.isRandomlyTicking()) {
						fluid.randomTick(this, pos, this.random);
					}
				}
			}
		}
		profiler.flush();
	}

	/**
	 * One server tick of this level: scheduled ticks, raids, the dragon fight, then entities. A
	 * level without players stops ticking entities after EMPTY_TIME_NO_TICK ticks.
	 */
	public void tick() {
		ProfilerSection profiler = this.getProfiler();
		this.handlingTick = true;
		profiler.setPath("tickPending");
		if (!this.isDebug()) {
			this.blockTicks.tick();
			this.liquidTicks.tick();
		}
		profiler.setPath("raid");
		this.raids.tick();
		this.handlingTick = false;
		// Once every player sleeps, the weather is reset and they all wake up.
		if (this.allPlayersSleeping) {
			this.resetWeatherIfSleeping();
			this.wakeUpPlayers();
		}
		if (this.players.isEmpty()) {
			++this.emptyTime;
		} else {
			this.resetEmptyTime();
		}
		if (this.emptyTime < EMPTY_TIME_NO_TICK) {
			if (this.dragonFight != null) {
				this.dragonFight.tick();
			}
			profiler.setPath("entities");
			for (Iterator iterator = this.getAllEntities().iterator(); iterator.hasNext(); ) {
				Entity entity = (Entity) iterator.next();
				if (!entity.isRemoved()) {
					this.tickEntity(Entity::tick, entity);
				}
			}
			this.tickBlockEntities();
		}
		profiler.flush();
	}

	// ---- sleeping

	public boolean isSleepingAllowed() {
		return this.getDimension().isBedWorking();
	}

	/**
	 * All players count as sleeping when at least one is, and every one that is not a spectator
	 * is asleep.
	 */
	public void updateSleepingPlayers() {
		this.allPlayersSleeping = false;
		if (this.players.isEmpty()) {
			return;
		}
		int sleeping = 0;
		int awake = 0;
		for (ServerSidePlayer player : this.players) {
			if (player.isSpectator()) {
				continue;
			}
			if (player.isSleeping()) {
				++sleeping;
			} else {
				++awake;
			}
		}
		this.allPlayersSleeping = sleeping > 0 && awake == 0;
	}

	public void updateSleepingPlayerList() {
		this.updateSleepingPlayers();
	}

	public void updatePlayers() {
		this.updateSleepingPlayers();
	}

	public void wakeUpPlayers() {
		this.allPlayersSleeping = false;
		for (ServerSidePlayer player : this.players) {
			if (player.isSleeping()) {
				player.wakeUp(false, false);
			}
		}
	}

	// ---- villagers

	public void notifyReputation(ReputationEventType type, Entity target, ReputationHolder holder) {
		holder.onReputationEvent(type, target);
	}

	public void broadcast(ReputationEventType type, Entity target, ReputationHolder holder) {
		this.notifyReputation(type, target, holder);
	}

	@Nullable
	public BlockPos findNearestStructure(Feature3 feature, BlockPos pos, int radius, boolean skipKnown) {
		return this.chunkSource.getGenerator().findNearestFeature(this, feature, pos, radius, skipKnown);
	}

	@Nullable
	public BlockPos findNearestFeature(Feature3 feature, BlockPos pos, int radius, boolean skipKnown) {
		return this.findNearestStructure(feature, pos, radius, skipKnown);
	}

	/**
	 * Builds a 5 by 5 obsidian floor under END_SPAWN_POINT and clears the three layers above it.
	 */
	public static void makeObsidianPlatform(Level2 level) {
		BlockPos pos = END_SPAWN_POINT;
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		for (int dx = -2; dx <= 2; ++dx) {
			for (int dz = -2; dz <= 2; ++dz) {
				level.setBlockAndUpdate(new BlockPos(x + dx, y - 1, z + dz), Blocks2.OBSIDIAN.defaultBlockState());
				for (int dy = 0; dy < 3; ++dy) {
					level.setBlockAndUpdate(new BlockPos(x + dx, y + dy, z + dz), Blocks2.AIR.defaultBlockState());
				}
			}
		}
	}

	@Override
	public String toString() {
		return "ServerLevel[" + this.getDimensionKey().getLocation() + "]";
	}
}
