/*
 * Holds a chunk column's contents while it is built or loaded: block sections by vertical index,
 * lazily built heightmaps, live and serialized block entities, structure data, carving masks,
 * entity tags and a list of queued positions. setBlockState is the central write path. It maps y
 * to a section, queues light emitters, writes into the section, tells the light engine about
 * relevant changes once the status reaches features, and updates every heightmap the status lists.
 * getState and getSnapshot answer out-of-range reads with void air or empty fluid without touching
 * sections. Mutators of structure data, status and the finalized flag set the dirty flag that
 * isUnsaved reports.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.shorts.ShortList;

import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkData implements ChunkData2
{
    /**
     * One slot per vertical section, sized from range.localSize(). Slots start null unless
     * initialSections of exactly that length are copied in.
     */
    private final ChunkSection[] sections;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Set through setLightEngine. setBlockState dereferences it once the status is at least
     * features, so it must be set before such writes.
     */
    @Nullable
    private volatile SplitStorage lightEngine;
    /**
     * Live block entities keyed by position. blockEntityNbt holds serialized tags keyed by the
     * position read from their x, y and z ints, and one position may sit in both maps.
     */
    private final Map blockEntities;
    private final Map blockEntityNbt;
    /**
     * Keyed by Feature3. Written one entry at a time by setEntry and replaced whole by
     * setBlockEntityTags.
     */
    private final Map structureStarts;
    private final Map heightmaps;
    /**
     * One BitSet per FluidType stage, created on demand with 65536 bits.
     */
    private final Map carvingMasks;
    private volatile boolean dirty;
    private long inhabitedTime;
    private volatile boolean finalized;
    @Nullable
    private BiomeContainer entityStorage;
    private final ChunkSideData levelInfo;
    private final TickList blockPredicate;
    private final TickList liquidFilter;
    private volatile ChunkStatus chunkStatus;
    private final List entityData;
    private final SegmentRange heightAccessor;
    /**
     * Holds a LongSet per Feature3 key, created on demand by getPositions and setPosition and
     * replaced whole by loadAll.
     */
    private final Map tickLists;
    /**
     * Per-section lists of packed positions, created lazily through
     * ChunkData2.getOrCreatePostProcessingList.
     */
    private final ShortList[] postProcessing;
    private final ColumnPos worldBounds;
    /**
     * Absolute positions: light-emitting blocks placed by setBlockState, plus entries from
     * addPendingLight and addPostProcessingPosition. packPostProcessing groups them by section.
     */
    private final List pendingLights;

    public ChunkData(ColumnPos pos, ChunkSideData chunkSideData, SegmentRange range) 
    {
        // The default tick lists get predicates that accept a null block or one whose default
        // state has no occlusion, and a null or empty fluid. No sections are passed, so every slot
        // starts null.
        this(pos, chunkSideData, (ChunkSection[])null, new TickList((Predicate<CustomBlock>) (block) -> 
        {
            return block == null || block.defaultBlockState().isNoOcclusion();
        }, pos, range), new TickList((Predicate<Feature>) (fluid) -> 
        {
            return fluid == null || fluid == Fluids.empty;
        }, pos, range), range);
    }

    public ChunkData(ColumnPos pos, ChunkSideData chunkSideData, @Nullable ChunkSection[] initialSections, TickList blockTicks, TickList fluidTicks, SegmentRange range) 
    {
        this.heightmaps = Maps.newEnumMap(Heightmap.class);
        this.chunkStatus = ChunkStatus.empty;
        this.blockEntities = Maps.newHashMap();
        this.blockEntityNbt = Maps.newHashMap();
        this.entityData = Lists.newArrayList();
        this.pendingLights = Lists.newArrayList();
        this.structureStarts = Maps.newHashMap();
        this.tickLists = Maps.newHashMap();
        this.carvingMasks = new Object2ObjectArrayMap();
        this.worldBounds = pos;
        this.levelInfo = chunkSideData;
        this.blockPredicate = blockTicks;
        this.liquidFilter = fluidTicks;
        this.heightAccessor = range;
        this.sections = new ChunkSection[range.localSize()];
        // On a length mismatch it only logs a warning, and every slot stays null rather than
        // holding a partial copy.
        if (initialSections != null) 
        {
            if (this.sections.length == initialSections.length) 
            {
                System.arraycopy(initialSections, 0, this.sections, 0, this.sections.length);
            } 
            else
            {
                LOGGER.warn("Could not set level chunk sections, array length is {} instead of {}", initialSections.length, this.sections.length);
            }
        }

        this.postProcessing = new ShortList[range.localSize()];
    }

    @Override
    public ChunkHeightmap getHeightmap(Heightmap type) 
    {
        // Builds the heightmap on first request, and later calls return that same instance.
        return (ChunkHeightmap)this.heightmaps.computeIfAbsent(type, (Function<Heightmap, ChunkHeightmap>) (key) -> 
        {
            return new ChunkHeightmap(this, key);
        });
    }

    @Override
    public Set getBlockEntityPositions() 
    {
        // Builds a fresh set, so callers can change it without touching either map. A position
        // held in both maps appears once.
        Set set = Sets.newHashSet(this.blockEntityNbt.keySet());
        set.addAll(this.blockEntities.keySet());
        return set;
    }

    @Override
    public ChunkSection[] getSections() 
    {
        return this.sections;
    }

    @Override
    @Nullable
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) 
    {
        int j = pos.getX();
        int k = pos.getY();
        int l = pos.getZ();
        // A y outside [start(), end()) writes nothing and returns void air.
        if (k >= this.start() && k < this.end()) 
        {
            int i1 = this.toLocalIndex(k);
            // Placing air into a slot holding the shared EMPTY_SECTION returns the new state
            // unchanged, so no section is allocated just to hold air.
            if (this.sections[i1] == WorldChunk.EMPTY_SECTION && state.isBehaviour(Blocks.AIR)) 
            {
                return state;
            } 
            else
            {
                if (state.getLightEmissionLevel() > 0) 
                {
                    // x and z are cut to 0..15 and offset by the column's localX and localZ. For
                    // example, x=37 with localX 32 gives 37&15=5, then 5+32=37.
                    this.pendingLights.add(new BlockPos((j & 15) + this.getHeightmaps().localX(), k, (l & 15) + this.getHeightmaps().localZ()));
                }

                ChunkSection palettedcontainer = this.getOrCreateSection(i1);
                // The section is addressed by the low four bits of each axis, and it returns the
                // state it replaced.
                BlockState blockstate = palettedcontainer.setBlockState(j & 15, k & 15, l & 15, state);
                // Below features status the light engine is not told. From features on, it is told
                // only when the state changed and light blocking, emission or an analog output
                // signal is involved.
                if (this.chunkStatus.isAtLeast(ChunkStatus.features) && state != blockstate && (state.getLightBlock(this, pos) != blockstate.getLightBlock(this, pos) || state.getLightEmissionLevel() != blockstate.getLightEmissionLevel() || state.hasAnalogOutputSignal() || blockstate.hasAnalogOutputSignal())) 
                {
                    this.lightEngine.onBlockChange(pos);
                }

                // The required heightmap types depend on the current status. Types not yet built
                // are collected so that primeHeightmaps runs once, and only if at least one is
                // missing.
                EnumSet<Heightmap> heightMapTypes = this.getStructureData().getHeightmaps();
                EnumSet enumset = null;

                for(Heightmap heightmap : heightMapTypes) 
                {
                    if ((ChunkHeightmap)this.heightmaps.get(heightmap) == null) 
                    {
                        if (enumset == null) 
                        {
                            enumset = EnumSet.noneOf(Heightmap.class);
                        }

                        enumset.add(heightmap);
                    }
                }

                if (enumset != null) 
                {
                    ChunkHeightmap.primeHeightmaps(this, enumset);
                }

                // Every listed heightmap exists by this point. Each update takes local x and z but
                // absolute y.
                for(Heightmap heightmap1 : heightMapTypes) 
                {
                    ((ChunkHeightmap)this.heightmaps.get(heightmap1)).update(j & 15, k, l & 15, state);
                }

                return blockstate;
            }
        } 
        else
        {
            return Blocks.VOID_AIR.defaultBlockState();
        }
    }

    @Override
    public ColumnPos getHeightmaps() 
    {
        return this.worldBounds;
    }

    @Override
    public Collection getEntities() 
    {
        // Exposes the heightmap map's entries as a read-only set view.
        return Collections.unmodifiableSet(this.heightmaps.entrySet());
    }

    @Override
    public void loadAll(Map map) 
    {
        // Replaces every per-Feature3 position set at once and marks the chunk dirty.
        this.tickLists.clear();
        this.tickLists.putAll(map);
        this.dirty = true;
    }

    @Override
    public void loadHeightmaps(BlockEntity tileEntity) 
    {
        // Stores a live block entity under its own position, replacing any earlier one there.
        this.blockEntities.put(tileEntity.getPos(), tileEntity);
    }

    public Map getBlockEntities() 
    {
        // Returns the live map itself, so a caller's changes act on this chunk.
        return this.blockEntities;
    }

    public Map getBlockEntityNbts() 
    {
        return Collections.unmodifiableMap(this.blockEntityNbt);
    }

    public void addEntityData(CompoundTag entityCompound) 
    {
        this.entityData.add(entityCompound);
    }

    @Nullable
    @Override
    public StructureStart getEntry(Feature3 structureIn) 
    {
        return (StructureStart)this.structureStarts.get(structureIn);
    }

    @Override
    public void setEntry(Feature3 structureIn, StructureStart structureStartIn) 
    {
        this.structureStarts.put(structureIn, structureStartIn);
        this.dirty = true;
    }

    @Override
    public Map getEntries() 
    {
        // Read-only view of the per-Feature3 position sets.
        return Collections.unmodifiableMap(this.tickLists);
    }

    public void setEntityStorage(BiomeContainer biomeContainerIn) 
    {
        this.entityStorage = biomeContainerIn;
    }

    @Nullable
    @Override
    public BiomeContainer getUpgradeData() 
    {
        return this.entityStorage;
    }

    @Override
    public void setLightCorrect(boolean lightCorrectIn) 
    {
        // Changing the finalized flag also marks the chunk unsaved.
        this.finalized = lightCorrectIn;
        this.setUnsaved(true);
    }

    @Override
    public int getSurfaceY(Heightmap heightmapType, int x, int z) 
    {
        ChunkHeightmap heightmap;
        // Primes a missing heightmap before reading it. The result is the first available height
        // minus one, so 64 gives 63.
        if ((heightmap = (ChunkHeightmap)this.heightmaps.get(heightmapType)) == null) 
        {
            ChunkHeightmap.primeHeightmaps(this, EnumSet.of(heightmapType));
            heightmap = (ChunkHeightmap)this.heightmaps.get(heightmapType);
        }

        return heightmap.getFirstAvailable(x & 15, z & 15) - 1;
    }

    @Override
    public BlockPos toBlockPos(Heightmap heightmap) 
    {
        int i = this.start();
        MutableVec3 blockpos$Mutable = new MutableVec3();

        // Scans every column from localX to regionX and from localZ to sectorZ. Because the
        // comparison is strict, ties keep the first column found, and if no surface lies above
        // start() the cursor's initial position is returned.
        for(int j = this.worldBounds.localX(); j <= this.worldBounds.regionX(); ++j) 
        {
            for(int k = this.worldBounds.localZ(); k <= this.worldBounds.sectorZ(); ++k) 
            {
                int l = this.getSurfaceY(heightmap, j & 15, k & 15);
                if (l > i) 
                {
                    i = l;
                    blockpos$Mutable.setComponents(j, l, k);
                }
            }
        }

        return blockpos$Mutable.immutable();
    }

    @Override
    public ShortList[] getPostProcessingLists() 
    {
        return this.postProcessing;
    }

    public void addPostProcessingPosition(short chunkOffsetIn, int offset) 
    {
        // Rebuilds an absolute position from the packed short, the column base and the absolute y
        // of the given section index, then queues it in pendingLights rather than the
        // postProcessing lists.
        this.addPendingLight(decodePosition(chunkOffsetIn, this.toAbsolute(offset), this.worldBounds));
    }

    @Nullable
    @Override
    public BlockEntity findEntry(BlockPos pos) 
    {
        return (BlockEntity)this.blockEntities.get(pos);
    }

    @Override
    public CompoundTag getExistingBlockEntity(BlockPos pos) 
    {
        return (CompoundTag)this.blockEntityNbt.get(pos);
    }

    @Nullable
    @Override
    public CompoundTag getBlockEntityNbt(BlockPos pos) 
    {
        BlockEntity tileentity;
        // A live entity takes precedence and is saved into a new tag. Otherwise the stored tag is
        // returned, or null.
        if ((tileentity = this.findEntry(pos)) != null) 
        {
            return tileentity.saveAdditional(new CompoundTag());
        } 
        else
        {
            return (CompoundTag)this.blockEntityNbt.get(pos);
        }
    }

    @Override
    public void setBlockEntity(CompoundTag tag) 
    {
        // The key comes from the tag's own x, y and z ints, so a later tag at the same position
        // replaces the earlier one.
        this.blockEntityNbt.put(new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z")), tag);
    }

    @Override
    public void removeBlockEntity(BlockPos pos) 
    {
        // Clears the position from both the live and serialized maps.
        this.blockEntities.remove(pos);
        this.blockEntityNbt.remove(pos);
    }

    @Override
    public Stream streamSections() 
    {
        // Streams the queued positions in pendingLights.
        return this.pendingLights.stream();
    }

    public List getEntityData() 
    {
        return this.entityData;
    }

    public void addPendingLight(BlockPos pos) 
    {
        this.pendingLights.add(pos.immutable());
    }

    public ShortList[] packPostProcessing() 
    {
        // Builds a fresh per-section array from pendingLights and leaves postProcessing unchanged.
        // Positions in the same section share one list, created on first use.
        ShortList[] aintlist = new ShortList[this.localSize()];

        for(Object pending : this.pendingLights) 
        {
            BlockPos blockpos = (BlockPos)pending;
            ChunkData2.getOrCreatePostProcessingList(aintlist, this.toLocalIndex(blockpos.getY())).add(packPosition(blockpos));
        }

        return aintlist;
    }

    @Override
    public void markForPostProcessing(BlockPos pos) 
    {
        // Positions outside the height range are ignored, so they never index past the array.
        if (!this.isOutside(pos)) 
        {
            ChunkData2.getOrCreatePostProcessingList(this.postProcessing, this.toLocalIndex(pos.getY())).add(packPosition(pos));
        }

    }

    @Override
    public void addPostProcessing(short packedPosition, int index) 
    {
        // The index is used as given, so it must lie in 0..localSize()-1.
        ChunkData2.getOrCreatePostProcessingList(this.postProcessing, index).add(packedPosition);
    }

    public void setLightEngine(SplitStorage lightManager) 
    {
        this.lightEngine = lightManager;
    }

    @Override
    public void setInhabitedTime(long newInhabitedTime) 
    {
        this.inhabitedTime = newInhabitedTime;
    }

    @Nullable
    public BitSet getCarvingMask(FluidType stage) 
    {
        return (BitSet)this.carvingMasks.get(stage);
    }

    public BitSet getOrCreateCarvingMask(FluidType stage) 
    {
        // Allocates a mask once per stage. Later calls return the same BitSet.
        return (BitSet)this.carvingMasks.computeIfAbsent(stage, (stageIn) -> 
        {
            return new BitSet(65536);
        });
    }

    public void putCarvingMask(FluidType stage, BitSet mask) 
    {
        this.carvingMasks.put(stage, mask);
    }

    @Override
    public TickList getBlockTicks() 
    {
        return this.blockPredicate;
    }

    @Override
    public TickList getFluidTicks() 
    {
        return this.liquidFilter;
    }

    @Override
    public void setUnsaved(boolean unsaved) 
    {
        this.dirty = unsaved;
    }

    @Override
    public boolean isUnsaved() 
    {
        return this.dirty;
    }

    @Override
    public void setBlockTicks(Entity entity) 
    {
        // Removed entities are skipped. Others are saved into a new tag and appended to
        // entityData.
        if (!entity.isRemoved()) 
        {
            CompoundTag compoundnbt = new CompoundTag();
            entity.save(compoundnbt);
            this.addEntityData(compoundnbt);
        }
    }

    public void setChunkStatus(ChunkStatus chunkStatusIn) 
    {
        // The status also decides which heightmaps setBlockState keeps current and whether it
        // tells the light engine about changes.
        this.chunkStatus = chunkStatusIn;
        this.setUnsaved(true);
    }

    @Override
    public ChunkStatus getStructureData() 
    {
        return this.chunkStatus;
    }

    @Override
    public FluidState getSnapshot(BlockPos pos) 
    {
        int i = pos.getY();
        // Out-of-range positions and empty sections both yield the empty fluid state.
        if (this.isOutside(pos)) 
        {
            return Fluids.empty.defaultFluidState();
        } 
        else
        {
            ChunkSection palettedcontainer = this.getSections()[this.toLocalIndex(i)];
            return (FluidState)(ChunkSection.isEmpty(palettedcontainer) ? Fluids.empty.defaultFluidState() : palettedcontainer.getFluidState(pos.getX() & 15, i & 15, pos.getZ() & 15));
        }
    }

    @Override
    public BlockState getState(BlockPos pos) 
    {
        int i = pos.getY();
        if (this.isOutside(pos)) 
        {
            return Blocks.VOID_AIR.defaultBlockState();
        } 
        else
        {
            ChunkSection palettedcontainer = this.getSections()[this.toLocalIndex(i)];
            // An empty section reads as plain air, while an out-of-range position reads as void
            // air.
            return (BlockState)(ChunkSection.isEmpty(palettedcontainer) ? Blocks.AIR.defaultBlockState() : palettedcontainer.getState(pos.getX() & 15, i & 15, pos.getZ() & 15));
        }
    }

    @Override
    public ChunkSideData getChunkLightData() 
    {
        return this.levelInfo;
    }

    @Override
    public void setBlockEntityTags(Map pending) 
    {
        // Replaces every structure start at once and marks the chunk dirty.
        this.structureStarts.clear();
        this.structureStarts.putAll(pending);
        this.dirty = true;
    }

    @Override
    public Map getPendingBlockEntityTags() 
    {
        return Collections.unmodifiableMap(this.structureStarts);
    }

    @Override
    public boolean isLightCorrect() 
    {
        return this.finalized;
    }

    @Override
    public int size2() 
    {
        return this.heightAccessor.size2();
    }

    @Override
    public int start() 
    {
        return this.heightAccessor.start();
    }

    @Override
    public LongSet getPositions(Feature3 structure) 
    {
        // Creates and stores an empty set on first request, so the returned set is live.
        return (LongSet)this.tickLists.computeIfAbsent(structure, (structureIn) -> 
        {
            return new LongOpenHashSet();
        });
    }

    @Override
    public void setPosition(Feature3 structure, long pos) 
    {
        ((LongSet)this.tickLists.computeIfAbsent(structure, (structureIn) -> 
        {
            return new LongOpenHashSet();
        })).add(pos);
        // The chunk is marked dirty even when pos was already in the set.
        this.dirty = true;
    }

    @Override
    public long getInhabitedTime() 
    {
        return this.inhabitedTime;
    }

    // Inverse of packPosition: 4 bits each for x, y and z relative to the given bases.
    public static BlockPos decodePosition(short chunkOffsetIn, int offset, ColumnPos worldBounds) 
    {
        // Bits 0-3 give x, 4-7 give y and 8-11 give z. For example, 3426 gives 2, 6 and 13, each
        // placed from its base by toBlockWithOffset.
        int i = PackedSectionPos.toBlockWithOffset(worldBounds.blockX, chunkOffsetIn & 15);
        int j = PackedSectionPos.toBlockWithOffset(offset, chunkOffsetIn >>> 4 & 15);
        int k = PackedSectionPos.toBlockWithOffset(worldBounds.blockZ, chunkOffsetIn >>> 8 & 15);
        return new BlockPos(i, j, k);
    }

    // Packs the section-local x, y and z (4 bits each) into one short.
    public static short packPosition(BlockPos pos) 
    {
        // For example, (18, 70, -3) gives 2 | 6<<4 | 13<<8 = 3426. Only the low 12 bits are used,
        // so decodePosition needs the bases to rebuild the absolute position.
        return (short)(pos.getX() & 15 | (pos.getY() & 15) << 4 | (pos.getZ() & 15) << 8);
    }
}
