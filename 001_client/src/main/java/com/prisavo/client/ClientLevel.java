/*
 * Client-side world state, fed by the server connection: it holds chunks, entities, map data and a
 * scoreboard, and turns local events into particles, sounds and render updates. Each frame,
 * updateBlocks advances the border, the game and day clocks, and the chunk view; tickEntities then
 * ticks every top-level entity and, through tickEntity and tickPassenger, the stack of passengers
 * riding it. Colour work shares the per-sampler tint caches in chunkCaches: getRawLight fills them
 * from averageBiomeColor, tickEntityIndex drops entries near a changed column, and clearTintCaches
 * empties them. Sky, cloud, star and sun values are all derived from the sun angle, blended with
 * rain, thunder and portalTime.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * Client side level.
 */
public final class ClientLevel extends Level implements ParticleSplitter {

    /**
     * Drip particles are placed this far below a surface, either the top of the cell or the bottom
     * of a shape, so they start just under it.
     */
    private static final double BLOCK_SHAPE_INSET = 0.05D;
    /**
     * Low 24 bits, one byte each for red, green and blue.
     */
    private static final long RGB_MASK = 16777215L;

    /**
     * Receives every particle, level event and block-dirty notice this level produces.
     */
    private final LevelRenderer levelRenderer;
    /**
     * Connection-side data: outgoing packets, entity storage, registries and recipes all come from
     * here, not from the inherited levelData.
     */
    private final LevelData levelData2;
    /**
     * Holds the chunks inside chunkRadius; ticked by updateBlocks and owner of the light engine.
     */
    private final ChunkViewManager chunkSource;
    private final Minecraft minecraft = Minecraft.getInstance();
    /**
     * Built from the dimension type; serves as both getBiomeManager and effects, and its
     * isTransparent flag changes face shading in getAmbient.
     */
    private final AnimationStyle biomeManager;
    /**
     * getPlayers returns this list itself, so callers see and share later changes.
     */
    public final List players = Lists.newArrayList();
    /**
     * The top-level entities visited by tickEntities; tickPassenger also uses membership here to
     * decide whether a non-player passenger is ticked.
     */
    public final EntityIndex entityTickList = new EntityIndex();
    /**
     * Entity tracker behind getEntityLookup, the entity count and the debug string; its listener
     * is given this level.
     */
    private final ChunkTicketTracker chunkMap = new ChunkTicketTracker(Entity.class, new EntityTrackerListener(this));
    /**
     * Map data keyed by string id, read and written through getMapData, setMapData and the bulk
     * methods.
     */
    private final Map namedObjects;
    /**
     * Set by handleGameEvent; getSkyColor shifts the sky toward pale blue while it is above zero.
     */
    private int portalTime;
    /**
     * Clock state: setClockTime and setDayTime write to it, and the spawn angle and clear-colour
     * scale are read from it.
     */
    private final TrackedState worldClock;
    private Scoreboard scoreboard;
    /**
     * True only while setBlock runs the inherited block change with isServerPaused reporting true.
     */
    private boolean updatingBlockState;
    /**
     * One BlockLightCache for each tint sampler, keyed by the grass, foliage and water samplers;
     * getRawLight expects one of these three keys.
     */
    private final Object2ObjectArrayMap chunkCaches;

    public ClientLevel(LevelData levelData, TrackedState worldClock, ResourceKey dimensionKey, SoundSet dimensionType, int chunkRadius, Supplier profiler, LevelRenderer levelRenderer, boolean isDebug, long seed) {
        super(worldClock, dimensionKey, dimensionType, profiler, true, isDebug, seed);
        this.scoreboard = new Scoreboard();
        this.namedObjects = Maps.newHashMap();
        this.chunkCaches = Util.make(new Object2ObjectArrayMap<>(3), (map) -> {
            map.put(BiomeTints.GRASS, new BlockLightCache());
            map.put(BiomeTints.FOLIAGE, new BlockLightCache());
            map.put(BiomeTints.WATER, new BlockLightCache());
        });
        this.updatingBlockState = false;
        this.levelData2 = levelData;
        this.chunkSource = new ChunkViewManager(this, chunkRadius);
        this.worldClock = worldClock;
        this.levelRenderer = levelRenderer;
        this.biomeManager = AnimationStyle.forType(dimensionType);
        // Seeds the inherited levelData with zero brightness at (8, 64, 8) before the first
        // sky-brightness update.
        BlockPos spawnPosition = new BlockPos(8, 64, 8);
        this.setBrightness(spawnPosition, 0.0f);
        this.updateSkyBrightness();
        this.resetWeatherIfSleeping();
        if (WarMain.levelLoadHook.isAvailable()) WarMain.getField(this, WarMain.levelLoadHook);
        WarMain.fireEvent(WarMain.entityAddHook, this);

        // The exact-class test leaves subclasses of PlayerInteractionController alone; only the
        // plain controller is swapped for a TrackingPathFinder, which is then registered.
        // isServerPaused depends on this swap.
        if (this.minecraft.gameMode != null && this.minecraft.gameMode.getClass() == PlayerInteractionController.class) {
            this.minecraft.gameMode = new TrackingPathFinder(this.minecraft, this.levelData2);
            TextureUtil.register((TrackingPathFinder) this.minecraft.gameMode);
        }
    }

    /**
     * Reports true only when the game mode is a TrackingPathFinder whose isInProgress is true; any
     * other mode gives false.
     */
    private boolean isServerPaused() {
        if (minecraft.gameMode instanceof TrackingPathFinder) return ((TrackingPathFinder) minecraft.gameMode).isInProgress();
        return false;
    }

    @Override
    public void sendPacketToServer(Listenable packet) {
        levelData2.send(packet);
    }

    @Override
    public String getDebugName() {
        // Debug line with the chunk view's stats after "W:" and the entity tracker's stats after
        // "E:".
        return "Chunks[C] W: " + chunkSource.gatherStats() + " E: " + chunkMap.gatherStats();
    }

    @Override
    public void onBlockStatePlaced(BlockPos blockPos, BlockState blockState) {
        // Block placement on the client only produces the particle engine's block-break burst at
        // that position.
        minecraft.particleEngine.destroyBlock(blockPos, blockState);
    }

    @Override
    public EntityRegistry getEntityLookup() {
        return chunkMap.getEntityLookup();
    }

    @Override
    @Nullable
    public Entity getEntity(int id) {
        // Casts the lookup result; an unknown id gives null, which the cast passes through.
        return (Entity) this.getEntityLookup().findById(id);
    }

    public void disconnect() {
        // Closes the connection with the "quitting" translation key, then dispatches a
        // TypeSupplier event through the handler registry.
        levelData2.getConnection().disconnect(new TranslatableComponent("multiplayer.status.quitting"));
        HandlerRegistry.getInstance().dispatch(new TypeSupplier());
    }

    @Override
    public TagContainer getEntityStorage() {
        return levelData2.getEntityStorage();
    }

    @Override
    public RegistryLoader2 getLevelData() {
        return levelData2.getRegistryLoader();
    }

    @Override
    public RecipeManager getRecipeManager() {
        return levelData2.getRecipeManager();
    }

    /**
     * The tint caches are invalidated around the column's block x and z before the tracker hears
     * of it, so colours next to the new column are recomputed on the next getRawLight.
     */
    public void tickEntityIndex(ColumnPos pos) {
        this.chunkCaches.forEach((sampler, cache) -> {
            ((BlockLightCache) cache).invalidateAround(pos.blockX, pos.blockZ);
        });
        this.chunkMap.onEntityAdded(pos);
    }

    /**
     * Removes the chunk's block entities first, then clears the light engine's dirty flag for the
     * chunk and unloads its entity section from the tracker.
     */
    public void unload(WorldChunk chunk) {
        chunk.removeAllBlockEntities();
        this.chunkSource.getLightEngine().setDirtyFlag(chunk.getHeightmaps(), false);
        this.chunkMap.unloadChunk(chunk.getHeightmaps());
    }

    /**
     * Writes to the inherited levelData, not to levelData2.
     */
    public void setBrightness(BlockPos pos, float brightness) {
        this.levelData.setFromBlockPos(pos, brightness);
    }

    /**
     * The order is: world border, then the clocks (tickTime), then the chunk view, which ticks
     * under the "blocks" profiler path and receives shouldContinue.
     */
    public void updateBlocks(BooleanSupplier shouldContinue) {
        this.getWorldBorder().tick();
        this.tickTime();
        this.getProfiler().setPath("blocks");
        this.chunkSource.tick(shouldContinue);
        this.getProfiler().flush();
    }

    /**
     * Places one drip particle under the block beneath a dripping fluid. A block with a non-empty
     * map colour gets nothing. If the shape's top is below 1, the drip spans the whole cell at top
     * minus 0.05, but only when needsOffset is true. For a full-height shape that is not a liquid,
     * the drip goes under the shape's bottom; for example, a minimum Y of 0.5 at y 10 gives 10.45.
     * If the shape reaches the floor, the block below is checked instead.
     */
    private void spawnPotentialParticles(BlockPos pos, BlockState state, Source particle, boolean needsOffset) {
        if (!state.getMapColor().isEmpty()) return;
        VoxelShape shape = state.getCollisionShape(this, pos);
        double d = shape.max(Axis.Y);
        if (d < 1.0D) {
            if (needsOffset) {
                this.spawnParticlesInRange(pos.getX(), pos.getX() + 1, pos.getZ(), pos.getZ() + 1, pos.getY() + 1 - BLOCK_SHAPE_INSET, particle);
            }
        } else if (!state.hasFlag(BlockTags.LIQUID)) {
            double sidesDistance = shape.min(Axis.Y);
            if (sidesDistance > 0.0D) {
                this.spawnSideParticles(pos, particle, shape, pos.getY() + sidesDistance - BLOCK_SHAPE_INSET);
            } else {
                BlockPos blockPos2 = pos.down();
                BlockState blockState2 = this.getState(blockPos2);
                VoxelShape undershape = blockState2.getCollisionShape(this, blockPos2);
                double h = undershape.max(Axis.Y);
                // Drips from the cell's floor at y minus 0.05 only when the block below is lower
                // than a full block and also has an empty map colour.
                if (h < 1.0D && blockState2.getMapColor().isEmpty()) {
                    this.spawnSideParticles(pos, particle, shape, pos.getY() - BLOCK_SHAPE_INSET);
                }
            }
        }
    }

    /**
     * Picks a random x and z inside the given box at a fixed height, with zero velocity, and sends
     * the particle through the ordinary addParticle path.
     */
    private void spawnParticlesInRange(double minX, double maxX, double minZ, double maxZ, double y, Source material) {
        this.addParticle(material,
                MathUtils.lerp(this.random.nextDouble(), minX, maxX),
                y,
                MathUtils.lerp(this.random.nextDouble(), minZ, maxZ),
                0.0D, 0.0D, 0.0D);
    }

    public void tickEntities() {
        ProfilerSection profiler = getProfiler();
        profiler.setPath("entities");

        // Passengers are skipped here because their vehicle's tickEntity reaches them through
        // tickPassenger; removed entities are skipped altogether.
        this.entityTickList.forEachEntity((Consumer<Entity>) (entity) -> {
            if (entity.isRemoved() || entity.isPassenger()) return;
            // Hands the entity to the inherited tickEntity overload, with this class's tickEntity
            // as the action to run.
            this.tickEntity((Consumer<Entity>) this::tickEntity, entity);
        });
        profiler.flush();
        // Block entities are ticked only after every entity has been ticked.
        this.tickBlockEntities();
    }

    /**
     * Ticks one passenger, then recurses into that passenger's own passengers. A passenger that is
     * removed, or whose vehicle is no longer the one given, is dismounted instead. A passenger
     * that is neither a player nor in entityTickList stays seated but is not ticked.
     */
    private void tickPassenger(Entity vehicle, Entity passenger) {
        if (!passenger.isRemoved() && passenger.getVehicle() == vehicle) {
            if (passenger instanceof Player || this.entityTickList.containsEntity(passenger)) {
                passenger.setOldPosAndRot();
                passenger.tickCount++;
                passenger.rideTick();

                passenger.getPassengers().forEach((child) -> {
                    this.tickPassenger(passenger, child);
                });
            }
        } else passenger.stopRiding();
    }

    public void tickEntity(Entity entity) {
        // Saving the old position and rotation first keeps render interpolation between the
        // previous and new position.
        entity.setOldPosAndRot();
        entity.tickCount++;
        // The profiler path is built lazily from the entity type's registry key, so the string is
        // only made when profiling asks for it.
        this.getProfiler().setPathLazy(() -> {
            return Registries.ENTITY_TYPE.getKey(entity.getType()).toString();
        });
        // Only entities that ClientHooks accepts run their tick; all of them still have their
        // removal checked and their passengers ticked.
        if (ClientHooks.isValidState(entity)) entity.tick();
        // An entity that removed itself during its tick is taken out of the tracked and
        // dynamic-light sets at once.
        if (entity.isRemoved()) this.removeEntityFromLevel(entity);

        this.getProfiler().flush();
        entity.getPassengers().forEach((child) -> {
            this.tickPassenger(entity, child);
        });
    }

    /**
     * Empties all three tint caches, so every colour is recomputed from averageBiomeColor on its
     * next read.
     */
    public void clearTintCaches() {
        this.chunkCaches.forEach((sampler, cache) -> {
            ((BlockLightCache) cache).clear();
        });
    }

    /**
     * Performs random client-side block animations around the given position.
     */
    public void tickRandomBlocks(int x, int y, int z) {
        int i = 32;
        // This fresh Random is passed on to the block and fluid animateTick calls, while the
        // sample offsets come from the level's own random.
        Random random = new Random();
        BlockVariant blockVariant = this.getCreativeBlockVariant();
        MutableVec3 mutableBlockPos = new MutableVec3();
        // 667 rounds, each with one sample within radius 16 and one within radius 32, give 1334
        // sampled blocks per call.
        for (int i2 = 0; i2 < 667; ++i2) {
            this.tickChunkSection(x, y, z, 16, random, blockVariant, mutableBlockPos);
            this.tickChunkSection(x, y, z, 32, random, blockVariant, mutableBlockPos);
        }
    }

    @Nullable
    private BlockVariant getCreativeBlockVariant() {

        // The game mode and player are read without null checks, so this is only reached while
        // both exist.
        if (this.minecraft.gameMode.getGameMode() == GameMode.CREATIVE) {
            ItemStack itemStack = this.minecraft.player.getMainHandItem();
            // Holding a barrier or light item in creative mode selects the variant whose marker
            // particles tickChunkSection shows.
            if (itemStack.getItem() == Items.BARRIER) return BlockVariant.BARRIER;

            if (itemStack.getItem() == Items.LIGHT) return BlockVariant.LIGHT;
        }
        return null;
    }

    public void tickChunkSection(int x, int y, int z, int radius, Random random, @Nullable BlockVariant blockVariant, MutableVec3 mutableBlockPos) {
        // nextInt(r) minus nextInt(r) gives an offset from -(r-1) to r-1 that is most likely near
        // zero. With radius 16, for example, the range is -15 to 15.
        int i = x + this.random.nextInt(radius) - this.random.nextInt(radius);
        int j = y + this.random.nextInt(radius) - this.random.nextInt(radius);
        int k = z + this.random.nextInt(radius) - this.random.nextInt(radius);
        mutableBlockPos.setComponents(i, j, k);
        BlockState blockState = this.getState(mutableBlockPos);
        blockState.getBehaviour().animateTick(blockState, this, mutableBlockPos, random);
        FluidState fluidState = this.getFluidState(mutableBlockPos);
        if (!fluidState.isEmpty()) {
            fluidState.animateTick(this, mutableBlockPos, random);
            Source particle = fluidState.getMenuProvider();
            // A fluid that has a drip particle produces one on about 1 roll in 10.
            if (particle != null && this.random.nextInt(10) == 0) {
                // Whether the block's downward face is sturdy becomes needsOffset, which decides
                // whether a partial block below still drips.
                boolean flag = blockState.canPlaceDefault(this, mutableBlockPos, Direction3.DOWN);
                BlockPos blockPos2 = mutableBlockPos.down();
                BlockState blockState2 = this.getState(blockPos2);
                this.spawnPotentialParticles(blockPos2, blockState2, particle, flag);
            }
        }

        // Shows the marker particle at the block's centre, but only when the sampled block is the
        // one the held variant stands for.
        if (blockVariant != null && blockState.getBehaviour() == blockVariant.block) {
            this.addParticle(
                    blockVariant.material,
                    i + 0.5D, j + 0.5D, k + 0.5D,
                    0.0D, 0.0D, 0.0D
            );
        }

        // Ambient biome particles appear only where propagatesLight is false; each roll that
        // succeeds spawns one particle at a random point inside the block.
        if (!blockState.propagatesLight(this, mutableBlockPos)) {
            this.getBiome(mutableBlockPos).getParticle().ifPresent((particle) -> {
                if (((ProbabilisticChoice) particle).roll(this.random)) {
                    this.addParticle(
                            ((ProbabilisticChoice) particle).getOption(),
                            mutableBlockPos.getX() + this.random.nextDouble(), mutableBlockPos.getY() + this.random.nextDouble(), mutableBlockPos.getZ() + this.random.nextDouble(),
                            0.0D, 0.0D, 0.0D
                    );
                }
            });
        }
    }

    /**
     * Players and other entities share the same removal path.
     */
    public void removePlayer(int id, AbstractClientPlayer player) {
        this.removeEntity(id, player);
    }

    public void despawnEntity(int id, Entity entity) {
        this.removeEntity(id, entity);
    }

    private void removeEntity(int entityId, Entity entity) {
        // A handler that reports true from the leave hook cancels the whole removal, so the entity
        // stays in the level.
        if (WarMain.entityLeaveHook.isAvailable() && WarMain.fireEvent(WarMain.entityLeaveHook, entity, this)) return;
        // The entity is marked DISCARDED and notified through setEntityRemoval, then handed to the
        // tracker, then dropped from the tracked and light sets.
        this.setEntityRemoval(entityId, RemovalReason.DISCARDED);
        this.chunkMap.onBlockEntityAdded(entity);
        if (WarMain.entityRemoveHook.isAvailable()) WarMain.getField(entity, WarMain.entityRemoveHook);
        this.removeEntityFromLevel(entity);
    }

    /**
     * Entities also join the dynamic-light set, but only while dynamic lights are on in
     * ClientState.
     */
    public void addEntityToLevel(Entity entity) {
        TrackedEntities.add(entity, this);
        if (ClientState.isDynamicLights()) DynamicLights.addEntity(entity, ClientState.getCameraHandler());
    }

    public void removeEntityFromLevel(Entity entity) {
        TrackedEntities.onEntityRemoved(entity, this);
        if (ClientState.isDynamicLights()) DynamicLights.removeEntity(entity, ClientState.getCameraHandler());
    }

    /**
     * An id with no matching entity is ignored without error.
     */
    public void setEntityRemoval(int entityId, RemovalReason reason) {
        Entity entity = (Entity) this.getEntityLookup().findById(entityId);
        if (entity != null) {
            entity.setRemoved(reason);
            entity.onClientRemoval();
        }
    }

    @Override
    public List getPlayers() {
        return this.players;
    }

    @Override
    public Biome getStateDirect(int x, int y, int z) {
        // Every coordinate gives the plains biome from the registry; getOrThrow throws if plains
        // is not registered.
        return (Biome) this.getLevelData().getWritableRegistry(Registries.BIOME).getOrThrow(BiomeKeys.PLAINS);
    }

    @Override
    public boolean isColumnLoaded(int chunkX, int chunkZ) {
        // A column is present once the server has sent it (the player's tick waits for its own).
        return this.chunkSource.hasChunk(chunkX, chunkZ);
    }

    public ChunkTicketTracker getChunkMap() {
        return this.chunkMap;
    }

    public Iterable getAllEntities() {
        return this.getEntityLookup().getAll();
    }

    @Override
    public void handleGameEvent(int time) {
        this.portalTime = time;
    }

    private void tickTime() {
        // Game time always moves forward one tick; day time does so only while the doDaylightCycle
        // rule is true.
        this.setClockTime(this.levelData.getGameTime() + 1L);
        if (this.getWorldData().getBoolean(GameRules.doDaylightCycle)) {
            this.setDayTime(this.levelData.getDayTime() + 1L);
        }
    }

    /**
     * Game time is stored through the clock's setCooldown.
     */
    public void setClockTime(long time) {
        this.worldClock.setCooldown(time);
    }

    public void setDayTime(long time) {
        // A negative day time is treated as a frozen cycle: its absolute value is stored and the
        // daylight rule is switched off. For example, -6000 stores 6000 with the cycle stopped,
        // while any value of zero or more switches the cycle back on.
        if (time < 0) {
            time = -time;
            ((BooleanOption)this.getWorldData().getRule(GameRules.doDaylightCycle)).setValue(false, null);
        } else {
            ((BooleanOption)this.getWorldData().getRule(GameRules.doDaylightCycle)).setValue(true, null);
        }

        this.worldClock.setTimestamp(time);
    }

    @Override
    public void addParticle(Source particleSource, double posX, double posY, double posZ, double xSpeed, double ySpeed, double zSpeed) {
        // Forwards to the renderer's addParticleWithoutCull, with the particle type's
        // isAlwaysShown as its flag.
        this.levelRenderer.addParticleWithoutCull(particleSource, particleSource.getWorld().isAlwaysShown(), posX, posY, posZ, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void addParticleWithoutCull(Source particleSource, double posX, double posY, double posZ, double xSpeed, double ySpeed, double zSpeed) {
        // Forwards to the renderer's addParticle with the fixed flags false and true.
        this.levelRenderer.addParticle(particleSource, false, true, posX, posY, posZ, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void addParticle(Source particleSource, boolean ignoreRange, double posX, double posY, double posZ, double xSpeed, double ySpeed, double zSpeed) {
        // As in the six-value form, but the flag also turns true when ignoreRange is set.
        this.levelRenderer.addParticleWithoutCull(particleSource, particleSource.getWorld().isAlwaysShown() || ignoreRange, posX, posY, posZ, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void addAlwaysVisibleParticle(Source particleSource, boolean ignoreRange, double posX, double posY, double posZ, double xSpeed, double ySpeed, double zSpeed) {
        // Like the overload above, but the renderer's addParticle also gets a fixed true as its
        // extra flag.
        this.levelRenderer.addParticle(particleSource, particleSource.getWorld().isAlwaysShown() || ignoreRange, true, posX, posY, posZ, xSpeed, ySpeed, zSpeed);
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public int getEntityCount() {
        // The count is whatever the tracker's getKey reports.
        return this.chunkMap.getKey();
    }

    /**
     * The parameters arrive as x, z, y and are passed to the renderer as x, y, z, so callers must
     * give z before y.
     */
    public void onSectionsChanged(int x, int z, int y) {
        this.levelRenderer.markNeighborsDirty(x, y, z);
    }

    public void playSound(BlockPos pos, ConfigHolder sound, MobType category, float volume, float pitch, boolean distanceDelay) {
        // Adding 0.5 to each axis plays the sound from the block's centre.
        this.playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch, distanceDelay);
    }

    @Override
    public void playLocalSound(double x, double y, double z, ConfigHolder sound, MobType category, float volume, float pitch, boolean distanceDelay) {
        // Distance is measured as a square from the camera entity, not from the player.
        double d0 = this.minecraft.getCameraEntity().position().distanceSquaredTo(x, y, z);
        PositionedSoundInstance simplesoundinstance = new PositionedSoundInstance(sound, category, volume, pitch, x, y, z);
        // Past 10 blocks (squared distance 100), a delayed sound waits for distance / 40 seconds,
        // turned into ticks. For example, at 50 blocks: sqrt(2500) = 50, 50 / 40 = 1.25 s, and
        // 1.25 × 20 = 25 ticks.
        if (distanceDelay && d0 > 100.0D) {
            double d1 = Math.sqrt(d0) / 40.0D;
            this.minecraft.getSoundManager().playDelayed(simplesoundinstance, (int) (d1 * 20.0D));
        } else this.minecraft.getSoundManager().play(simplesoundinstance);

    }

    @Override
    public void playSoundFromEntity(@Nullable Player player, Entity entity, ConfigHolder sound, MobType category, float volume, float pitch) {
        // When the hook is present, its event can cancel the sound or leave it with no sound, and
        // either aborts playback. Otherwise the event's sound, category and volume replace the
        // arguments, while pitch stays the same.
        if (WarMain.soundPlayHook.isAvailable()) {
            Object handler = WarMain.soundPlayHook.createEvent(player, sound, category, volume, pitch);
            if (WarMain.matches(handler, WarMain.cancelHook)) return;
            if (WarMain.getField(handler, WarMain.newSound) == null) return;
            sound = (ConfigHolder) WarMain.getField(handler, WarMain.newSound);
            category = (MobType) WarMain.getField(handler, WarMain.newSoundModel);
            volume = WarMain.getFloat(handler, WarMain.newVolume);
        }

        // Only sounds caused by the local player are played here, and each follows the entity as
        // it moves.
        if (player == this.minecraft.player)
            this.minecraft.getSoundManager().play(new ScaledEntity(sound, category, volume, pitch, entity));

    }

    public void globalLevelEvent(int type, BlockPos pos, int data) {
        this.levelRenderer.globalLevelEvent(type, pos, data);
    }

    public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
        this.levelRenderer.addCloud(breakerId, pos, progress);
    }

    @Override
    public void levelEvent(int type, BlockPos pos, int data) {
        // A level event with no player is forwarded with a null player.
        this.levelEvent(null, type, pos, data);
    }

    @Override
    public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) {
        // Any failure in the renderer is rethrown as a crash report that records the coordinates,
        // the source player, the event type and the event data.
        try {
            this.levelRenderer.levelEvent(player, type, pos, data);
        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.forThrowable(throwable, "Playing level event");
            CrashCategory crashcategory = crashreport.addCategory("Level event being played");
            crashcategory.setDetail("Block coordinates", CrashCategory.getLocationInfo(this, pos));
            crashcategory.setDetail("Event source", player);
            crashcategory.setDetail("Event type", type);
            crashcategory.setDetail("Event data", data);
            throw new ReportedException(crashreport);
        }
    }

    @Override
    public UpdateSink getBlockTicks() {
        return UpdateSink.getInstance();
    }

    @Override
    public UpdateSink getFluidTicks() {
        return UpdateSink.getInstance();
    }

    // The fluid tick queue under WorldAccessor2's other name: the client schedules none either.
    @Override
    public UpdateSink getBounds() {
        return this.getFluidTicks();
    }

    public AnimationStyle getBiomeManager() {
        return this.biomeManager;
    }

    // The dimension's sky and fog effects, under the name the level renderer uses.
    public AnimationStyle effects() {
        return this.biomeManager;
    }

    // The level's difficulty, under its level data's name (WorldAccessor2.getDifficulty).
    public Difficulty getWorldType() {
        return this.getDifficulty();
    }

    // The level looks biomes up itself (BlockAccess.getBiome by quarter-block cell).
    public BiomeLookup getBiomeSampler() {
        return this;
    }

    /**
     * Face shading factor. Without shade it is 0.9 when the effects report isTransparent and 1.0
     * otherwise. With shade, the down face is 0.5, up is 1.0, north and south 0.8, and west and
     * east 0.6. A true isTransparent makes up and down 0.9. When the ClientState loader check
     * holds, the down and side values come from DebugLabels instead.
     */
    @Override
    public float getAmbient(Direction3 direction, boolean shade) {
        boolean isOpaque = this.getBiomeManager().isTransparent();
        boolean optiFine = ClientState.isOptiFineLoaded();

        if (!shade) return isOpaque ? 0.9F : 1.0F;
        switch (direction) {
            case DOWN:
                return isOpaque ? 0.9F : optiFine ? DebugLabels.DOWN_FACTOR : 0.5F;
            case UP:
                return isOpaque ? 0.9F : 1.0F;
            case NORTH:
            case SOUTH:
                return ClientState.isOptiFineLoaded() ? DebugLabels.NORTH_SOUTH_FACTOR : 0.8F;
            case WEST:
            case EAST:
                return ClientState.isOptiFineLoaded() ? DebugLabels.EAST_WEST_FACTOR : 0.6F;
            default:
                return 1.0F;
        }
    }

    @Override
    public int getLightLevelLimit() {
        // The client reports 0 as the light level limit.
        return 0;
    }

    @Override
    public int getRawLight(BlockPos pos, Sampler sampler) {
        // Reads the sampler's cache for this position; on a miss, the supplier computes the
        // blended colour with averageBiomeColor.
        return ((BlockLightCache) this.chunkCaches.get(sampler)).getLightValue(pos, () -> {
            return this.averageBiomeColor(pos, sampler);
        });
    }

    /**
     * Blends a colour over a square around the position at the same height, with the square's
     * radius taken from the render-distance option. A radius of 0 samples just the one position. A
     * radius r samples (2r+1)² columns; for example, r = 2 gives 25. Red, green and blue are
     * summed separately, each divided by the count with integer division, and packed back into one
     * RGB value.
     */
    public int averageBiomeColor(BlockPos pos, Sampler sampler) {
        int i = Minecraft.getInstance().options.renderDistance;
        if (i == 0) return sampler.sample(this.getBiome(pos), pos.getX(), pos.getZ());
        else {
            int j = (i * 2 + 1) * (i * 2 + 1);
            int k = 0;
            int l = 0;
            int i1 = 0;
            RangeIterator rangeiterator = new RangeIterator(pos.getX() - i, pos.getY(), pos.getZ() - i, pos.getX() + i, pos.getY(), pos.getZ() + i);
            MutableVec3 mutableblockpos = new MutableVec3();

            while (rangeiterator.advance()) {
                int updatex = rangeiterator.getX();
                mutableblockpos.setComponents(updatex, rangeiterator.getY(), rangeiterator.getZ());
                int j1 = sampler.sample(this.getBiome(mutableblockpos), mutableblockpos.getX(), mutableblockpos.getZ());
                k += (j1 & 16711680) >> 16;
                l += (j1 & '\uff00') >> 8;
                i1 += j1 & 255;
            }

            return (k / j & 255) << 16 | (l / j & 255) << 8 | i1 / j & 255;
        }
    }

    public Vector3 getSkyColor(Vector3 cloudColor, float skyDarken) {

        float f = this.getSunAngle(skyDarken);
        // Shifts the given vector by 2 and scales it by a quarter to put it on the quarter-block
        // biome grid. CubicSampler then blends the biomes' grass colour values around that point.
        Vector3 subtractedVec = cloudColor.subtract(2.0D, 2.0D, 2.0D).scale(0.25D);
        BiomeLookup biomesampler = this.getBiomeSampler();
        Vector3 vec3 = CubicSampler.convolve(subtractedVec, (sampleX, sampleY, sampleZ) -> {
            return Vector3.fromRgb(biomesampler.getBiome(sampleX, sampleY, sampleZ).getGrassColorValue());
        });
        // Daylight factor: cos(2π × sun angle) × 2 + 0.5, clamped to 0..1. It is 1 at angle 0, 0.5
        // at a quarter turn, and 0 at half a turn.
        float f1 = MathUtils.clampFloat(MathUtils.fastCos(f * ((float)Math.PI * 2F)) * 2.0f + 0.5f, 0f, 1f);
        float f2 = (float) vec3.x * f1;
        float f3 = (float) vec3.y * f1;
        float f4 = (float) vec3.z * f1;
        // The float argument serves as the partial tick for the sun angle, the rain level and the
        // thunder level.
        float f5 = this.getRainLevel(skyDarken);
        float f7;
        float f8;
        if (f5 > 0.0F) {
            // Rain blends the colour toward 60% of its luminance (weights 0.3, 0.59, 0.11). At
            // full rain f8 is 0.25, so the result is 75% gray.
            f7 = (f2 * 0.3F + f3 * 0.59F + f4 * 0.11F) * 0.6F;
            f8 = 1.0F - f5 * 0.75F;
            f2 = f2 * f8 + f7 * (1.0F - f8);
            f3 = f3 * f8 + f7 * (1.0F - f8);
            f4 = f4 * f8 + f7 * (1.0F - f8);
        }

        f7 = this.getThunderLevel(skyDarken);
        if (f7 > 0.0F) {
            // Thunder does the same blend toward 20% of luminance, with a 75% weight at full thunder.
            f8 = (f2 * 0.3F + f3 * 0.59F + f4 * 0.11F) * 0.2F;
            float f6 = 1.0F - f7 * 0.75F;
            f2 = f2 * f6 + f8 * (1.0F - f6);
            f3 = f3 * f6 + f8 * (1.0F - f6);
            f4 = f4 * f6 + f8 * (1.0F - f6);
        }

        // The portal blend weight is portalTime minus the partial tick, capped at 1 and scaled by
        // 0.45. It pulls the colour toward (0.8, 0.8, 1.0); for example, portalTime 3 gives the
        // full 0.45 weight.
        if (this.portalTime > 0) {
            f7 = this.portalTime - skyDarken;
            if (f7 > 1.0F) f7 = 1.0F;

            f7 *= 0.45F;
            f2 = f2 * (1.0F - f7) + 0.8F * f7;
            f3 = f3 * (1.0F - f7) + 0.8F * f7;
            f4 = f4 * (1.0F - f7) + 1.0F * f7;
        }

        return new Vector3(f2, f3, f4);
    }

    /**
     * Share of the day passed, 0 at sunrise.
     */
    public float getTimeOfDay(float partialTick) {
        return this.getBrightness(partialTick);
    }

    /**
     * Moon phase 0 to 7 of the current day.
     */
    public int getMoonPhase() {
        return this.getDimension().getRawLightLevel(this.getStoredDayTime());
    }

    /**
     * How bright the stars are: 0 while the sky is at its brightest, 1 at its darkest.
     */
    public float getStarBrightness(float partialTick) {
        // getRainBrightness ranges from 0.2 to 1, which this maps to 1 down to 0; for example, 0.6
        // gives 0.5.
        return (1.0F - this.getRainBrightness(partialTick)) / 0.8F;
    }

    public float getRainBrightness(float partialTick) {

        float f = this.getSunAngle(partialTick);
        // Both subtractions from 1 cancel, so this equals cos(2π × angle) × 2 + 0.2, clamped to
        // 0..1.
        float f1 = 1.0F - MathUtils.clampFloat(1.0f - (MathUtils.fastCos(f * ((float) Math.PI * 2F)) * 2.0f + 0.2f), 0f, 1f);
        // Full rain and full thunder each cut brightness by 5/16. The result is then mapped into
        // 0.2..1; for example, noon in full rain gives 11/16 × 0.8 + 0.2 = 0.75.
        f1 = (float) (f1 * (1.0D - this.getRainLevel(partialTick) * 5.0F / 16.0D));
        f1 = (float) (f1 * (1.0D - this.getThunderLevel(partialTick) * 5.0F / 16.0D));
        return f1 * 0.8F + 0.2F;
    }

    @Override
    public void addFireworkParticles(double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, @Nullable CompoundTag particle) {
        this.minecraft.particleEngine.add(new FireworkParticle(this, x, y, z, xSpeed, ySpeed, zSpeed, this.minecraft.particleEngine, particle));
    }

    /** A split-off particle piece joins the particles being drawn. */
    @Override
    public void spawn(Particle particle) {
        this.minecraft.particleEngine.add(particle);
    }

    public Vector3 getCloudColor(float partialTick) {
        float f = this.getSunAngle(partialTick);
        float f1 = MathUtils.clampFloat(MathUtils.fastCos(f * ((float)Math.PI * 2F)) * 2.0f + 0.5f, 0f, 1f);

        // Clouds start white. Rain pulls them toward 60% of their luminance with up to 95% weight;
        // for example, full rain gives 0.05 + 0.6 × 0.95 = 0.62 on each channel.
        float f2 = 1.0F;
        float f3 = 1.0F;
        float f4 = 1.0F;
        float f5 = this.getRainLevel(partialTick);
        if (f5 > 0.0F) {
            float f6 = (f2 * 0.3F + f3 * 0.59F + f4 * 0.11F) * 0.6F;
            float f7 = 1.0F - f5 * 0.95F;
            f2 = f2 * f7 + f6 * (1.0F - f7);
            f3 = f3 * f7 + f6 * (1.0F - f7);
            f4 = f4 * f7 + f6 * (1.0F - f7);
        }

        // The daylight factor scales red and green between 0.1 and 1, and blue between 0.15 and 1,
        // so night clouds keep a bluish tint.
        f2 *= f1 * 0.9F + 0.1F;
        f3 *= f1 * 0.9F + 0.1F;
        f4 *= f1 * 0.85F + 0.15F;
        float f8 = this.getThunderLevel(partialTick);
        // Thunder then pulls the clouds toward 20% of their current luminance, again with up to
        // 95% weight.
        if (f8 > 0.0F) {
            float f9 = (f2 * 0.3F + f3 * 0.59F + f4 * 0.11F) * 0.2F;
            float f10 = 1.0F - f8 * 0.95F;
            f2 = f2 * f10 + f9 * (1.0F - f10);
            f3 = f3 * f10 + f9 * (1.0F - f10);
            f4 = f4 * f10 + f9 * (1.0F - f10);
        }

        return new Vector3(f2, f3, f4);
    }

    public float getSunBrightness(float partialTick) {
        partialTick = this.getSunAngle(partialTick);
        // This is 1 − (cos × 2 + 0.25), clamped and then squared and halved, so the result ranges
        // from 0 (for example, at angle 0 where cos is 1) to at most 0.5.
        float f = MathUtils.clampFloat(1.0F - (MathUtils.fastCos(partialTick * ((float)Math.PI * 2F)) * 2.0f + 0.25f), 0f, 1f);
        return f * f * 0.5F;
    }

    public int getPortalTime() {
        return this.portalTime;
    }

    @Override
    public ChunkViewManager getLevelData2() {
        return this.chunkSource;
    }

    @Override
    public TrackedState getLevelProvider() {
        return this.worldClock;
    }

    public BlockPos getSpawnPosition() {
        BlockPos blockPos2 = new BlockPos(this.levelData.getSpawnX(), this.levelData.getSpawnY(), this.levelData.getSpawnZ());
        // A stored spawn outside the world border is replaced by the heightmap position at the
        // border's minimum-X, maximum-Z corner.
        if (!this.getWorldBorder().isInWorldBorder(blockPos2))
            blockPos2 = this.getHeightmapPos(
                    Heightmap.MOTION_BLOCKING,
                    new BlockPos(this.getWorldBorder().getMinX(), 0.0D, this.getWorldBorder().getMaxZ())
            );

        return blockPos2;
    }

    public float getSpawnAngle() {
        return this.worldClock.getSpawnAngle();
    }

    public float getClearColorScale() {
        return (float) this.worldClock.getClearColorScale();
    }

    @Override
    public void playSound(@Nullable Player player, double playerX, double playerY, double playerZ, ConfigHolder sound, MobType soundModel, float volume, float pitch) {
        // Runs the same sound hook as playSoundFromEntity; a cancelled event or one left without a
        // sound plays nothing.
        if (WarMain.soundPlayHook.isAvailable()) {
            Object handler = WarMain.soundPlayHook.createEvent(player, sound, soundModel, volume, pitch);
            if (WarMain.matches(handler, WarMain.cancelHook)) return;
            if (WarMain.getField(handler, WarMain.newSound) == null) return;
            sound = (ConfigHolder) WarMain.getField(handler, WarMain.newSound);
            soundModel = (MobType) WarMain.getField(handler, WarMain.newSoundModel);
            volume = WarMain.getFloat(handler, WarMain.newVolume);
        }

        // Only the local player's sounds play here, always at once and never with the distance
        // delay.
        if (player == this.minecraft.player) this.playLocalSound(playerX, playerY, playerZ, sound, soundModel, volume, pitch, false);
    }

    public boolean setBlockAndUpdate(BlockPos blockPos, BlockState blockState) {
        return this.setBlock(blockPos, blockState, 19);
    }

    @Override
    public void notifyBlockUpdate(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        this.levelRenderer.sendBlockUpdated(this, pos, oldState, newState, flags);
    }

    @Override
    public void onBlockStateChange(BlockPos pos, BlockState old, BlockState updated) {
        this.levelRenderer.setBlockDirty(pos, old, updated);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flag holds the paused state only for the length of the inherited block change, so
        // isUpdatingBlockState can be read from inside that call.
        this.updatingBlockState = this.isServerPaused();
        boolean flag = super.setBlock(pos, state, flags);
        this.updatingBlockState = false;
        return flag;
    }

    public boolean isUpdatingBlockState() {
        return this.updatingBlockState;
    }

    @Override
    public Scoreboard getScoreboard() {
        return this.scoreboard;
    }

    private void spawnSideParticles(BlockPos blockPos, Source particle, VoxelShape shape, double y) {
        // The drip position is random within the shape's x and z extent, not the whole block.
        this.spawnParticlesInRange(blockPos.getX() + shape.min(Axis.X), blockPos.getX() + shape.max(Axis.X), blockPos.getZ() + shape.min(Axis.Z), blockPos.getZ() + shape.max(Axis.Z), y, particle);
    }

    public ChunkIndex getChunkSnapshot() {
        return TrackedObjectList.getTypeOf(this.chunkMap);
    }

    public void putAllNamedObjects(Map components) {
        // Later entries replace earlier ones that have the same id.
        this.namedObjects.putAll(components);
    }

    public Map getAllMapData() {
        // Returns a copy, so later changes to the live map are not seen by the caller; Guava's
        // copyOf rejects null keys or values.
        return ImmutableMap.copyOf(this.namedObjects);
    }

    @Override
    @Nullable
    public MapItemSavedData getMapData(String entityId) {
        // Gives null for an unknown id.
        return (MapItemSavedData) this.namedObjects.get(entityId);
    }

    @Override
    public void setMapData(String entityId, MapItemSavedData data) {
        this.namedObjects.put(entityId, data);
    }

    // Game events are ignored on the client.
    @Override
    public void gameEvent(@Nullable Entity entity, Hand event, BlockPos pos) {}

    // WorldAccessor2's name for handing on a game event: the client ignores it as above.
    @Override
    public void sendToPlayer(@Nullable Entity source, Hand event, BlockPos pos) {
        this.gameEvent(source, event, pos);
    }

    @Override
    public CrashCategory fillReportDetails(CrashReport crashReport) {
        CrashCategory crashreportcategory = super.fillReportDetails(crashReport);
        // Both details are suppliers, so the server brand and type are read only when the crash
        // report is written.
        crashreportcategory.setDetail("Server brand", () -> this.minecraft.player.getBrand());
        crashreportcategory.setDetail("Server type", () -> {
            // The presence of an integrated server is what separates singleplayer from remote
            // multiplayer in the report.
            return this.minecraft.getSingleplayerServer() == null ? "Non-integrated multiplayer server" : "Integrated singleplayer server";
        });
        return crashreportcategory;
    }

    @Override
    public String toString() {
        return "ClientLevel";
    }
}
