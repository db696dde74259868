/*
 * Shared world state and block logic for a level, which a client or a server subclass completes
 * through the abstract members. Block reads and writes go through chunks looked up by block
 * position. setBlock passes a depth of 512 to setBlockWithRecursion, which stores the state, may
 * queue a light check, and then, depending on flag bits, sends updates, notifies neighbours and
 * recurses into shape updates. Weather keeps previous and current rain and thunder levels,
 * interpolated by partial tick, and updateSkyBrightness derives skyDarken from them for
 * isDaylight. Ticking block entities live in one list, with a second list buffering additions made
 * during a tick pass. Entity and player queries scan the entity lookup or getPlayers and keep the
 * nearest or the matching candidates.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Level implements WorldAccessor2, NoiseSource, AutoCloseable {
	public static final ResourceKey overworldKey = ResourceKey.create(Registries.DIMENSION_REGISTRY, new ResourceLocation("overworld"));
   	public float prevThunderLevel;
   	private final boolean debug;
   	public static final int MAX_LIGHT = 15;
   	/**
   	 * Set by updateSkyBrightness. While rain and thunder stay within 0..1 it runs from 0 (clear
   	 * noon) to 11, and isDaylight treats values below 4 as day.
   	 */
   	private int skyDarken;
   	public final Random random;
	public float prevRainLevel;
	/**
	 * State of the position generator in getRandomPosition. It starts from a random int in the
	 * constructor and advances on every call, and int overflow simply wraps.
	 */
	public int randomSeed;
	public final int randomAddend;
	/**
	 * True only while tickBlockEntities walks blockEntities. During that time addBlockEntity
	 * writes to pendingBlockEntities, because adding to an ArrayList under its iterator makes the
	 * next iterator call throw ConcurrentModificationException.
	 */
	private boolean tickingBlockEntities;
	/**
	 * Converts between a dimension key and its ResourceLocation. Decoding wraps the location in a
	 * key of the dimension registry, and encoding reads the location back with getLocation.
	 */
	public static final Codec CODEC = ResourceLocation.CODEC.xmap(
				ResourceKey.elementKey(Registries.DIMENSION_REGISTRY), ResourceKey::getLocation);
	public static final Logger LOGGER = LogManager.getLogger();
	public float thunderLevel;
    private final WorldView worldBorder;
    public static final int MAX_Y = 20000000;
    public static final int MAX_XZ_RANGE = 30000000;
    public final List<TickingBlockEntity> blockEntities = Lists.newArrayList();
    public static final ResourceKey netherKey = ResourceKey.create(Registries.DIMENSION_REGISTRY, new ResourceLocation("the_nether"));
    /**
     * The thread that ran the constructor. On the server, findEntry answers only calls made from
     * this thread.
     */
    private final Thread mainThread;
    private final ResourceKey dimensionKey;
    public static final int TICKS_PER_DAY = 24000;
    /**
     * The depth that setBlock hands to setBlockWithRecursion; each level of recursive shape
     * updates lowers it by one.
     */
    public static final int MAX_UPDATE_DEPTH = 512;
    private final SoundSet dimensionType;
    // Block entities added while ticking; merged into blockEntities on the next tick
    private final List<TickingBlockEntity> pendingBlockEntities = Lists.newArrayList();
	private final PositionKeyFactory blockTicks;
	public final PositionSettable levelData;
    public final boolean isClientSide;
	private final Supplier<ProfilerSection> profilerSupplier;
	public static final int MIN_Y = -20000000;
	public static final ResourceKey endKey = ResourceKey.create(Registries.DIMENSION_REGISTRY, new ResourceLocation("the_end"));
	public float rainLevel;
	/**
	 * A flag bit that setBlockWithRecursion clears, together with bit 1, before it passes flags on
	 * to recursive shape updates.
	 */
	public static final int UPDATE_KNOWN_SHAPE = 32;
	/**
	 * Cached once because Direction3.values() builds a fresh array on every call.
	 */
	private static final Direction3[] DIRECTIONS = Direction3.values();

	@SuppressWarnings("deprecation")
	@Override
	public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity usher, int maxDepth) {
		BlockState currentState;
		// Work happens only when the state's isNoOcclusion() is false; otherwise nothing changes
		// and the result is false. Level event 2001 carries the state id and is skipped for fire
		// blocks. When dropBlock is set, drops go through playerDestroyBlock, using the block
		// entity (if any) found before the block is replaced.
		if(!(currentState = getState(pos)).isNoOcclusion()) {
			FluidState snapshot = getSnapshot(pos);
			if(!(currentState.getBehaviour() instanceof BaseFireBlock)) levelEventAt(2001, pos, CustomBlock.getStateId(currentState));
			if(dropBlock) CustomBlock.playerDestroyBlock(currentState, this, pos, currentState.isEntityBlock() ? findEntry(pos) : null, usher, ItemStack.EMPTY);
			// The block is replaced by the state that the fluid snapshot, read before any change,
			// gives, using flags 3 and the caller's depth. dropBlock is reused to hold whether
			// that succeeded, and the BLOCK_DESTROY event is sent only then.
			if(dropBlock = setBlockWithRecursion(pos, snapshot.getRenderShapeType(), 3, maxDepth)) sendToPlayer(usher, Hand.BLOCK_DESTROY, pos);
			return dropBlock;
		}
		return false;
	}

	public boolean isDaylight() { return !getDimension().hasFixedTime() && skyDarken < 4; }

	public boolean isThundering() {
		// Dimensions without sky light or with a ceiling never report thunder. Elsewhere the level
		// interpolated at partial tick 1 (the current values) must be above 0.9.
		if(!getDimension().hasSkyLight() || getDimension().hasCeiling()) return false;
		else return getThunderLevel(1F) > 0.9D;
	}

	public long getStoredDayTime() { return levelData.getDayTime(); }

	public float getThunderLevel(float lastFrameRainAmount) {
		// Thunder is scaled by rain, so it is zero whenever rain is zero. Example: prev thunder 0,
		// thunder 1 and partial 0.5 give 0.5; with rain 0.8 the result is 0.4.
		return MathUtils.lerpFloat(lastFrameRainAmount, prevThunderLevel, thunderLevel) * getRainLevel(lastFrameRainAmount);
	}

	public abstract void setMapData(String mapId, MapItemSavedData mapData);

	public WorldChunk getChunkAt2(BlockPos pos) {
		// Block x and z become chunk coordinates, and getChunkImmediate requests that chunk at
		// full status.
		return getChunkImmediate(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ()));
	}

	public Explosion explode(@Nullable Entity source, double x, double y, double z, float radius, DestroyResult destroyResult) {
		return createExplosion(source, null, null, x, y, z, radius, false, destroyResult);
	}

	public void updateChunkAt(BlockPos pos) {
		// Only loaded positions have their chunk marked dirty; others are left alone.
		if(this.isPosLoaded(pos)) getChunkAt2(pos).markDirty();
	}

	public Explosion createExplosion(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator damageCalculator, double x, double y, double z, float radius, boolean fire, DestroyResult destroyResult) {
		Explosion explosion = new Explosion(this, source, damageSource, damageCalculator, x, y, z, radius, fire, destroyResult);
		// explode() runs before finalizeExplosion(true), and the returned explosion has been
		// through both.
		explosion.explode();
		explosion.finalizeExplosion(true);
		return explosion;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }


	/**
	 * The lowest Y of the level: its dimension's.
	 */
	@Override
	public int getMinBuildHeight() {
		return start();
	}

	/**
	 * The sea level. ServerLevel takes it from its chunk generator; a level without one uses 63.
	 */
	public int getSeaLevel() {
		return 63;
	}

	@Override
	public int getMaxLightLevel() {
		return skyDarken;
	}

	public void playLocalSound(double x, double y, double z, ConfigHolder sound, MobType category, float volume, float pitch, boolean distanceDelay) {

	}

	public void applyEffectInRange(@Nullable Entity usher, Hand effectSource, BlockPos targetPos, int range) {
		// The bounds grow by range on every axis before conversion to sections, so a range of 0
		// still covers the section holding targetPos.
		int minSectionX = PackedSectionPos.toSection(targetPos.getX() - range);
		int minSectionZ = PackedSectionPos.toSection(targetPos.getZ() - range);
		int maxSectionX = PackedSectionPos.toSection(targetPos.getX() + range);
		int maxSectionZ = PackedSectionPos.toSection(targetPos.getZ() + range);
		int minSectionY = PackedSectionPos.toSection(targetPos.getY() - range);
		int maxSectionY = PackedSectionPos.toSection(targetPos.getY() + range);

		for(int sectionX = minSectionX; sectionX <= maxSectionX; ++sectionX)
			for(int sectionZ = minSectionZ; sectionZ <= maxSectionZ; ++sectionZ) {
				ChunkData2 worldChunk;
				// A column for which getChunkNow returns null is skipped; in every other column
				// the effect goes to each section from minSectionY to maxSectionY.
				if((worldChunk = getLevelData2().getChunkNow(sectionX, sectionZ)) != null) for(int sectionY = minSectionY; sectionY <= maxSectionY; ++sectionY) {
					SectionTracker biomeContainer = worldChunk.getDefaultBiome(sectionY);
					biomeContainer.applyEffect(effectSource, usher, targetPos);
				}
			}
	}

	/**
	 * The finder of nether portals; only the server's level (ServerLevel) has one, so a client level
	 * gives none (null).
	 */
	@Nullable
	public PortalFinder getPortalForcer() {
		return null;
	}

	private static boolean isInWorldBounds(BlockPos pos) {
		// The range is half-open on both x and z: -30,000,000 is inside and 30,000,000 is not. Y
		// is not tested here.
		return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000;
	}

	@Override
	public int getHeightAt(Heightmap heightmap, int x, int z) {
		// Outside ±30,000,000 on x or z, this returns getSeaLevel() + 1, 64 here. An
		// unloaded column returns start(). Otherwise it returns the surface Y + 1, using
		// chunk-local coordinates. For example, x = -1 gives x & 15 = 15.
		return x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000 ? isColumnLoaded(PackedSectionPos.toSection(x),
				PackedSectionPos.toSection(z)) ? getChunkImmediate(PackedSectionPos.toSection(x),
				PackedSectionPos.toSection(z)).getSurfaceY(heightmap, x & 15, z & 15) + 1 : start()
				: getSeaLevel() + 1;
	}

	@Override
	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		// The replacement state comes from the fluid snapshot at pos. Bit 64 is added when moving,
		// and setBlockWithRecursion passes it to the chunk's setBlockState as a boolean.
		return setBlock(pos, getSnapshot(pos).getRenderShapeType(), 3 | (isMoving ? 64 : 0));
	}

	@Override
	public boolean hasPoiAt(BlockPos pos, Predicate statePredicate) {
		// Tests the fluid state at pos, whereas hasPoiInRange tests the block state.
		return statePredicate.test(getSnapshot(pos));
	}

	public void setRainLevel(float amount) {
		// Prev and current get the same clamped value, so interpolation does not fade from the old
		// level. Example: 1.5 stores 1.0 in both.
		prevRainLevel = rainLevel = MathUtils.clampFloat(amount, 0F, 1F);
	}

	public void blockEvent(int x, BlockPos pos, int y) {

	}

	/** The entities of the given type in area that the predicate accepts. */
	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> getEntities(EntityType<T> type, BoundingBox area, Predicate<? super T> predicate) {
		// getType() is compared by reference with type, and only entities that pass are handed to
		// the predicate, cast to T.
		return (List<T>) (List) this.getEntitiesInBox(null, area, (entity) -> entity.getType() == type && predicate.test((T) entity));
	}

	/** Entities of the class in box that the predicate accepts for source (= findEntitiesWithin). */
	public <T extends LivingEntity> List<T> getEntitiesOfClass(Class<T> type, TargetPredicate predicate, @Nullable LivingEntity source, BoundingBox box) {
		return findEntitiesWithin(type, predicate, source, box);
	}

	/** Every entity in area but except (which may be null). */
	public List<Entity> getEntities(@Nullable Entity except, BoundingBox area) {
		return this.getEntitiesInBox(except, area, (entity) -> true);
	}

	/** The entities in area but except (which may be null) that the predicate accepts. */
	public List<Entity> getEntities(@Nullable Entity except, BoundingBox area, Predicate<? super Entity> predicate) {
		return this.getEntitiesInBox(except, area, predicate);
	}

	@Override
	public List<Entity> getEntities(TypedHolder2 type, BoundingBox area, Predicate<? super Entity> predicate) {
		// Each ender dragon part is looked up through type.get and tested on its own, even when
		// the dragon itself failed the predicate. A part for which type.get returns null is
		// skipped.
		getProfiler().swap("getEntities");
		List<Entity> list = Lists.newArrayList();
		getEntityLookup().scanArea(type, area, (Consumer<Entity>) (entity) -> {
			if(predicate.test(entity)) list.add(entity);

			if(entity instanceof EnderDragon) {
				NamedSubPlacement[] dragonParts;
				for(int l = (dragonParts = ((EnderDragon) entity).getParts()).length, k = 0; k < l; ++k) {
					Entity entity1;
					if((entity1 = (Entity) type.get(dragonParts[k])) != null && predicate.test(entity1)) list.add(entity1);
				}
			}
		});
		return list;
	}

	@Override
	public BlockState getState(BlockPos pos) {
		// Positions outside build height read as default air without touching any chunk; inside,
		// the chunk is fetched at full status.
		return isOutsideBuildHeight(pos) ? Blocks2.AIR.defaultBlockState() : getChunkImmediate(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ())).getState(pos);
	}

	public void updateBlockShape(BlockPos pos, CustomBlock block, int flags, int depth) {
		// Only the current state at pos is asked; the block argument is not used.
		getState(pos).canPlaceAt(this, pos, flags, depth);
	}

	@Override
	public boolean isClientSide() {
		return isClientSide;
	}

	public void neighborChanged(BlockPos pos, CustomBlock block, BlockPos blockPos3) {
		// On the client nothing happens. On the server, onRemove is called on the state at pos,
		// with the changed block and its position blockPos3, and any throwable becomes a crash
		// report wrapped in ScriptException.
		if(!isClientSide) {
			BlockState currentState = getState(pos);
			try {
				currentState.onRemove(this, pos, block, blockPos3, false);
			} catch(Throwable e) {
				CrashReport report = CrashReport.forThrowable(e, "Exception while updating neighbours");
				CrashCategory category = report.addCategory("Block being updated");
				category.setDetail("Source block type", () -> {
					// The detail is computed when the report is written. If describing the block
					// throws, only the registry id is reported.
					try {
						return String.format("ID #%s (%s // %s)", Registries.BLOCK.getId(block), (block).getDescriptionId(), block.getClass().getCanonicalName());
					} catch(Throwable nameError) {
						return "ID #" + Registries.BLOCK.getId(block);
					}
				});
				CrashCategory.populateBlockDetails(category, this, pos, currentState);
				throw new ScriptException(report);
			}
		}
	}

	public float getRainLevel(float multiplier) {
		// Linear between prevRainLevel and rainLevel: a multiplier of 0 gives prev and 1 gives
		// current.
		return MathUtils.lerpFloat(multiplier, prevRainLevel, rainLevel);
	}

	@Override
	public SoundSet getDimension() {
		return dimensionType;
	}

	public abstract void playSoundFromEntity(@Nullable Player usher, Entity entity, ConfigHolder sound, MobType category, float volume, float pitch);

	public GameRules getWorldData() {
		return levelData.getDifficulty();
	}

	public void onBlockStateChange(BlockPos pos, BlockState oldState, BlockState newState) {

	}

	public Explosion explodeWithFire(@Nullable Entity usher, double x, double y, double z, float radius, boolean flame, DestroyResult destroyResult) {
		return createExplosion(usher, null, null, x, y, z, radius, flame, destroyResult);
	}

	public void onBlockStatePlaced(BlockPos pos, BlockState state) {

	}

	public boolean isRainingAt(BlockPos pos) {
		// The checks run in order, and each can end the method with false: no rain, no view of the
		// sky, or a motion-blocking heightmap position above pos.
		if (!isRaining()) {
			return false;
		} else if (!canSeeSky(pos)) {
			return false;
		} else if (findNearestPoi(Heightmap.MOTION_BLOCKING, pos).getY() > pos.getY()) {
			return false;
		} else {
			Biome biome = getBiome(pos);
			// Only biomes with rain precipitation at 0.15 or warmer count; colder positions return
			// false even while it rains.
			return biome.getPrecipitation() == Precipitation.RAIN && biome.getCachedTemperature(pos) >= 0.15F;
		}
	}

	@Override
	public void playSoundAt(@Nullable Player usher, BlockPos pos, ConfigHolder sound, MobType category, float volume, float pitch) {
		// The sound is placed at the block centre, e.g. pos (3, 64, -2) plays at (3.5, 64.5,
		// -1.5).
		playSound(usher, (double)pos.getX() + 0.5D, pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, sound, category, volume, pitch);
	}

	/** A block changed (flag 1 of setBlock): its six neighbours are told. */
	@Override
	public void onEvent(BlockPos pos, CustomBlock blockType) {
		notifyNeighbors(pos, blockType);
	}

	public void notifyNeighbors(BlockPos pos, CustomBlock blockType) {
		// The order is west, east, down, up, north, south; notifyNeighborsExcept keeps the same
		// order.
		neighborChanged(pos.west(), blockType, pos);
		neighborChanged(pos.east(), blockType, pos);
		neighborChanged(pos.down(), blockType, pos);
		neighborChanged(pos.up(), blockType, pos);
		neighborChanged(pos.adjacentNorth(), blockType, pos);
		neighborChanged(pos.south(), blockType, pos);
	}

	public boolean isSupportingEntity(BlockPos pos, Entity entity) {
		return this.isFaceSturdy(pos, entity, Direction3.UP);
	}

	public void setThunderLevel(float amount) {
		// Like setRainLevel: clamped to 0..1 and written to both prev and current.
		prevThunderLevel = thunderLevel = MathUtils.clampFloat(amount, 0F, 1F);
	}

	@Override
	public SplitStorage getLightEngine() {
		return getLevelData2().getLightEngine();
	}

	public ProfilerSection getProfiler() {
		return profilerSupplier.get();
	}

	public float getSunAngle(float partialTick) {
		// MathUtils.TWO_PI_F is 2π, so the brightness fraction becomes radians. For example, 0.25 gives
		// about 1.5708.
		return getBrightness(partialTick) * MathUtils.TWO_PI_F;
	}

	public boolean canInteract(Player usher, BlockPos targetPos) {
		return true;
	}

	public void addParticle(Source particle, boolean force, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {

	}

	public Supplier<ProfilerSection> getProfilerSupplier() { return profilerSupplier; }

	public abstract void notifyBlockUpdate(BlockPos pos, BlockState oldState, BlockState newState, int flags);

	/** Another name callers use for notifyBlockUpdate: the block at pos changed from oldState to newState. */
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		this.notifyBlockUpdate(pos, oldState, newState, flags);
	}

	public boolean isFlatWorld() {
		return false;
	}

	public abstract int getLightLevelLimit();

	@Nullable
	@Override
	public ChunkData2 getChunk(int x, int z, ChunkStatus status, boolean requireChunk) {
		ChunkData2 chunkAccess;
		// With requireChunk false, a null chunk is passed back to the caller; with requireChunk
		// true, a null is treated as an error.
		if ((chunkAccess = getLevelData2().getChunk(x, z, status, requireChunk)) == null && requireChunk) {
			throw new IllegalStateException("Should always be able to create a chunk!");
		} else {
			return chunkAccess;
		}
	}

	@Override
	public Random getRandom() {
		return random;
	}

	public int getLightLevelFromDirection(BlockPos pos, Direction3 direction) {
		// Starts with the block's direct signal toward direction. When canSurvive holds, the
		// strongest value found by getMaxSkyLightAround around pos can raise it.
		BlockState blockState = getState(pos);
		int i = blockState.getSignalDirect(this, pos, direction);
		return blockState.canSurvive(this, pos) ? Math.max(i, getMaxSkyLightAround(pos)) : i;
	}

	public abstract String getDebugName();

	public void notifyNeighboursOfNeighbours(BlockPos affectedPos, CustomBlock blockTypeChanged) {
		// Only the horizontal directions are walked, and neighbours that are not loaded are
		// skipped.
		for (Direction3 direction : Direction2DSet.HORIZONTAL) {
			BlockPos blockPos = affectedPos.offset(direction);
			if (isPosLoaded(blockPos)) {
				BlockState blockState;
				// An observer right next to affectedPos is told directly. Otherwise, when
				// canSurvive holds for that neighbour, an observer one more step out in the same
				// direction is told, with affectedPos as the source.
				if ((blockState = getState(blockPos)).isBehaviour(Blocks2.OBSERVER)) {
					blockState.onRemove(this, blockPos, blockTypeChanged, affectedPos, false);
				} else if (blockState.canSurvive(this, blockPos)) {
					BlockPos blockPos2 = blockPos.offset(direction);
					BlockState blockState2;
					if ((blockState2 = getState(blockPos2)).isBehaviour(Blocks2.OBSERVER)) {
						blockState2.onRemove(this, blockPos2, blockTypeChanged, affectedPos, false);
					}
				}
			}
		}
	}

	public boolean hasNeighborSignal(BlockPos pos) {
		// Stops at the first side with a value above zero, checking down, up, north, south, west,
		// then east.
		if (getLightLevelFromDirection(pos.down(), Direction3.DOWN) > 0) {
			return true;
		} else if (getLightLevelFromDirection(pos.up(), Direction3.UP) > 0) {
			return true;
		} else if (getLightLevelFromDirection(pos.adjacentNorth(), Direction3.NORTH) > 0) {
			return true;
		} else if (getLightLevelFromDirection(pos.south(), Direction3.SOUTH) > 0) {
			return true;
		} else if (getLightLevelFromDirection(pos.west(), Direction3.WEST) > 0) {
			return true;
		} else {
			return getLightLevelFromDirection(pos.east(), Direction3.EAST) > 0;
		}
	}

	public boolean isNotDaylight() {
		// In fixed-time dimensions both isDaylight and this method return false.
		return !getDimension().hasFixedTime() && !isDaylight();
	}

@Override
	public boolean hasPoiInRange(BlockPos pos, Predicate predicate) {
		return predicate.test(getState(pos));
	}


	@Override
	public LocalDifficulty getChunkFor(BlockPos pos) {
		// A position that is not loaded reports zero inhabited time and a light value of zero,
		// instead of loading the chunk.
		long l = 0L;
		float f = 0.0F;
		if (isPosLoaded(pos)) {
			f = getLightValue();
			l = getChunkAt2(pos).getInhabitedTime();
		}
		return new LocalDifficulty(getDifficulty(), getStoredDayTime(), l, f);
	}

	public int getMaxNeighbourLight(BlockPos pos) {
		int i = 0;
		Direction3[] directions = DIRECTIONS;
		for (Direction3 directionZ : directions) {
			int signal;
			// 15 is the cap, so the loop returns as soon as any face reaches it, without checking
			// the remaining faces.
			if ((signal = getLightLevelFromDirection(pos.offset(directionZ), directionZ)) >= 15) {
				return MAX_LIGHT;
			}
			if (signal > i) {
				i = signal;
			}
		}
		return i;
	}

	public boolean isPositionInBounds(BlockPos pos) {
		// Requires both the dimension's build height and the horizontal world bounds.
		return !isOutsideBuildHeight(pos) && isInWorldBounds(pos);
	}

	public boolean canSnowAt(BlockPos pos) {
		return getBiome(pos).isHumid();
	}

	public void sendPacketToServer(Listenable packet) {
		// A level that does not override this method throws on every call.
		throw new UnsupportedOperationException("Can't send packets to server unless you're on the client.");
	}

	public abstract TagContainer getEntityStorage();

	@Override
	public FluidState getSnapshot(BlockPos pos) {
		// Outside build height, the empty fluid's state is returned.
		return isOutsideBuildHeight(pos) ? Fluids.empty.getConfig() : getChunkAt2(pos).getSnapshot(pos);
	}

	public final boolean isDebug() {
		return debug;
	}


	public void addAlwaysVisibleParticle(Source particle, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {

	}

	@Override
	public WorldView getWorldBorder() {
		return worldBorder;
	}

	public boolean isFaceSturdy(BlockPos pos, Entity entity, Direction3 face) {
		ChunkData2 chunk;
		// The chunk is fetched at full status with requireChunk false, so a chunk that is not
		// ready gives false rather than being loaded.
		return !this.isOutsideBuildHeight(pos) && (chunk = getChunk(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ()), ChunkStatus.full, false)) != null && chunk.getState(pos).isFaceSturdyOn(this, pos, entity, face);
	}


	public void resetWeatherIfSleeping() {
		// Weather is changed only while thundering, and thunderLevel is set only if it is also
		// raining.
		if (levelData.isThundering()) {
			rainLevel = 1.0F;
			if (levelData.isRaining()) {
				thunderLevel = 1.0F;
			}
		}

	}


	public void onEntityEvent(Entity entity, byte status) {

	}

	public BlockPos getRandomPosition(int pInputX, int pInputY, int pInputZ, int pMaxAbsoluteY) {
		// Linear congruential step on the stored seed; its bits pick the offsets
		randomSeed = randomSeed * 3 + 1013904223;
		// The shift by 2 drops the two lowest bits of the new seed.
		int i = randomSeed >> 2;
		// Four bits each give the x and z offsets, 0..15. pMaxAbsoluteY acts as a bit mask on bits
		// 16 and up, so 255 gives 0..255. Example: i = 0x12345 adds 5 to x, 3 to z and (1 & mask)
		// to y.
		return new BlockPos(pInputX + (i & 15), pInputY + (i >> 16 & pMaxAbsoluteY), pInputZ + (i >> 8 & 15));
	}

	@Override
	public void close() throws IOException {
		// Closes the chunk source that getLevelData2 returns.
		getLevelData2().close();
	}

	private static boolean isOutOfBuildHeight(int y) {
		// MIN_Y is inclusive and MAX_Y exclusive; the dimension's own build height is not
		// consulted.
		return y < -20000000 || y >= 20000000;
	}

	public void sendBlockUpdated(BlockEntity container) {
		BlockPos blockPos;
		// A block entity positioned outside build height is not added to any chunk.
		if(!isOutsideBuildHeight((blockPos = container.getPos()))) {
			getChunkAt2(blockPos).addBlockEntity(container);
		}

	}

	public void addParticleWithoutCull(Source particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {

	}



	public void handleGameEvent(int eventId) {

	}

	public void notifyNeighborsExcept(BlockPos pos, CustomBlock sourceBlock, Direction3 skipSide) {
		// Uses the same order as notifyNeighbors and skips only skipSide; a null skipSide notifies
		// all six neighbours.
		if (skipSide != Direction3.WEST) {
			neighborChanged(pos.west(), sourceBlock, pos);
		}

		if (skipSide != Direction3.EAST) {
			neighborChanged(pos.east(), sourceBlock, pos);
		}

		if (skipSide != Direction3.DOWN) {
			neighborChanged(pos.down(), sourceBlock, pos);
		}

		if (skipSide != Direction3.UP) {
			neighborChanged(pos.up(), sourceBlock, pos);
		}

		if (skipSide != Direction3.NORTH) {
			neighborChanged(pos.adjacentNorth(), sourceBlock, pos);
		}

		if (skipSide != Direction3.SOUTH) {
			neighborChanged(pos.south(), sourceBlock, pos);
		}
	}

	@Nullable
	@Override
	public BlockEntity findEntry(BlockPos pos) {
		// Returns null outside build height. On the server it also returns null for any thread
		// other than mainThread. Otherwise the chunk lookup uses UpdateMode.IMMEDIATE.
		if(isOutsideBuildHeight(pos)) {
			return null;
		}
		if(!isClientSide && Thread.currentThread() != mainThread) {
			return null;
		}
		return getChunkAt2(pos).getBlockEntity(pos, UpdateMode.IMMEDIATE);
	}

	@Override
	public List<Entity> getEntitiesInBox(@Nullable Entity excluded, BoundingBox area, Predicate<? super Entity> predicate) {
		getProfiler().swap("getEntities");
		List<Entity> list = Lists.newArrayList();
		getEntityLookup().scanStructure(area, (Consumer<Entity>) (entity) -> {
			if(entity != excluded && predicate.test(entity)) list.add(entity);

			// Dragon parts are tested one by one and kept when they pass, but all of them are
			// skipped whenever the dragon itself is the excluded entity. A part can be listed even
			// when the dragon is not.
			if(entity instanceof EnderDragon) {
				NamedSubPlacement[] subParts;
				for(int l = (subParts = ((EnderDragon) entity).getParts()).length, k = 0; k < l; ++k) {
					NamedSubPlacement PartEntity;
					if(entity != excluded && predicate.test((PartEntity = subParts[k]))) list.add(PartEntity);
				}
			}
		});
		return list;
	}


	public CrashCategory fillReportDetails(CrashReport report) {
		CrashCategory crashReportCategory = report.addCategory("Affected level", 1);
		// Each detail is a supplier, evaluated only when the report is written.
		crashReportCategory.setDetail("All players", () -> getPlayers().size() + " total; " + getPlayers());
		crashReportCategory.setDetail("Chunk stats", getLevelData2()::getName);
		crashReportCategory.setDetail("Level dimension", () -> getDimensionKey().getLocation().toString());

		// A failure inside levelData's own details is recorded under its own label instead of
		// breaking the report.
		try {
			levelData.addCrashDetails(crashReportCategory, this);
		} catch (Throwable throwable) {
			crashReportCategory.setDetailError("Level Data Unobtainable", throwable);
		}
		return crashReportCategory;
	}


	@Nullable
	public abstract Entity getEntity(int id);

	public void postTick() {}

	public void removeBlockEntity(BlockPos pos) {
		if (!isOutsideBuildHeight(pos)) {
			getChunkAt2(pos).removeBlockEntity(pos);
		}
	}

	public ResourceKey getDimensionKey() { return dimensionKey; }

	@Nullable
	public abstract MapItemSavedData getMapData(String id);

	@Nullable
	@Override
	public BestPathSearch getChunk(int chunkX, int chunkZ) { return getChunk(chunkX, chunkZ, ChunkStatus.full, false); }

	/**
	 * The level's tick count, as the level data keeps it. The callers read it as the time: scheduled
	 * ticks, restock and wake times, debug game time, once-per-tick checks.
	 */
	public long getSeed() { return levelData.getGameTime(); }

	/** The world seed the level was made with (the biome lookup and the end islands use it). */
	public long getWorldSeed() { return seed; }


	public abstract void playSound(@Nullable Player usher, double x, double y, double z, ConfigHolder sound, MobType category, float volume, float pitch);

	@Override
	public void addParticle(Source particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {

	}

	public void tickEntity(Consumer<Entity> tickConsumer, Entity entity) {
		try {
			// Any throwable from the tick becomes a crash report carrying the entity's details,
			// and is rethrown to the caller as ScriptException.
			tickConsumer.accept(entity);
		} catch(Throwable e) {
			CrashReport report = CrashReport.forThrowable(e, "Ticking entity");
			CrashCategory category = report.addCategory("Entity being ticked");
			entity.fillCrashReportCategory(category);
			throw new ScriptException(report);
		}
	}

	public boolean hasDirectSignal(BlockPos pos, Direction3 direction) {
		return getLightLevelFromDirection(pos, direction) > 0;
	}

	/** The world seed both level kinds are made with. */
	private final long seed;

	public Level(PositionSettable worldInfoIn, ResourceKey dimension, SoundSet soundSet, Supplier<ProfilerSection> profilerSupplier, boolean isClient, boolean isDebug, long seed) {
		this.seed = seed;
		// randomSeed and random both start unseeded, independent of the world seed passed in.
		randomSeed = (new Random()).nextInt();
		randomAddend = 1013904223;
		random = new Random();
		this.profilerSupplier = profilerSupplier;
		levelData = worldInfoIn;
		dimensionType = soundSet;
		dimensionKey = dimension;
		isClientSide = isClient;
		// A dimension whose coordinate scale is not 1 gets a ScaledAttribute border bound to this
		// level; every other dimension gets a plain WorldView.
		if (soundSet.getCoordinateScale() != 1D) worldBorder = new ScaledAttribute(this, soundSet); else worldBorder = new WorldView();
		// Captured here, so on the server the level must be built on the thread that will read
		// block entities through findEntry.
		this.mainThread = Thread.currentThread();
		// Built from this level, the world seed and the dimension's world-gen factory;
		// getChunkSource returns it.
		blockTicks = new PositionKeyFactory(this, seed, soundSet.getWorldGenFactory());

		debug = isDebug;
	}

	public abstract Scoreboard getScoreboard();

	public abstract RecipeManager getRecipeManager();

	public boolean isRaining() {
		// Rain counts once the interpolated level at partial 1 is above 0.2.
		return getRainLevel(1F) > 0.2D;
	}

	public void updateSkyBrightness() {
		// Thunder and rain each dim by up to 5/16. At full rain, d0 = 1 - 5/16 = 0.6875.
		double d0 = 1.0D - (double)(getRainLevel(1.0F) * 5.0F) / 16.0D;
		double d1 = 1.0D - (double)(getThunderLevel(1.0F) * 5.0F) / 16.0D;
		// The brightness fraction becomes an angle, and its cosine, clamped to ±0.25, makes d2 run
		// from 0 to 1. Example: brightness 0 gives cos 1, clamped to 0.25, so d2 is 1; brightness
		// 0.5 gives cos -1, so d2 is 0.
		double d2 = 0.5D + 2.0D * MathUtils.clampDouble(MathUtils.fastCos(this.getBrightness(1.0F) * ((float)Math.PI * 2F)), -0.25D, 0.25D);
		// Clear sky gives 0 at d2 = 1 and 11 at d2 = 0. Full rain alone at d2 = 1 gives (1 -
		// 0.6875) × 11 = 3.44, truncated to 3, still daylight. Adding full thunder gives (1 -
		// 0.4727) × 11 = 5.8, truncated to 5, so isDaylight turns false.
		skyDarken = (int)((1.0D - d2 * d0 * d1) * 11.0D);
	}

	public WorldChunk getChunkImmediate(int chunkX, int chunkZ) {
		// The chunk is requested at full status and then cast to WorldChunk.
		return (WorldChunk)getOrCreateChunk(chunkX, chunkZ, ChunkStatus.full);
	}

	public abstract void levelEvent(int type, BlockPos pos, int data);

	public void setSpawnSettings(boolean allowMonsters, boolean allowAnimals) { getLevelData2().setSpawnSettings(allowMonsters, allowAnimals); }

	@Override
	public LevelProperties getLevelProvider() { return levelData; }

	public int getMaxSkyLightAround(BlockPos pos) {
		int i = 0;
		// Same early-exit rule as getMaxNeighbourLight at 15, checking down, up, north, south,
		// west, then east.
		if ((i = Math.max(i, getPathWeight(pos.down(), Direction3.DOWN))) >= 15) {
			return i;
	    } else if ((i = Math.max(i, getPathWeight(pos.up(), Direction3.UP))) >= 15) {
	    	return i;
	    } else if ((i = Math.max(i, getPathWeight(pos.adjacentNorth(), Direction3.NORTH))) >= 15) {
	    	return i;
	    } else if ((i = Math.max(i, getPathWeight(pos.south(), Direction3.SOUTH))) >= 15) {
	    	return i;
		} else if ((i = Math.max(i, getPathWeight(pos.west(), Direction3.WEST))) >= 15) {
			return i;
	    } else {
	    	return Math.max(i, getPathWeight(pos.east(), Direction3.EAST));
	    }
	  }

	@Nullable
	@Override
	public ListenerHub getMapData() {
		return null;
	}

	  public boolean isChunkLoadedAt(BlockPos pos) {
		  // Only asks the chunk source whether the chunk exists; it never loads it.
		  if (isOutsideBuildHeight(pos)) {
			  return false;
		  }
		  return getLevelData2().hasChunk(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ()));
		}

	@Override
	public boolean setBlockWithRecursion(BlockPos pos, BlockState newState, int flags, int maxDepth) {
		BlockState state;
		if (isOutsideBuildHeight(pos)) {
			return false;
		}
		// On the server, a debug level refuses every change.
		if (!isClientSide && isDebug()) {
			return false;
		}

		WorldChunk chunk = getChunkAt2(pos);

		CustomBlock block = newState.getBehaviour();
		// A null from chunk.setBlockState ends the call with false and no light checks, updates or
		// notifications. Otherwise state is used as the state that was there before.
		if((state = chunk.setBlockState(pos, newState, (flags & 64) != 0)) == null) {
			return false;
		} else {
			// Reading back gives the state actually stored, which can differ from newState.
			BlockState blockstate1 = getState(pos);

			// flag 128 skips the light check
			if ((flags & 128) == 0 && blockstate1 != state && (blockstate1.getLightBlock(this, pos) != state.getLightBlock(this, pos) || blockstate1.getLightEmissionLevel() != state.getLightEmissionLevel() || blockstate1.hasAnalogOutputSignal() || state.hasAnalogOutputSignal())) {
				// A light check is queued only when the stored state changed and either its light
				// blocking or light emission differs, or either state has an analog output signal.
				getProfiler().setPath("queueCheckLight");
				getLevelData2().getLightEngine().onBlockChange(pos);
				getProfiler().flush();
			}

			// Hooks, updates and notifications run only when the stored state is exactly newState,
			// but the method still returns true otherwise.
			if (blockstate1 == newState) {
				if (state != blockstate1) {
					onBlockStateChange(pos, state, blockstate1);
				}

				// Bit 2 sends the change. On the client this happens only when bit 4 is absent; on
				// the server only when the chunk status is at least TICKING.
				if ((flags & 2) != 0 && (!isClientSide || (flags & 4) == 0) && (isClientSide || chunk.getChunkStatus() != null && chunk.getChunkStatus().isAtLeast(LoadLevel.TICKING))) {
					notifyBlockUpdate(pos, state, newState, flags);
				}

				if ((flags & 1) != 0) {
					// Neighbours are told using the old block's behaviour. When the new state is
					// passable, the server also reaches observers two blocks away, using the new
					// block.
					onEvent(pos, state.getBehaviour());
					if (!isClientSide && newState.isPassable()) {
						notifyNeighboursOfNeighbours(pos, block);
					}
				}

				// flag 16 suppresses the recursive shape updates
				if ((flags & 16) == 0 && maxDepth > 0) {
					// -34 clears bits 1 and 32, so recursive calls do not notify neighbours again:
					// flags 3 become 2, and 35 also becomes 2. Depth drops by one per level, so a
					// maxDepth of 0 stops recursion. The old state's updates run first, then the
					// new state's indirect and own updates.
					int i = flags & -34;
					state.updateShapeRecursive(this, pos, i, maxDepth - 1);
					newState.updateIndirectNeighbourShapes(this, pos, i, maxDepth - 1);
					newState.updateShapeRecursive(this, pos, i, maxDepth - 1);
				}

				// Called last, after every notification, whenever the stored state matched
				// newState.
				onBlockStateUpdated(pos, state, blockstate1);
			}

			return true;
		}
	}

	public static boolean isPositionValid(BlockPos pos) {
		// A static check against the MIN_Y and MAX_Y constants rather than the dimension's build
		// height.
		return !isOutOfBuildHeight(pos.getY()) && isInWorldBounds(pos);
	}

	public abstract EntityRegistry getEntityLookup();

	public void addFireworkParticles(double pX, double pY, double pZ, double xSpeed, double ySpeed, double zSpeed, @Nullable CompoundTag pCompoundTag) {

	}

	@Override
	public PositionKeyFactory getChunkSource() { return blockTicks; }

	public void addBlockEntity(TickingBlockEntity ticker) {
        (tickingBlockEntities ? pendingBlockEntities : blockEntities).add(ticker);
	}

	public void tickBlockEntities() {
		ProfilerSection profilerFiller = getProfiler();
		profilerFiller.setPath("blockEntities");
		tickingBlockEntities = true;
		// Pending entries are merged before iteration, so those added during the previous pass
		// tick now, ahead of any added during this pass.
		if(!pendingBlockEntities.isEmpty()) {
			blockEntities.addAll(pendingBlockEntities);
			pendingBlockEntities.clear();
		}

		Iterator<TickingBlockEntity> iterator = blockEntities.iterator();

		while(iterator.hasNext()) {
			TickingBlockEntity scoreboardMetadata = iterator.next();
			// Entries whose isEnabled() returns true are removed through the iterator instead of
			// being ticked.
			if(scoreboardMetadata.isEnabled()) {
				iterator.remove();
				continue;
			}

			scoreboardMetadata.tick();
		}
		tickingBlockEntities = false;
		profilerFiller.flush();
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState newState, int flags) {
		// 512 equals MAX_UPDATE_DEPTH.
		return setBlockWithRecursion(pos, newState, flags, 512);
	}

	public void onBlockStateUpdated(BlockPos blockPos, BlockState blockState, BlockState currentState) {

	}

	// Names the callers use for members above.
	public static final ResourceKey OVERWORLD = overworldKey;
	public static final ResourceKey NETHER = netherKey;
	public static final ResourceKey END = endKey;

	public ResourceKey dimension() { return getDimensionKey(); }

	public SoundSet dimensionType() { return getDimension(); }

	public boolean isOnClient() { return isClientSide; }

	public boolean isClient() { return isClientSide; }

	public boolean isClientWorld() { return isClientSide; }

	public Optional getBiomeKey(BlockPos pos) { return findNearest(pos); }

	public void levelEventAtCentered(int type, BlockPos pos, int data) { levelEventAt(type, pos, data); }

	public int getSectionsCount() { return getSectionCount(); }

	public int getHeightValue(Heightmap heightmap, int x, int z) { return getHeightAt(heightmap, x, z); }

	/**
	 * Builds a new BlockPos on each call from the spawn coordinates in levelData.
	 */
	public BlockPos getSpawnPosition() { return new BlockPos(levelData.getSpawnX(), levelData.getSpawnY(), levelData.getSpawnZ()); }

	@Override
	public int size2() { return getDimension().getHeight(); }

	public boolean canSeeSky(BlockPos pos) { return isSunlit(pos); }

	public boolean hasChunkAt(int x, int z) { return isChunkPosLoaded(x, z); }

	/** Whether the chunk holding the position is loaded, as isLoaded tells. */
	public boolean hasChunkAt(BlockPos pos) { return isLoaded(pos); }

	public boolean hasChunksAt(BlockPos from, BlockPos to) { return isSegmentClear(from, to); }

	public boolean hasChunksAt(int minX, int minZ, int maxX, int maxZ) { return allBlocksPassable(minX, minZ, maxX, maxZ); }

	public boolean containsAnyLiquid(BoundingBox box) { return hasNonEmptyIn(box); }

	public Stream getBlockStatesIfLoaded(BoundingBox box) { return streamPositionsIn(box); }

	public Stream<VoxelShape> getBlockCollisions(@Nullable Entity entity, BoundingBox box) { return getEntityCollisions(entity, box); }

	public Stream<VoxelShape> getBlockCollisions(@Nullable Entity entity, BoundingBox box, BiPredicate<BlockState, BlockPos> filter) { return getFilteredCollisions(entity, box, filter); }

	public GameRules getGameRules() { return getWorldData(); }

	public Scoreboard getLevelData3() { return getScoreboard(); }

	public boolean isDay() { return isDaylight(); }

	public boolean isDaytime() { return isDay(); }

	public long getDayTime() { return getStoredDayTime(); }

	public LocalDifficulty getCurrentDifficultyAt(BlockPos pos) { return getChunkFor(pos); }

	public BlockHitResult raycast(ScriptedEntryHolder context) { return findBestPath(context); }

	public boolean setBlockState(BlockPos pos, BlockState state) { return setBlockAndUpdate(pos, state); }

	public boolean isFreeAt(BlockPos pos) { return isEmptyBlock(pos); }

	/**
	 * Reads the block state, so a position outside build height is judged as default air.
	 */
	public boolean isSolidAt(BlockPos pos) { return getState(pos).isSolid(); }

	public int getMaxHeightLimit() { return getMaxHeight(); }

	public UpdateSink getBlockUpdateSink() { return getBlockTicks(); }

	public UpdateSink getFluidUpdateSink() { return getBounds(); }

	public AbstractChunkSource getLightingLevel() { return getLevelData2(); }

	public WorldChunk loadChunkAt(BlockPos pos) { return getChunkAt2(pos); }

	public Biome getBiome(BlockPos pos) { return getStateAt(pos); }

	@SuppressWarnings("unchecked")
	public Optional<Vector3> findFreePosition(@Nullable Entity entity, VoxelShape shape, Vector3 center, double x, double y, double z) {
		// The result of clip is cast without a check.
		return (Optional<Vector3>) clip(entity, shape, center, x, y, z);
	}

	public WorldView getWorldView() { return getWorldBorder(); }

	/** The border rules a target must keep to (goat rams test the target's box against them). */
	public WorldView getRules() { return getWorldBorder(); }

	public int getHeight(Heightmap heightmap, int x, int z) { return getHeightAt(heightmap, x, z); }

	public int getRawBrightness(BlockPos pos, int ambient) { return getBrightnessAt(pos, ambient); }

	public boolean isLoaded(BlockPos pos) { return isPosLoaded(pos); }

	public BlockPos getHeightmapPos(Heightmap heightmap, BlockPos pos) { return findNearestPoi(heightmap, pos); }

	/**
	 * True when every chunk within range blocks of center is loaded.
	 */
	public boolean isAreaLoaded(BlockPos center, int range) {
		// The box is center ± range on every axis, y included.
		return isRegionWithin(center.getX() - range, center.getY() - range, center.getZ() - range, center.getX() + range, center.getY() + range, center.getZ() + range);
	}

	/**
	 * The server that runs this level; null on the client.
	 */
	@Nullable
	public ListenerHub getServer() { return getMapData(); }

	public boolean mayInteract(Player player, BlockPos pos) { return canInteract(player, pos); }

	public void broadcastEntityEvent(Entity entity, byte event) { onEntityEvent(entity, event); }

	public void gameEvent(@Nullable Entity entity, Hand event, BlockPos pos) { sendToPlayer(entity, event, pos); }

	public void gameEvent(Hand event, BlockPos pos) { gameEvent(null, event, pos); }

	/** The event happens where {@code at} stands. */
	public void gameEvent(@Nullable Entity entity, Hand event, Entity at) { gameEvent(entity, event, at.blockPosition()); }

	public abstract List getPlayers();

	/**
	 * Nearest player to x, y, z within range (any distance when range is negative). With
	 * survivalOnly, spectators and creative players are skipped.
	 */
	@Nullable
	public Player getNearestPlayer(double x, double y, double z, double range, boolean survivalOnly) {
		// -1 means none has been found yet; squared distances are never negative, so the first
		// accepted player always replaces it.
		double best = -1.0D;
		Player nearest = null;
		for (Object candidate : getPlayers()) {
			Player player = (Player) candidate;
			// With survivalOnly, spectators and creative players are skipped before any distance
			// is measured.
			if (survivalOnly && (player.isSpectator() || player.isCreative())) {
				continue;
			}
			double distance = player.distanceToSqr(x, y, z);
			// Range is compared squared and strictly: range 8 accepts squared distances below 64,
			// so a player exactly 8 blocks away is missed. On a tie, the player met first in
			// getPlayers order is kept.
			if ((range < 0.0D || distance < range * range) && (best == -1.0D || distance < best)) {
				best = distance;
				nearest = player;
			}
		}
		return nearest;
	}

	@Nullable
	public Player getNearestPlayer(Entity entity, double range) {
		return getNearestPlayer(entity.getX(), entity.getY(), entity.getZ(), range, false);
	}

	/**
	 * Nearest player to x, y, z that the predicate accepts as a target.
	 */
	@Nullable
	public Player findNearestPlayerTo(TargetPredicate predicate, double x, double y, double z) {
		return findNearestPlayer(predicate, null, x, y, z);
	}

	/**
	 * Nearest player to x, y, z that the predicate accepts as a target for source.
	 */
	@Nullable
	public Player findNearestPlayer(TargetPredicate predicate, @Nullable LivingEntity source, double x, double y, double z) {
		double best = -1.0D;
		Player nearest = null;
		for (Object candidate : getPlayers()) {
			Player player = (Player) candidate;
			// There is no distance limit here; only the predicate filters candidates.
			if (!predicate.test(source, player)) {
				continue;
			}
			double distance = player.distanceToSqr(x, y, z);
			if (best == -1.0D || distance < best) {
				best = distance;
				nearest = player;
			}
		}
		return nearest;
	}

	@Nullable
	public Player findNearestPlayerOrSpectator(double x, double y, double z, double range, boolean survivalOnly) {
		return getNearestPlayer(x, y, z, range, survivalOnly);
	}

	@Nullable
	public Player findNearestPlayerExcluding(TargetPredicate predicate, LivingEntity source) {
		return findNearestPlayer(predicate, source, source.getX(), source.getY(), source.getZ());
	}

	/**
	 * Players in box that the predicate accepts for source.
	 */
	public List<Player> getNearbyPlayers(TargetPredicate predicate, @Nullable LivingEntity source, BoundingBox box) {
		List<Player> list = Lists.newArrayList();
		for (Object candidate : getPlayers()) {
			Player player = (Player) candidate;
			// The player's position point is tested against box, not the player's bounding box,
			// and candidates come from getPlayers rather than an entity scan.
			if (box.contains(player.getX(), player.getY(), player.getZ()) && predicate.test(source, player)) {
				list.add(player);
			}
		}
		return list;
	}

	public List<Player> getPlayersMatching(TargetPredicate predicate, @Nullable LivingEntity source, BoundingBox box) { return getNearbyPlayers(predicate, source, box); }

	public boolean hasPlayerNear(double x, double y, double z, double range) {
		return getNearestPlayer(x, y, z, range, false) != null;
	}

	@Nullable
	public Player getPlayerById(UUID uuid) {
		for (Object candidate : getPlayers()) {
			// A linear scan that returns null when no player has the UUID.
			if (uuid.equals(((Player) candidate).getUUID())) {
				return (Player) candidate;
			}
		}
		return null;
	}

	/**
	 * Entities of the type in box that the predicate accepts for source.
	 */
	public <T extends LivingEntity> List<T> getNearbyEntities(Class<T> type, TargetPredicate predicate, @Nullable LivingEntity source, BoundingBox box) { return findEntitiesWithin(type, predicate, source, box); }

	public <T extends LivingEntity> List<T> getTargets(Class<T> type, TargetPredicate predicate, @Nullable LivingEntity source, BoundingBox box) { return findEntitiesWithin(type, predicate, source, box); }

	@Nullable
	public <T extends LivingEntity> T getNearestEntity(Class<T> type, TargetPredicate predicate, @Nullable LivingEntity source, double x, double y, double z, BoundingBox box) { return findNearestEntity(type, predicate, source, x, y, z, box); }

	public <T extends LivingEntity> List<T> findEntitiesWithin(Class<T> type, TargetPredicate predicate, @Nullable LivingEntity source, BoundingBox box) {
		List<T> list = Lists.newArrayList();
		// Every entity of the class in box is gathered first, then filtered by the predicate with
		// source.
		for (T candidate : getEntitiesOfClass(type, box, (entity) -> true)) {
			if (predicate.test(source, candidate)) {
				list.add(candidate);
			}
		}
		return list;
	}

	/**
	 * Nearest of the given entities to x, y, z that the predicate accepts for source.
	 */
	@Nullable
	public <T extends LivingEntity> T findNearest(List<? extends T> entities, TargetPredicate predicate, @Nullable LivingEntity source, double x, double y, double z) {
		double best = -1.0D;
		T nearest = null;
		// Uses the same nearest rule as findNearestPlayer, but over a list the caller supplies.
		for (T candidate : entities) {
			if (!predicate.test(source, candidate)) {
				continue;
			}
			double distance = candidate.distanceToSqr(x, y, z);
			if (best == -1.0D || distance < best) {
				best = distance;
				nearest = candidate;
			}
		}
		return nearest;
	}

	/**
	 * Nearest entity of the type in box, measured from x, y, z, that the predicate accepts for
	 * source.
	 */
	@Nullable
	public <T extends LivingEntity> T findNearestEntity(Class<T> type, TargetPredicate predicate, @Nullable LivingEntity source, double x, double y, double z, BoundingBox box) {
		double best = -1.0D;
		T nearest = null;
		// The box limits the candidates, while distances are measured from x, y, z, which need not
		// be the box centre.
		for (T candidate : getEntitiesOfClass(type, box, (entity) -> true)) {
			if (!predicate.test(source, candidate)) {
				continue;
			}
			double distance = candidate.distanceToSqr(x, y, z);
			if (best == -1.0D || distance < best) {
				best = distance;
				nearest = candidate;
			}
		}
		return nearest;
	}

	/**
	 * Height of the floor at a block: the top of its collision shape, or, when it has none, the top
	 * of the block below less one when that block is full height. Without floor the result is
	 * negative infinity.
	 */
	public double floorHeight(VoxelShape shape, Supplier<VoxelShape> belowShape) {
		if (!shape.isEmpty()) {
			return shape.max(Axis.Y);
		}
		// belowShape is evaluated only when shape is empty. Example: an empty shape above a full
		// block with max Y 1.0 gives 0.0; above a bottom slab with max Y 0.5 it gives negative
		// infinity.
		double below = belowShape.get().max(Axis.Y);
		return below >= 1.0D ? below - 1.0D : Double.NEGATIVE_INFINITY;
	}

	public double getFloorLevel(BlockPos pos) { return getFloorHeight(pos); }

	public double getFloorHeight(BlockPos pos) {
		// The block below is read only when pos itself has an empty collision shape.
		return floorHeight(getState(pos).getCollisionShape(this, pos), () -> {
			BlockPos below = pos.down();
			return getState(below).getCollisionShape(this, below);
		});
	}
}
