package com.prisavo.client;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The part of a level one chunk-generation step works in: a square of chunks around a centre
 * chunk, as ChunkStatus hands them over. Blocks, fluids, heights and ticks are read and written
 * in those chunks; what belongs to the whole level (seed, registries, light, sounds, entities)
 * is asked of the level. Writes reach only chunks within writeRadius of the centre; with a
 * radius of -1 no block may be written.
 */
public class WorldGenRegion implements StreamSource {
    private static final Logger LOGGER = LogManager.getLogger();
    private final List chunks;
    private final ChunkData2 center;
    private final int size;
    private final ServerLevel level;
    private final long seed;
    private final ChunkStatus status;
    private final int writeRadius;
    private final ColumnPos firstPos;
    private final ColumnPos lastPos;
    private final UpdateSink blockTicks;
    private final UpdateSink fluidTicks;
    @Nullable
    private Supplier currentlyGenerating;

    public WorldGenRegion(ServerLevel level, List chunks, ChunkStatus status, int writeRadius) {
        int size = (int)Math.floor(Math.sqrt((double)chunks.size()));
        if (size * size != chunks.size()) {
            throw new IllegalStateException("Cache size is not a square: " + chunks.size());
        }
        this.level = level;
        this.chunks = chunks;
        this.size = size;
        this.status = status;
        this.writeRadius = writeRadius;
        this.center = (ChunkData2)chunks.get(chunks.size() / 2);
        this.seed = level.getWorldSeed();
        this.firstPos = ((ChunkData2)chunks.get(0)).getHeightmaps();
        this.lastPos = ((ChunkData2)chunks.get(chunks.size() - 1)).getHeightmaps();
        // Scheduled ticks go to the chunk that holds the ticked position.
        this.blockTicks = new DelegatingHandler((pos) -> this.regionChunk((BlockPos)pos).getBlockTicks());
        this.fluidTicks = new DelegatingHandler((pos) -> this.regionChunk((BlockPos)pos).getFluidTicks());
    }

    public ColumnPos getCenter() {
        return this.center.getHeightmaps();
    }

    /**
     * Names the feature being placed, for crash reports; null clears it.
     */
    public void setCurrentlyGenerating(@Nullable Supplier currentlyGenerating) {
        this.currentlyGenerating = currentlyGenerating;
    }

    public RegistryLoader2 registryAccess() {
        return this.level.registryAccess();
    }

    public Biome getBiome(BlockPos pos) {
        return this.getStateAt(pos);
    }

    private boolean hasChunk(int chunkX, int chunkZ) {
        return chunkX >= this.firstPos.blockX && chunkX <= this.lastPos.blockX && chunkZ >= this.firstPos.blockZ && chunkZ <= this.lastPos.blockZ;
    }

    /**
     * A block may be written only in a chunk within writeRadius chunks of the centre.
     */
    private boolean ensureCanWrite(BlockPos pos) {
        ColumnPos centerPos = this.getCenter();
        int dx = Math.abs(centerPos.blockX - PackedSectionPos.toSection(pos.getX()));
        int dz = Math.abs(centerPos.blockZ - PackedSectionPos.toSection(pos.getZ()));
        if (dx <= this.writeRadius && dz <= this.writeRadius) {
            return true;
        }
        LOGGER.error("Detected setBlock in a far chunk [{}, {}], pos: {}, status: {}{}", PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ()), pos, this.status, this.currentlyGenerating == null ? "" : ", currently generating: " + this.currentlyGenerating.get());
        return false;
    }

    @Override
    public Stream streamFor(PackedSectionPos pos, Feature3 feature) {
        return this.level.getFeatureLookup().forSource(this).streamFeatures(pos, feature);
    }

    @Override
    public long getSeed() {
        return this.seed;
    }

    @Override
    public void handlePassenger(Entity passenger) {
        this.level.handlePassenger(passenger);
    }

    @Override
    public ServerLevel getLevel() {
        return this.level;
    }

    @Override
    public AbstractChunkSource getLevelData2() {
        return this.level.getLevelData2();
    }

    @Override
    public void levelEvent(@Nullable Player player, int type, BlockPos posBelow, int data) {
        this.level.levelEvent(player, type, posBelow, data);
    }

    @Override
    public LocalDifficulty getChunkFor(BlockPos pos) {
        if (!this.hasChunk(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ()))) {
            throw new RuntimeException("We are asking a region for a chunk out of bound");
        }
        // From the region's own chunk: the level would wait for that chunk to be full, and its
        // generation is what is running.
        return new LocalDifficulty(this.level.getDifficulty(), this.level.getStoredDayTime(), this.regionChunk(pos).getInhabitedTime(), this.level.getLightValue());
    }

    @Override
    public LevelProperties getLevelProvider() {
        return this.level.getLevelProvider();
    }

    @Override
    public UpdateSink getBlockTicks() {
        return this.blockTicks;
    }

    @Override
    public UpdateSink getBounds() {
        return this.fluidTicks;
    }

    @Override
    public void addParticle(Source particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.level.addParticle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void sendToPlayer(@Nullable Entity source, Hand hand, BlockPos pos) {
        this.level.sendToPlayer(source, hand, pos);
    }

    @Override
    public Player findNearestPlayerOrSpectator(double x, double y, double z, double range, boolean survivalOnly) {
        return this.level.findNearestPlayerOrSpectator(x, y, z, range, survivalOnly);
    }

    @Nullable
    @Override
    public ListenerHub getMapData() {
        return this.level.getMapData();
    }

    @Override
    public Random getRandom() {
        return this.level.getRandom();
    }

    @Override
    public void playSoundAt(@Nullable Player source, BlockPos pos, ConfigHolder sound, MobType mobType, float volume, float pitch) {
        this.level.playSoundAt(source, pos, sound, mobType, volume, pitch);
    }

    @Override
    public RegistryLoader2 getLevelData() {
        return this.level.getLevelData();
    }

    @Override
    public List<Entity> getEntitiesInBox(@Nullable Entity excluded, BoundingBox area, Predicate<? super Entity> predicate) {
        return this.level.getEntitiesInBox(excluded, area, predicate);
    }

    @Override
    public List<Entity> getEntities(TypedHolder2 type, BoundingBox area, Predicate<? super Entity> predicate) {
        return this.level.getEntities(type, area, predicate);
    }

    /**
     * Only the chunks of this region count as loaded.
     */
    @Override
    public boolean isColumnLoaded(int chunkX, int chunkZ) {
        return this.hasChunk(chunkX, chunkZ);
    }

    @Override
    public boolean isClientSide() {
        return this.level.isClientSide();
    }

    /**
     * A chunk outside the region, or one not yet at the asked status, is null when load is false
     * and an error otherwise.
     */
    @Nullable
    @Override
    public ChunkData2 getChunk(int chunkX, int chunkZ, ChunkStatus chunkStatus, boolean load) {
        ChunkData2 chunk = null;
        if (this.hasChunk(chunkX, chunkZ)) {
            chunk = (ChunkData2)this.chunks.get(chunkX - this.firstPos.blockX + (chunkZ - this.firstPos.blockZ) * this.size);
            if (chunk.getStructureData().isAtLeast(chunkStatus)) {
                return chunk;
            }
        }
        if (!load) {
            return null;
        }
        LOGGER.error("Requested chunk : {} {}", chunkX, chunkZ);
        LOGGER.error("Region bounds : {} {} | {} {}", this.firstPos.blockX, this.firstPos.blockZ, this.lastPos.blockX, this.lastPos.blockZ);
        if (chunk != null) {
            throw new IllegalStateException(String.format("Chunk is not of correct status. Expecting %s, got %s | %s %s", chunkStatus, chunk.getStructureData(), chunkX, chunkZ));
        }
        throw new IllegalStateException(String.format("We are asking a region for a chunk out of bound | %s %s", chunkX, chunkZ));
    }

    /**
     * The region's chunks are still being generated, so a column is asked for at any status.
     */
    @Override
    public ChunkData2 getChunkAt(int chunkX, int chunkZ) {
        return this.getChunk(chunkX, chunkZ, ChunkStatus.empty, true);
    }

    private ChunkData2 regionChunk(BlockPos pos) {
        return this.getChunk(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ()), ChunkStatus.empty, true);
    }

    /**
     * One above the surface block of the column, as the chunk's heightmap gives it.
     */
    @Override
    public int getHeightAt(Heightmap heightmap, int x, int z) {
        return this.getChunk(PackedSectionPos.toSection(x), PackedSectionPos.toSection(z), ChunkStatus.empty, true).getSurfaceY(heightmap, x & 15, z & 15) + 1;
    }

    @Override
    public PositionKeyFactory getChunkSource() {
        return this.level.getChunkSource();
    }

    @Override
    public SoundSet getDimension() {
        return this.level.getDimension();
    }

    @Override
    public Biome getStateDirect(int x, int y, int z) {
        return this.level.getStateDirect(x, y, z);
    }

    @Override
    public int getMaxLightLevel() {
        return this.level.getMaxLightLevel();
    }

    @Override
    public int getMinBuildHeight() {
        return this.level.getMinBuildHeight();
    }

    @Override
    public int getSeaLevel() {
        return this.level.getSeaLevel();
    }

    @Override
    public float getAmbient(Direction3 direction, boolean shaded) {
        return this.level.getAmbient(direction, shaded);
    }

    @Override
    public SplitStorage getLightEngine() {
        return this.level.getLightEngine();
    }

    @Override
    public FluidState getSnapshot(BlockPos pos) {
        return this.regionChunk(pos).getSnapshot(pos);
    }

    @Override
    public BlockState getState(BlockPos pos) {
        return this.regionChunk(pos).getState(pos);
    }

    @Nullable
    @Override
    public BlockEntity findEntry(BlockPos pos) {
        return this.regionChunk(pos).findEntry(pos);
    }

    @Override
    public int size2() {
        return this.level.size2();
    }

    @Override
    public WorldView getWorldBorder() {
        return this.level.getWorldBorder();
    }

    @Override
    public boolean hasPoiAt(BlockPos pos, Predicate predicate) {
        return predicate.test(this.getSnapshot(pos));
    }

    @Override
    public boolean hasPoiInRange(BlockPos pos, Predicate predicate) {
        return predicate.test(this.getState(pos));
    }

    /**
     * Writes the state into the chunk that holds pos, if that chunk may be written.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!this.ensureCanWrite(pos)) {
            return false;
        }
        this.regionChunk(pos).setBlockState(pos, state, false);
        return true;
    }

    @Override
    public boolean setBlockWithRecursion(BlockPos pos, BlockState state, int flags, int maxDepth) {
        return this.setBlock(pos, state, flags);
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return this.setBlock(pos, this.getSnapshot(pos).getRenderShapeType(), 3);
    }

    /**
     * Replaces the block with its fluid. Nothing is dropped during generation.
     */
    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int maxDepth) {
        BlockState state = this.getState(pos);
        if (state.isAir()) {
            return false;
        }
        return this.setBlock(pos, this.getSnapshot(pos).getRenderShapeType(), 3);
    }
}
