package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.shorts.ShortList;

import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldChunk implements ChunkData2 {

   public static final Logger LOGGER = LogManager.getLogger();
   private static final TickingBlockEntity NO_OP_TICKET = new NoOpComponentHolder();
   private final ChunkSection[] sections;
   private final ColumnPos bounds;
   private final Map<Heightmap, ChunkHeightmap> heightmaps = Maps.newEnumMap(Heightmap.class);
   private final ChunkSideData storage;
   private final Map<Feature3, LongSet> carvingMasks = Maps.newHashMap();
   public final Level level;
   private final Map<Feature3, StructureStart> structureStarts = Maps.newHashMap();

   private final Map<BlockPos, BlockEntity> blockEntities = Maps.newHashMap();
   private final Map<BlockPos, CompoundTag> pendingBlockEntities = Maps.newHashMap();
   private final Map<BlockPos, WrappingDelegate> blockTickers = Maps.newHashMap();
   private final Int2ObjectMap<SectionTracker> sectionTrackers;
   private final ShortList[] postProcessingLists;
   private BiomeContainer biomes;
   private UpdateSink blockLight;
   private UpdateSink skyLight;
   private volatile boolean dirty;
   private boolean pinned;
   private volatile boolean loaded;
   private long inhabitedTime;
   @Nullable
   private Supplier statusSupplier;
   @Nullable
   public static final ChunkSection EMPTY_SECTION = null;
   @Nullable
   private Consumer postLoadAction;

   public void removeAllBlockEntities() {
      this.blockEntities.values().forEach(this::detachBlockEntity);
   }

   /**
    * Marks the chunk as having unsaved changes.
    */
   public void markDirty() {
      this.dirty = true;
   }

   /**
    * Retrieves the set of positions for the specified feature.
    *
    * @return The set of positions.
    */
   @Override
   public LongSet getPositions(Feature3 feature) {
      // An empty set is created and stored on the first request, so the caller can fill the
      // returned set.
      return this.carvingMasks.computeIfAbsent(feature, (Function<Feature3, LongSet>)feature2 -> new LongOpenHashSet());
   }

   /**
    * Detaches and removes the block entity at the specified position.
    *
    * @param position The block entity position.
    */
   @Override
   public void removeBlockEntity(BlockPos position) {
      BlockEntity blockEntity;

      // The block entity leaves the map only while the chunk ticks, but the ticker is removed in
      // every case.
      if(this.shouldTick() && (blockEntity = this.blockEntities.remove(position)) != null) {
         this.unregisterBlockEntity(blockEntity);
         blockEntity.setRemoved();
      }

      this.removeBlockTicker(position);
   }

   /**
    * Retrieves the surface y coordinate for the specified heightmap.
    *
    * @return The first block without collision.
    */
   @Override
   public int getSurfaceY(Heightmap type, int x, int z) {
      // Column coordinates wrap into 0..15, e.g. x = -1 gives 15 and x = 17 gives 1.
      // getFirstAvailable gives the first free y, so one is subtracted: a first free y of 65 means
      // a surface at 64.
      return this.heightmaps.get(type).getFirstAvailable(x & 15, z & 15) - 1;
   }

   /**
    * Finds the highest position of the specified heightmap within the chunk.
    */
   @Override
   public BlockPos toBlockPos(Heightmap type) {
      ColumnPos bounds = this.getHeightmaps();
      int y = this.start();
      int x;
      int z;
      int height;
      MutableVec3 mutable = new MutableVec3();

      x = bounds.localX();
      while(x <= bounds.regionX()) {
         z = bounds.localZ();

         while(z <= bounds.sectorZ()) {

            // A height counts only if it is strictly above start() and above the best so far, so
            // ties keep the first column in x-then-z order. If no column rises above start(), the
            // untouched MutableVec3 is returned.
            if((height = this.getSurfaceY(type, x & 15, z & 15)) > y) {
               y = height;
               mutable.setComponents(x, height, z);
            }
            ++z;
         }
         ++x;
      }

      return mutable.immutable();
   }

   public boolean isEmpty() {
      return false;
   }

   public void setPinned(boolean pinned) {
      this.pinned = pinned;
   }

   public void runPostLoad() {

      // The action runs at most once. It is cleared after running so that later calls do nothing.
      if(this.postLoadAction != null) {
         this.postLoadAction.accept(this);
         this.postLoadAction = null;
      }
   }

   public Level getLevel() {
      return this.level;
   }

   /**
    * @return An array containing the chunk sections pertaining to vertical positions.
    */
   @Override
   public ChunkSection[] getSections() {
      return this.sections;
   }

   /**
    * @return The side data of the current chunk.
    */
   @Override
   public ChunkSideData getChunkLightData() {
      return this.storage;
   }

   private void removeBlockTicker(BlockPos pos) {
      WrappingDelegate ticket;

      if((ticket = this.blockTickers.remove(pos)) != null) {
         // The wrapper may still be held by the level, so it is pointed at the no-op delegate
         // instead of the old ticker.
         ticket.setDelegate(NO_OP_TICKET);
      }
   }

   /**
    * Sets the light correct flag.
    */
   @Override
   public void setLightCorrect(boolean loaded) {
      // Changing this flag also marks the chunk unsaved.
      this.loaded = loaded;
      this.setUnsaved(true);
   }

   /**
    * Retrieves the mapping of structure starts.
    */
   @Override
   public Map getPendingBlockEntityTags() {
      return this.structureStarts;
   }

   /**
    * Unpacks the NBT tag and adds it to the pending block entity map.
    */
   @Override
   public void setBlockEntity(CompoundTag tag) {
      this.pendingBlockEntities.put(new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z")), tag);
   }


   /**
    * Retrieves the fluid state at the specified position.
    *
    * @return The fluid state.
    */
   public FluidState getFluidState(int x, int y, int z) {

      try {
         int yIndex;
         ChunkSection section;

         // A y outside the sections, or an empty section, gives the empty fluid state. Other
         // failures become a crash report with the location.
         if((yIndex = toLocalIndex(y)) >= 0 && yIndex < this.sections.length && !ChunkSection.isEmpty(section = this.sections[yIndex])) {
            return section.getFluidState(x & 15, y & 15, z & 15);
         } else {
            return Fluids.empty.defaultFluidState();
         }
      } catch(Throwable throwable) {
         CrashReport report;
         (report = CrashReport.forThrowable(throwable, "Getting fluid state")).addCategory("Block being got").setDetail("Location", () -> {
            return CrashCategory.formatLocation(this, x, y, z);
         });
         throw new ScriptException(report);
      }
   }

   /**
    * @return The data tag with the block entity with the section position.
    */
   @Override
   public CompoundTag getExistingBlockEntity(BlockPos position) {
      return this.pendingBlockEntities.get(position);
   }

   public WorldChunk(ServerLevel level, ChunkData chunk, @Nullable Consumer consumer) {

      this(level, chunk.getHeightmaps(), chunk.getUpgradeData(), chunk.getChunkLightData(), chunk.getBlockTicks(), chunk.getFluidTicks(), chunk.getInhabitedTime(), chunk.getSections(), consumer);
      Iterator iterable = chunk.getBlockEntities().values().iterator();

      while(iterable.hasNext()) {
         BlockEntity e;
         e = (BlockEntity)iterable.next();
         // Each entity goes through loadHeightmaps, so entities at positions without an entity
         // block are dropped.
         this.loadHeightmaps(e);
      }

      this.pendingBlockEntities.putAll(chunk.getBlockEntityNbts());

      int i = 0;

      // This copies by index, so the source array must be no longer than this level's section
      // count.
      for(int length = chunk.getPostProcessingLists().length; i < length; ++i) {
         this.postProcessingLists[i] = chunk.getPostProcessingLists()[i];
      }

      this.setBlockEntityTags(chunk.getPendingBlockEntityTags());
      this.loadAll(chunk.getEntries());
      Iterator entry = (chunk.getEntities()).iterator();

      while(entry.hasNext()) {
         Map.Entry entry2;

         // Only heightmaps of the full status are copied.
         if(ChunkStatus.full.getHeightmaps().contains((entry2 = (Map.Entry)entry.next()).getKey())) {
            this.setHeightmapData((Heightmap)entry2.getKey(), ((ChunkHeightmap)entry2.getValue()).getRawData());
         }
      }

      this.setLightCorrect(chunk.isLightCorrect());
      // setLightCorrect has already marked the chunk unsaved, and the new chunk is always left
      // dirty.
      this.dirty = true;
   }

   /**
    * @return The total inhabited time for the respect chunk.
    */
   @Override
   public long getInhabitedTime() {
      return this.inhabitedTime;
   }

   private void unregisterBlockEntity(BlockEntity entity) {
      CustomBlock ps;
      Placeable listener;

      // Listeners exist only on the server and only when the block provides one; otherwise nothing
      // was registered and nothing is unregistered.
      if(!this.level.isClientSide && (ps = entity.getBlockState().getBlock()) instanceof BlockEntityProvider && (listener = ((BlockEntityProvider)ps).createListener(this.level, entity)) != null) {
         int yIndex;
         SectionTracker biome = this.getDefaultBiome(yIndex = PackedSectionPos.toSection(entity.getPos().getY()));

         biome.unregister(listener);

         // Empty trackers are dropped so that sectionTrackers holds only sections with listeners.
         // getDefaultBiome recreates them on demand.
         if(biome.isEmpty()) {
            this.sectionTrackers.remove(yIndex);
         }
      }
   }

   /**
    * Sets the "dirty" flag to determine if data must be saved respectively.
    *
    * @param unsaved True if the regional data hasn't been saved.
    */
   @Override
   public void setUnsaved(boolean unsaved) {
      this.dirty = unsaved;
   }

   private void detachBlockEntity(BlockEntity entity) {
      entity.setRemoved();

      this.blockTickers.remove(entity.getPos());
   }

   public WorldChunk(Level level, ColumnPos bounds, BiomeContainer biomes) {
      this(level, bounds, biomes, ChunkSideData.EMPTY, EmptyContainer.getInstance(), EmptyContainer.getInstance(), 0L, (ChunkSection[])null, (Consumer)null);
   }

   /**
    * @return The post-processing lists, one per section.
    */
   @Override
   public ShortList[] getPostProcessingLists() {
      return this.postProcessingLists;
   }

   /**
    * @return The listener tracker for the specified section, created if absent.
    */
   @Override
   public SectionTracker getDefaultBiome(int yIndex) {
      return this.sectionTrackers.computeIfAbsent(yIndex, i -> new ListenerGroup2(this.level));
   }

   /**
    * Saves all entries to the map.
    */
   @Override
   public void loadAll(Map carving) {
      this.carvingMasks.clear();
      this.carvingMasks.putAll(carving);
   }

   public WorldChunk(Level level, ColumnPos bounds, BiomeContainer biomes, ChunkSideData lightData, UpdateSink blockLight, UpdateSink skyLight, long time, @Nullable ChunkSection[] sections, @Nullable Consumer postLoadAction) {
      this.level = level;
      this.bounds = bounds;
      this.storage = lightData;
      this.sectionTrackers = new Int2ObjectOpenHashMap();

      Heightmap[] types;
      int length;
      int i = 0;
      for(length = (types = Heightmap.values()).length; i < length; ++i) {
         Heightmap type;

         // Only the heightmap types of the full status get an instance here. getHeightmap creates
         // any other type on demand.
         if(ChunkStatus.full.getHeightmaps().contains(type = types[i])) {
            this.heightmaps.put(type, new ChunkHeightmap(this, type));
         }
      }

      this.biomes = biomes;
      this.blockLight = blockLight;
      this.skyLight = skyLight;
      this.inhabitedTime = time;
      this.postLoadAction = postLoadAction;
      this.sections = new ChunkSection[this.level.getSectionCount()];

      if(sections != null) {

         // A length mismatch only logs a warning, and every section then stays null.
         if(this.sections.length == sections.length) {
            System.arraycopy(sections, 0, this.sections, 0, this.sections.length);
         } else {
            LOGGER.warn("Could not set level chunk sections, array length is {} instead of {}", sections.length, this.sections.length);
         }
      }

      // There is one post-processing slot per section, and each slot stays null until it is
      // filled.
      this.postProcessingLists = new ShortList[level.getSectionCount()];
   }

   /**
    * @return The current list of position dependent block entities.
    */
   @Override
   public Set getBlockEntityPositions() {
      // A new set is built on each call, and a position that is both pending and loaded appears
      // once.
      Set block = Sets.newHashSet(this.pendingBlockEntities.keySet());

      block.addAll(this.blockEntities.keySet());

      return block;
   }

   /**
    * Hands the pending block and fluid tick records over to the level and clears them.
    */
   public void processPendingLightData() {

      // blockLight holds the block ticks returned by getBlockTicks, and skyLight holds the fluid
      // ticks returned by getFluidTicks. After the hand-over each field is reset to the shared
      // empty container, so a second call hands nothing over again.
      if(this.blockLight instanceof PointRecordMap) {
         ((PointRecordMap)this.blockLight).forEachRecord(this.level.getBlockUpdateSink(), position -> {
            return this.getState((BlockPos)position).getBlock();
         });
         this.blockLight = EmptyContainer.getInstance();
      } else if(this.blockLight instanceof PointRecordList) {
         ((PointRecordList)this.blockLight).forEachRecord(this.level.getBlockUpdateSink());
         this.blockLight = EmptyContainer.getInstance();
      }

      if(this.skyLight instanceof PointRecordMap) {
         ((PointRecordMap)this.skyLight).forEachRecord(this.level.getFluidUpdateSink(), position -> {
            return this.getSnapshot((BlockPos)position).getBlockType();
         });
         this.skyLight = EmptyContainer.getInstance();
      } else if(this.skyLight instanceof PointRecordList) {
         ((PointRecordList)this.skyLight).forEachRecord(this.level.getFluidUpdateSink());
         this.skyLight = EmptyContainer.getInstance();
      }
   }

   /**
    * @return The fluid ticker for the chunk.
    */
   @Override
   public UpdateSink getFluidTicks() {
      return this.skyLight;
   }

   /**
    * Sets the status supplier.
    */
   public void setStatusSupplier(Supplier supplier) {
      this.statusSupplier = supplier;
   }

   /**
    * Retrieves the heightmap for the specified type, otherwise it defaults to the {@link ChunkHeightmap} constructor.
    */
   @Override
   public ChunkHeightmap getHeightmap(Heightmap type) {
      return this.heightmaps.computeIfAbsent(type, varType -> new ChunkHeightmap(this, varType));
   }

   /**
    * @return The entries for the chunk.
    */
   @Override
   public Map getEntries() {
      return this.carvingMasks;
   }

   /**
    * @return An unmodifiable view of the heightmap entries.
    */
   @Override
   public Collection getEntities() {
      // The view blocks changes to the set, but the heightmap objects in its entries are the live
      // ones.
      return Collections.unmodifiableSet(this.heightmaps.entrySet());
   }

   /**
    * Determines whether or not the blocks within the chunk should be ticking.
    *
    * @return True if ticking should be enabled.
    */
   private boolean shouldTick() {

      // The chunk ticks when it is pinned or when the level reports isClientSide.
      if(!this.pinned && !this.level.isClientSide()) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Adds the generated data to the carving mask.
    */
   @Override
   public void setPosition(Feature3 feature, long pos) {
      this.carvingMasks.computeIfAbsent(feature, feature2 -> {
         return new LongOpenHashSet();
      }).add(pos);
   }

   /**
    * @return The positions of all light emitting blocks in the chunk.
    */
   @Override
   public Stream streamSections() {
      // The y range runs from start() to end() - 1 inclusive. The stream is lazy, so block states
      // are read only as it is consumed.
      return StreamSupport.stream(BlockPos.betweenClosed(this.bounds.localX(), this.start(), this.bounds.localZ(), this.bounds.regionX(), this.end() - 1, this.bounds.sectorZ()).spliterator(), false).filter(variablePosition -> {

         if(this.getState(variablePosition).getLightEmissionLevel() != 0) {
            return true;
         } else {
            return false;
         }
      });
   }

   /**
    * Runs the pending post-processing updates and loads the pending block entities.
    */
   public void flushPostProcessing() {
      ColumnPos bounds = this.getHeightmaps();
      int i = 0;

      // Order matters. Neighbour updates run first, then the stored ticks go to the level, then
      // pending block entities load against the updated states, and only then is the side data
      // refreshed.
      while(i < this.postProcessingLists.length) {

         if(this.postProcessingLists[i] != null) {
            Iterator iterable = this.postProcessingLists[i].iterator();

            while(iterable.hasNext()) {
               BlockPos pos;
               pos = ChunkData.decodePosition((Short)iterable.next(), this.toAbsolute(i), bounds);
               BlockState state = this.getState(pos);
               BlockState state2 = CustomBlock.updateFromNeighbours(state, this.level, pos);

               this.level.setBlock(pos, state2, 20);
            }
            // Each list is cleared after processing so a second flush does not repeat the updates.
            this.postProcessingLists[i].clear();
         }
         ++i;
      }
      this.processPendingLightData();
      // The keys are copied first because findEntry removes each pending tag from the map as it
      // loads it. Iterating the live key set would fail with a concurrent modification.
      Iterator iterable = ImmutableList.copyOf(this.pendingBlockEntities.keySet()).iterator();

      while(iterable.hasNext()) {
         BlockPos pos2;
         pos2 = (BlockPos)iterable.next();
         this.findEntry(pos2);
      }
      // Any tag still left, such as one at a position that already has a live entity, is dropped
      // here.
      this.pendingBlockEntities.clear();
      this.storage.refresh(this);
   }

   /**
    * Retrieves the snapshot for the specified block position.
    */
   @Override
   public FluidState getSnapshot(BlockPos position) {
      return this.getFluidState(position.getX(), position.getY(), position.getZ());
   }

   /**
    * @return The mapping of the chunk to the block entity.
    */
   public Map getBlockEntities() {
      return this.blockEntities;
   }

   /**
    * Loads a new block entity associated with the specified position and tag.
    *
    * @return The block entity result.
    */
   @Nullable
   private BlockEntity loadBlockEntity(BlockPos pos, CompoundTag nbt) {
      BlockState arr = this.getState(pos);
      BlockEntity blockEntity;
      BlockEntity blockEntity2;

      // A DUMMY id means the stored data is not used. A fresh entity is built from the block at
      // the position, or none if that block has no block entity.
      if("DUMMY".equals(nbt.getString("id"))) {

         if(arr.isEntityBlock()) {
            blockEntity2 = blockEntity = ((BlockEntityProvider)arr.getBlock()).createBlockEntity(pos, arr);
         } else {
            blockEntity2 = blockEntity = null;
            LOGGER.warn("Tried to load a DUMMY block entity @ {} but found not block entity block {} at location", pos, arr);
         }
      } else {
         blockEntity2 = blockEntity = BlockEntity.create(pos, arr, nbt);
      }

      if(blockEntity != null) {
         blockEntity2.setLevel(this.level);
         this.addBlockEntity(blockEntity2);
      } else {
         LOGGER.warn("Tried to load a block entity for block {} but failed at location {}", arr, pos);
      }

      return blockEntity2;
   }

   /**
    * Updates the section tracker and the ticker of every block entity.
    */
   public void refreshBlockEntities() {
      this.blockEntities.values().forEach(blockEntity -> {
         this.updateSectionTracker(blockEntity);
         this.updateTicker(blockEntity);
      });
   }

   /**
    * @return The non null chunk status if the supplier exists, otherwise the {@link LoadLevel#BORDER}.
    */
   public LoadLevel getChunkStatus() {

      if(this.statusSupplier == null) {
         return LoadLevel.BORDER;
      } else {
         return (LoadLevel)this.statusSupplier.get();
      }
   }

   /**
    * @return The structure start for the respected feature.
    */
   @Override
   @Nullable
   public StructureStart getEntry(Feature3 structure) {
      return this.structureStarts.get(structure);
   }

   private TickingBlockEntity createTicker(BlockEntity e, QuadAction blockTicker) {
      return new BlockEntityTicker(this, e, blockTicker);
   }

   /**
    * Sets the start point using the associated structure.
    */
   @Override
   public void setEntry(Feature3 feature, StructureStart start) {
      this.structureStarts.put(feature, start);
   }


   /**
    * Determines whether or not the chunk needs saving.
    *
    * @return True if the chunk has unsaved changes.
    */
   @Override
   public boolean isUnsaved() {
      return this.dirty;
   }

   /**
    * Stores the block entity and, when the chunk ticks, registers its listener and ticker.
    */
   public void addBlockEntity(BlockEntity blockEntity) {
      this.loadHeightmaps(blockEntity);

      if(this.shouldTick()) {
         this.updateSectionTracker(blockEntity);
         this.updateTicker(blockEntity);
      }
   }

   /**
    * Initializes the ticket records for the scheduled block and fluid ticks.
    */
   public void initTicketing(ServerLevel level) {

      // This compares identity with the shared empty instance. Only a chunk with no tick records
      // yet gets new ones, and that counts as an unsaved change.
      if(this.blockLight == EmptyContainer.getInstance()) {
         this.blockLight = new PointRecordList(Registries.BLOCK_NAMES::getKey, level.getBlockTicks().getTicksInChunk(this.bounds, true, false), level.getSeed());
         this.setUnsaved(true);
      }

      if(this.skyLight == EmptyContainer.getInstance()) {
         this.skyLight = new PointRecordList(Registries.FEATURE_NAMES::getKey, level.getBounds().getTicksInChunk(this.bounds, true, false), level.getSeed());
         this.setUnsaved(true);
      }
   }

   /**
    * Reads the chunk data contained within the buffer.
    */
   public void replaceFromPacket(@Nullable BiomeContainer biome, ExtendedByteBuf buffer, CompoundTag requestTags, BitSet sectionMask) {
      int i;
      final boolean defaultBiome;
      defaultBiome = biome != null;

      if(defaultBiome) { //A given biome container means the whole chunk is replaced

         this.blockEntities.values().forEach(this::detachBlockEntity);
         this.blockEntities.clear();

      } else {

         this.blockEntities.values().removeIf(varBlockEntity -> {

            if(sectionMask.get(toLocalIndex(varBlockEntity.getPos().getY()))) { //Removes the block entities within the affected section mask.
               varBlockEntity.setRemoved();

               return true;
            }
            return false;
         });
      }

      ChunkSection section;
      for(i = 0; i < this.sections.length; ++i) {
         section = this.sections[i];

         if(!sectionMask.get(i)) { //Sections missing from the mask are not part of the packet.
            // Only a full replacement clears sections that are absent from the mask; a partial
            // update keeps them.
            if(defaultBiome && section != this.EMPTY_SECTION) {
               this.sections[i] = this.EMPTY_SECTION;
            }
         } else {

            // Sections set in the mask are read from the buffer in ascending index order, so the
            // buffer must hold one section per set bit in that order. A missing section is created
            // before it is read.
            if(section == this.EMPTY_SECTION) {
               section = new ChunkSection(this.toAbsolute(i));
               this.sections[i] = section;
            }
            section.readPacket(buffer);
         }
      }

      if(biome != null) {
         this.biomes = biome;
      }

      Heightmap[] types;
      i = 0;

      for(int length = (types = Heightmap.values()).length; i < length; ++i) {
         Heightmap type;

         // Tag type 12 is the NBT long array type, which getLongArray reads. Heightmaps absent
         // from the tag keep their current data.
         if(requestTags.hasTagType((type = types[i]).getSerializationKey(), 12)) {
            this.setHeightmapData(type, requestTags.getLongArray(type.getSerializationKey()));
         }
      }
   }

   /**
    * Retrieves the biome container of the chunk.
    */
   @Override
   public BiomeContainer getUpgradeData() {
      return this.biomes;
   }

   @Override
   @Deprecated
   public void setBlockTicks(Entity entity) {
   }

   @Nullable
   private BlockEntity createBlockEntityAt(BlockPos pos) {
      BlockState state;

      if(!(state = this.getState(pos)).isEntityBlock()) {
         return null;
      } else {
         return ((BlockEntityProvider)state.getBlock()).createBlockEntity(pos, state);
      }
   }

   /**
    * @return True if the light of the chunk is correct.
    */
   @Override
   public boolean isLightCorrect() {
      return this.loaded;
   }

   /**
    * @return The position bounds of the chunk.
    */
   @Override
   public ColumnPos getHeightmaps() {
      return this.bounds;
   }

   /**
    * Overwrites contents of structureStarts with the new save data.
    */
   @Override
   public void setBlockEntityTags(Map tags) {
      this.structureStarts.clear();
      this.structureStarts.putAll(tags);
   }

   /**
    * Retrieves the block entity located at the specified position.
    */
   @Override
   @Nullable
   public BlockEntity findEntry(BlockPos pos) {
      return this.getBlockEntity(pos, UpdateMode.CHECK);
   }

   /**
    * @return The current status of the chunk.
    */
   @Override
   public ChunkStatus getStructureData() {
      return ChunkStatus.full;
   }

   /**
    * Stores the block entity if the block at its position is an entity block, removing any previous one.
    */
   public void loadHeightmaps(BlockEntity blockEntity) {
      BlockPos pos = blockEntity.getPos();

      // A block entity whose position does not hold an entity block is not stored.
      if(this.getState(pos).isEntityBlock()) {
         blockEntity.setLevel(this.level);
         blockEntity.clearRemoved();

         BlockEntity blockEntity2;

         // The key is made immutable so a mutable position cannot later change the map key. A
         // different entity that gets replaced is marked removed; putting the same instance again
         // does not remove it.
         if((blockEntity2 = this.blockEntities.put(pos.immutable(), blockEntity)) != null && blockEntity2 != blockEntity) {
            blockEntity2.setRemoved();
         }
      }
   }

   public boolean isPositionTickable(BlockPos position) {

      if(!this.level.getWorldBorder().isWithinBounds(position)) { //Validates the current position using the world border.

         return false;
      } else if(!(this.level instanceof ServerLevel)) { //Checks if the level is a server non client.

         return true;
      } else if(this.getChunkStatus().isAtLeast(LoadLevel.TICKING) && ((ServerLevel)this.level).isPositionTicking(ColumnPos.packBlockPos(position))) { //Checks if we're able to process block ticks or scheduled updates.

         return true;
      } else {
         return false;
      }
   }

   private void updateTicker(BlockEntity blockEntity) {
      QuadAction blockTicker = blockEntity.getBlockState().getMenuProvider(this.level, blockEntity.getType());

      if(blockTicker == null) {
         this.removeBlockTicker(blockEntity.getPos());
      } else {
         // compute keeps at most one wrapper per position. An existing wrapper is redirected to
         // the new ticker, so the instance already handed to the level stays valid. A new wrapper
         // is created and given to the level only when the chunk ticks, and returning null leaves
         // no mapping.
         this.blockTickers.compute(blockEntity.getPos(), (pos, varTicket) -> {
            TickingBlockEntity ticket = this.createTicker(blockEntity, blockTicker);

            if(varTicket != null) {

               varTicket.setDelegate(ticket);

               return varTicket;
            } else if(this.shouldTick()) {

               WrappingDelegate wrapping = new WrappingDelegate(this, ticket);

               this.level.addBlockEntity(wrapping);

               return wrapping;
            } else {
               return null;
            }
         });
      }
   }

   private void updateSectionTracker(BlockEntity blockEntity) {
      CustomBlock ps;
      Placeable listener;

      // The tracker for the section is created on first use.
      if(!this.level.isClientSide && (ps = blockEntity.getBlockState().getBlock()) instanceof BlockEntityProvider && (listener = ((BlockEntityProvider)ps).createListener(this.level, blockEntity)) != null) {
         this.getDefaultBiome(PackedSectionPos.toSection(blockEntity.getPos().getY())).register(listener);
      }
   }

   /**
    * Sets the total inhabited time for the current chunk.
    */
   @Override
   public void setInhabitedTime(long time) {
      this.inhabitedTime = time;
   }

   /**
    * Retrieves the saved tag of the block entity at the specified position.
    */
   @Nullable
   @Override
   public CompoundTag getBlockEntityNbt(BlockPos pos) {
      BlockEntity blockEntity;

      // findEntry already tries to turn a pending tag into a live entity, so the pending branch
      // below serves only positions without a usable live entity.
      if((blockEntity = this.findEntry(pos)) != null && !blockEntity.isRemoved()) {
         CompoundTag tag = blockEntity.saveAdditional(new CompoundTag());

         tag.putBoolean("keepPacked", false);

         return tag;
      } else {
         CompoundTag tag;

         if((tag = this.pendingBlockEntities.get(pos)) != null) {
            (tag = tag.copy()).putBoolean("keepPacked", true);
         }

         return tag;
      }
   }

   /**
    * @return The block entity at the specified position.
    */
   @Nullable
   public BlockEntity getBlockEntity(BlockPos position, UpdateMode mode) {
      BlockEntity blockEntity;
      CompoundTag tag;
      BlockEntity blockEntity2;

      // Pending tags are loaded lazily on first lookup. The tag is removed before loading, so a
      // failed load is not retried and falls through to the checks below.
      if((blockEntity = this.blockEntities.get(position)) == null && (tag = this.pendingBlockEntities.remove(position)) != null && (blockEntity2 = this.loadBlockEntity(position, tag)) != null) {
         return blockEntity2;
      }

      if(blockEntity == null) {

         // Only IMMEDIATE creates a fresh block entity from the block state; CHECK returns null
         // here.
         if(mode == UpdateMode.IMMEDIATE && (blockEntity = this.createBlockEntityAt(position)) != null) {
            this.addBlockEntity(blockEntity);
            return blockEntity;
         }
      } else if(blockEntity.isRemoved()) {
         // Removed entities are taken out of the map lazily, on the first lookup that finds them.
         this.blockEntities.remove(position);
         return null;
      }
      return blockEntity;
   }

   /**
    * @return The block ticker for the current chunk.
    */
   @Override
   public UpdateSink getBlockTicks() {
      return this.blockLight;
   }

   /**
    * @return The starting point for the region.
    */
   @Override
   public int start() {
      return this.level.start();
   }

   /**
    * Retrieves the correct block state at the current position.
    */
   @Override
   public BlockState getState(BlockPos position) {
      int x = position.getX();
      int y = position.getY();
      int z = position.getZ();

      // Debug levels ignore the stored sections: y 60 and y 70 get fixed content and every other y
      // is air.
      if(this.level.isDebug()) {
         BlockState state = null;

         if(y == 60) {
            state = Blocks2.DEBUG_MARKER.defaultBlockState();
         }

         if(y == 70) {
            state = PatternChunkGenerator.getBlockPattern(x, z);
         }

         if(state == null) {
            return Blocks2.AIR.defaultBlockState();
         } else {
            return state;
         }
      }

      try {
         int yIndex;
         ChunkSection section;

         // A y outside the sections, or an empty section, reads as air instead of failing. Any
         // other failure is rethrown inside a crash report that carries the location.
         if((yIndex = toLocalIndex(y)) >= 0 && yIndex < this.sections.length && !ChunkSection.isEmpty(section = this.sections[yIndex])) {
            return section.getState(x & 15, y & 15, z & 15);
         } else {

            return Blocks2.AIR.defaultBlockState();
         }
      } catch(Throwable throwable) {
         CrashReport report;

         (report = CrashReport.forThrowable(throwable, "Getting block state")).addCategory("Block being got").setDetail("Location", () -> {
            return CrashCategory.formatLocation(this, x, y, z);
         });

         throw new ScriptException(report);
      }
   }

   /**
    * Sets the block state respectively.
    *
    * @return The old block state.
    */
   @Nullable
   @Override
   public BlockState setBlockState(BlockPos pos, BlockState state, boolean mode) {
      int y = pos.getY();
      int yIndex = toLocalIndex(y);
      ChunkSection section;

      // A missing section is stored as null. Placing a state for which isNoOcclusion is true into
      // one returns null without allocating a section. yIndex is used here without a range check,
      // so callers must keep y inside the level's sections.
      if((section = this.sections[yIndex]) == EMPTY_SECTION) {

         if(state.isNoOcclusion()) {
            return null;
         }

         section = new ChunkSection(PackedSectionPos.toSection(y));
         this.sections[yIndex] = section;
      }

      boolean isEmpty = section.isEmpty();
      int i1 = pos.getX() & 15;
      int i2 = y & 15;
      int i3 = pos.getZ() & 15;
      BlockState state2;

      // setBlockState hands back the previous state. When it equals the new one nothing changed, so
      // heightmaps, lighting, block entities and the dirty flag are left alone and null is
      // returned.
      if((state2 = section.setBlockState(i1, i2, i3, state)) == state) {

         return null;
      }

      CustomBlock ps = state.getBlock();

      this.heightmaps.get(Heightmap.MOTION_BLOCKING).update(i1, y, i3, state);
      this.heightmaps.get(Heightmap.HEIGHTMAP_DEFAULT).update(i1, y, i3, state);
      this.heightmaps.get(Heightmap.OCEAN_FLOOR).update(i1, y, i3, state);
      this.heightmaps.get(Heightmap.WORLD_SURFACE).update(i1, y, i3, state);

      boolean isEmpty2 = section.isEmpty();

      // The light engine is told only when the section flips between empty and non-empty.
      if(isEmpty != isEmpty2) {
         this.level.getLightingLevel().getLightEngine().markSectionDirty(pos, isEmpty2);
      }

      boolean hasBlockEntity = state2.isEntityBlock();
      ChunkSection section2;

      if(!this.level.isClientSide) {
         state2.onPlaceReplacing(this.level, pos, state, mode);
         section2 = section;
      } else {

         // On the client the old block entity is dropped only when the block itself changes. A new
         // state of the same block keeps it.
         if(!state2.isBehaviour(ps) && hasBlockEntity) {
            this.removeBlockEntity(pos);
         }
         section2 = section;
      }

      // The callbacks above may have changed the block again. If the position no longer holds the
      // new block, the change counts as superseded, and onStateChange and the block entity setup
      // are skipped.
      if(!section2.getState(i1, i2, i3).isBehaviour(ps)) {

         return null;
      } else {

         if(!this.level.isClientSide) {
            state.onStateChange(this.level, pos, state2, mode);
         }

         BlockEntity blockEntity;

         if(state.isEntityBlock()) {

            if((blockEntity = this.getBlockEntity(pos, UpdateMode.CHECK)) == null) {
               BlockEntity blockEntity2;

               if((blockEntity2 = ((BlockEntityProvider)ps).createBlockEntity(pos, state)) != null) {
                  this.addBlockEntity(blockEntity2);
               }
            } else {
               // An existing block entity is kept and given the new state. Its ticker is rebuilt
               // because the ticker is looked up from the block state.
               blockEntity.setBlockState(state);
               this.updateTicker(blockEntity);
            }
         }

         // This is reached only when the new block was actually placed; the early returns leave
         // dirty unchanged.
         this.dirty = true;

         return state2;
      }
   }

   @Override
   public int size2() {
      return this.level.size2();
   }
}
