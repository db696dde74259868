/*
 * Holds a captured block structure as one or more block palettes plus saved entities, and moves it
 * between NBT, the live world and placement. load and save read and write the same tag layout,
 * while fillFromWorld captures a box of the world into a single palette and loadEntities records
 * the non-player entities inside it. placeInWorld picks a palette through the settings and runs
 * the positions through transformPos and the settings' processors in applyProcessors. It then sets
 * the blocks, runs a settling pass over PlacementPredicate blocks, refreshes shapes and
 * neighbours, ticks block entities and finally adds entities through addEntitiesToWorld. The
 * static transform helpers mirror first and then rotate about a pivot, so block positions, entity
 * vectors, origins and bounding boxes agree with each other.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import javax.annotation.Nullable;

public final class StructureTemplate
{
    /**
     * Key names for the NBT layout; load and save spell the same keys as literals, so changing a
     * value here alone does not change the stored format.
     */
    public static final          String                        SIZE_TAG         = "size";
    public static final          String                        BLOCKS_TAG       = "blocks";
    public static final          String                        BLOCK_POS_TAG    = "pos";
    public static final          String                        BLOCK_NBT_TAG    = "nbt";
    public static final          String                        STATE_TAG        = "state";
    public static final          String                        PALETTES_TAG     = "palettes";
    public static final          String                        PALETTE_TAG      = "palette";
    public static final          String                        ENTITIES_TAG     = "entities";
    public static final          String                        ENTITY_POS_TAG   = "pos";
    public static final          String                        ENTITY_BLOCK_POS_TAG = "blockPos";
    public static final          String                        ENTITY_NBT_TAG       = "nbt";
    public static final          int                           LAYER_SIZE           = 16;
    /**
     * Entities saved with the template, positioned relative to the template's minimum corner;
     * load, loadEntities and fillFromWorld replace the whole list.
     */
    private final                List<EntityInfo>              entityInfos          = Lists.<EntityInfo>newArrayList();
    /**
     * Alternative block sets for the same structure; save writes positions only from the first
     * palette and reuses its ids for the others by index, so every palette must list the same
     * number of blocks in the same order.
     */
    private final                List<FilteredItemCache>       blockPalettes = Lists.<FilteredItemCache>newArrayList();
    /**
     * Extent in blocks along X, Y and Z; placeInWorld refuses to place when any component is below
     * 1, so the ZERO default blocks placement until load or fillFromWorld sets it.
     */
    private                      BlockPos                     size      = BlockPos.ZERO;
    private                      String                        name      = "?";



    /**
     * Replaces the whole template from a compound: size, one palette per entry of "palettes" when
     * that key holds a list (otherwise the single "palette"), and entities. Every palette reads
     * the same "blocks" list, so palettes differ only in which state each id maps to.
     */
    public  void load(CompoundTag compound) {
        this.blockPalettes.clear();
        this.entityInfos.clear();
        ListTag size = compound.getList("size", 3);
        this.size = new BlockPos(size.getInt(0), size.getInt(1), size.getInt(2));
        ListTag blocks = compound.getList("blocks", 10);
        ListTag palettes;
        int i;
        if (compound.hasTagType("palettes", 9))
        {
            i = 0;
            palettes = compound.getList("palettes", 9);
            while (i < palettes.size())
            {
                this.loadPalette(palettes.getList(i++), blocks);
            }
        }
        else
        {
            this.loadPalette(compound.getList("palette", 10), blocks);
        }
        // The palettes variable is reused here for the entity list; each entry holds a double
        // position, an int block position and an optional "nbt" compound.
        palettes = compound.getList("entities", 10);
        for (i = 0; i < palettes.size(); ++i)
        {
            CompoundTag nbt = palettes.getCompound(i);
            ListTag vec3 = nbt.getList("pos", 6);
            Vector3 vec31 = new Vector3(vec3.getDouble(0), vec3.getDouble(1), vec3.getDouble(2));
            ListTag blockPos = nbt.getList("blockPos", 3);
            BlockPos blockpos3 = new BlockPos(blockPos.getInt(0), blockPos.getInt(1), blockPos.getInt(2));
            // Entities without an "nbt" compound are skipped, so every EntityInfo added here has a
            // non-null tag, which addEntitiesToWorld copies directly.
            if (nbt.contains("nbt"))
            {
                CompoundTag nbt1 = nbt.getCompound("nbt");
                this.entityInfos.add(new EntityInfo(vec31, blockpos3, nbt1));
            }
        }
    } //load



    /**
     * Returns the blocks of the chosen palette that getMatching keeps for the given block, in
     * world positions: each is transformed by the settings, offset by pos, then clipped to the
     * settings' box.
     */
    public List<StructureBlockInfo> getBlocks(BlockPos pos, SettingsBuilder settings, CustomBlock block) {
        return getTransformedBlocks(pos, settings, block, true);
    }



    /**
    * Builds a list tag holding the given int values.
    */
    private  ListTag newIntTag(int... ints) {
        ListTag nbttaglist = new ListTag();
        // Values are appended in argument order, so save writes positions as [x, y, z], the order
        // load reads back.
        for (int i : ints) {
            nbttaglist.add(IntTag.of(i));
        }

        return nbttaglist;
    } //newIntTag

    /**
     * Loads the blocks of one palette into this template.
     */
    private void loadPalette(ListTag palette, ListTag blocks) {
        // State ids are the indices in the palette list, so the entry at index 0 answers id 0;
        // each block's "state" int is looked up against this map.
        BlockStatePalette blockstateidmap = new BlockStatePalette();
        for (int i = 0; i < palette.size(); ++i) {
            blockstateidmap.put(NbtUtils.readBlockState(palette.getCompound(i)), i);
        }

        List<StructureBlockInfo> list = Lists.newArrayList();
        List<StructureBlockInfo> list1 = Lists.newArrayList();
        List<StructureBlockInfo> list2 = Lists.newArrayList();

        // Each block keeps its template-relative position and its optional "nbt" compound; blocks
        // without one get a null tag, which categorizeBlockInfo and placeInWorld treat as having
        // no block entity data.
        for(int i1 = 0; i1 < blocks.size(); ++i1) {
            CompoundTag CompoundTag = blocks.getCompound(i1);
            ListTag listtag = CompoundTag.getList("pos", 3);
            BlockPos blockpos = new BlockPos(listtag.getInt(0), listtag.getInt(1), listtag.getInt(2));
            BlockState blockstate = blockstateidmap.getState(CompoundTag.getInt("state"));
            CompoundTag nbttagcompound;
            if (CompoundTag.contains("nbt")) {
                nbttagcompound = CompoundTag.getCompound("nbt");
            } else {
                nbttagcompound = null;
            }

            StructureBlockInfo structureblock = new StructureBlockInfo(blockpos, blockstate, nbttagcompound);
            // Blocks are split into three groups and rejoined by sortBlockInfos, so a loaded
            // palette is ordered the same way fillFromWorld orders a captured one.
            categorizeBlockInfo(structureblock, list, list1, list2);
        }

        List<StructureBlockInfo> list3 = sortBlockInfos(list, list1, list2);
        this.blockPalettes.add(new FilteredItemCache(list3));
    } //loadPalette



    /**
     * Gets the name of this template.
     */
    public String getName() {
        return this.name;
    } //getName



    /**
     * Sorts one block into a group: entries with a tag go to the second list; otherwise entries
     * whose behaviour is not randomly ticking and whose state propagates light, checked against
     * EmptyBlockAccess at ORIGIN, go to the first; everything else goes to the third.
     * sortBlockInfos later emits the first, then the third, then the second.
     */
    private static void categorizeBlockInfo(StructureBlockInfo structureBlockInfo, List<StructureBlockInfo> list
            , List<StructureBlockInfo> list2, List<StructureBlockInfo> list3) {
        if (structureBlockInfo.block != null)
        {
            list2.add(structureBlockInfo);
        }
        else if (!structureBlockInfo.settings.getBehaviour().isRandomlyTicking()
                && structureBlockInfo.settings.propagatesLight(EmptyBlockAccess.INSTANCE, BlockPos.ORIGIN))
        {
            list.add(structureBlockInfo);
        }
        else
        {
            list3.add(structureBlockInfo);
        }
    } //categorizeBlockInfo



    /**
     * Same as getBlocks, but transform false keeps template-relative positions, and the box test
     * then compares those raw positions. Each result gets its state from getStateForHit with the
     * settings' rotation (getType, as getSettingsBoundingBox shows) and shares the original tag
     * object rather than a copy.
     */
    public List<StructureBlockInfo> getTransformedBlocks(BlockPos pos, SettingsBuilder settings
            , CustomBlock block, boolean transform) {
        List<StructureBlockInfo> list = Lists.newArrayList();
        BoundingBox2 mutableboundingbox = settings.getBiome();
        // An empty template yields an immutable empty list rather than the fresh list built above.
        if (this.blockPalettes.isEmpty()) {
            return Collections.emptyList();
        } else {
            for(StructureBlockInfo structuretemplate$palette : settings.pickPalette(this.blockPalettes, pos).getMatching(block)) {
                BlockPos blockpos = transform ? getTransformedPos(settings, structuretemplate$palette.pos).add2(pos) : structuretemplate$palette.pos;
                if (mutableboundingbox == null || mutableboundingbox.isInside(blockpos)) {
                    list.add(new StructureBlockInfo(blockpos, structuretemplate$palette.settings.getStateForHit(settings.getType()), structuretemplate$palette.block));
                }
            }

            return list;
        }
    } //getTransformedBlocks


    /**
     * Returns false when there are no palettes, when the chosen palette is empty and entities are
     * either disabled by getFlag or absent, or when any size component is below 1; otherwise
     * places and returns true. Steps run in a fixed order: set blocks and their tags, settle
     * PlacementPredicate blocks, refresh shapes and neighbours, tick block entities, then add
     * entities.
     */
    public boolean placeInWorld(Container level, BlockPos pos, BlockPos pivot,
            SettingsBuilder settings, Random random, int flags) {
        if (this.blockPalettes.isEmpty()) {
            return false;
        } else {
            List<StructureBlockInfo> list = settings.pickPalette(this.blockPalettes, pos).getItems();
            if ((!list.isEmpty() || !settings.getFlag() && !this.entityInfos.isEmpty()) && this.size.getX() >= 1 && this.size.getY() >= 1 && this.size.getZ() >= 1) {
                BoundingBox2 mutableboundingbox = settings.getBiome();
                // These two position lists are only filled when settings.isEnabled(), so their
                // capacity is zero otherwise.
                List<BlockPos> list1 = Lists.newArrayListWithCapacity(settings.isEnabled() ? list.size() : 0);
                List<BlockPos> list2 = Lists.newArrayListWithCapacity(settings.isEnabled() ? list.size() : 0);
                List<Pair<BlockPos, CompoundTag>> list3 = Lists.newArrayListWithCapacity(list.size());
                // Running minimum (i, j, k) and maximum (l, i1, j1) of successfully set positions;
                // they start at the extreme ints so the first placed block sets both, and i <= l
                // later means at least one block was set.
                int i = Integer.MAX_VALUE;
                int j = Integer.MAX_VALUE;
                int k = Integer.MAX_VALUE;
                int l = Integer.MIN_VALUE;
                int i1 = Integer.MIN_VALUE;
                int j1 = Integer.MIN_VALUE;
                // applyProcessors has already moved positions into world space and may have
                // dropped or replaced blocks, so the loop below works on world positions.
                List<StructureBlockInfo> list4 = applyProcessors(level, pos, pivot, settings, list);

                for(StructureBlockInfo structuretemplate$blockinfo1 : list4) {
                    BlockPos blockpos1 = structuretemplate$blockinfo1.pos;
                    if (mutableboundingbox == null || mutableboundingbox.isInside(blockpos1)) {
                        // A snapshot of the target position is taken before it is overwritten,
                        // only when isEnabled; a null snapshot switches off the settling logic for
                        // this block.
                        FluidState foliageblockholder = settings.isEnabled() ? level.getSnapshot(blockpos1) : null;
                        // Mirror is applied before rotation, the same order transformPos uses for
                        // positions.
                        BlockState blockstate = structuretemplate$blockinfo1.settings.rotate(settings.getMode()).getStateForHit(settings.getType());
                        // For blocks carrying a tag, the existing entry is disposed and a
                        // placeholder set with flags 20 first, clearing what stood there before
                        // the real state is set.
                        if (structuretemplate$blockinfo1.block != null) {
                            Disposable.disposeIfNeeded(level.findEntry(blockpos1));
                            level.setBlock(blockpos1, Blocks2.PLACEHOLDER.defaultBlockState(), 20);
                        }

                        // Bounds and the list of placed pairs only grow when setBlock reports
                        // success, so a refused position gets no shape update, neighbour update or
                        // tick.
                        if (level.setBlock(blockpos1, blockstate, flags)) {
                            i = Math.min(i, blockpos1.getX());
                            j = Math.min(j, blockpos1.getY());
                            k = Math.min(k, blockpos1.getZ());
                            l = Math.max(l, blockpos1.getX());
                            i1 = Math.max(i1, blockpos1.getY());
                            j1 = Math.max(j1, blockpos1.getZ());
                            list3.add(Pair.of(blockpos1, structuretemplate$blockinfo1.block));
                            if (structuretemplate$blockinfo1.block != null) {
                                BlockEntity blockentity = level.findEntry(blockpos1);
                                if (blockentity != null) {
                                    // The tag is given the block's world coordinates before
                                    // loading, since fillFromWorld strips x, y and z when
                                    // capturing; LootableContainer entries also get a fresh
                                    // LootTableSeed from the caller's random.
                                    structuretemplate$blockinfo1.block.putInt("x", blockpos1.getX());
                                    structuretemplate$blockinfo1.block.putInt("y", blockpos1.getY());
                                    structuretemplate$blockinfo1.block.putInt("z", blockpos1.getZ());
                                    if (blockentity instanceof LootableContainer) {
                                        structuretemplate$blockinfo1.block.putLong("LootTableSeed", random.nextLong());
                                    }

                                    blockentity.loadAdditional(structuretemplate$blockinfo1.block);
                                }
                            }

                            // With a snapshot: a state whose map colour reports isSelfContained is
                            // remembered in list2; otherwise a PlacementPredicate behaviour is
                            // handed the snapshot, and positions whose snapshot is still not
                            // self-contained are queued in list1 for the pass below.
                            if (foliageblockholder != null) {
                                if (blockstate.getMapColor().isSelfContained()) {
                                    list2.add(blockpos1);
                                } else if (blockstate.getBehaviour() instanceof PlacementPredicate) {
                                    ((PlacementPredicate)blockstate.getBehaviour()).canPlaceEntity(level, blockpos1, blockstate, foliageblockholder);
                                    if (!foliageblockholder.isSelfContained()) {
                                        list1.add(blockpos1);
                                    }
                                }
                            }
                        }
                    }
                }

                // Repeats passes over list1 until a pass removes nothing or the list empties. Each
                // queued position borrows a self-contained snapshot from its UP, NORTH, EAST,
                // SOUTH or WEST neighbour (DOWN is not checked), ignoring neighbours recorded in
                // list2; when one is found, canPlaceEntity runs with it and the position leaves
                // the queue. If settling one position makes its own snapshot self-contained, a
                // neighbour skipped earlier in that pass is picked up on the next pass.
                boolean flag = true;
                Direction3[] adirection = new Direction3[]{Direction3.UP, Direction3.NORTH, Direction3.EAST, Direction3.SOUTH, Direction3.WEST};

                while(flag && !list1.isEmpty()) {
                    flag = false;
                    Iterator<BlockPos> iterator = list1.iterator();

                    while(iterator.hasNext()) {
                        BlockPos blockpos2 = iterator.next();
                        FluidState foliageblockholder1 = level.getSnapshot(blockpos2);

                        // The inner loop stops as soon as a self-contained snapshot is in hand, so
                        // the first qualifying direction in array order wins.
                        for(int k1 = 0; k1 < adirection.length && !foliageblockholder1.isSelfContained(); ++k1) {
                            BlockPos blockpos3 = blockpos2.offset(adirection[k1]);
                            FluidState foliageblockholder2 = level.getSnapshot(blockpos3);
                            if (foliageblockholder2.isSelfContained() && !list2.contains(blockpos3)) {
                                foliageblockholder1 = foliageblockholder2;
                            }
                        }

                        if (foliageblockholder1.isSelfContained()) {
                            BlockState blockstate1 = level.getState(blockpos2);
                            CustomBlock block = blockstate1.getBehaviour();
                            if (block instanceof PlacementPredicate) {
                                ((PlacementPredicate)block).canPlaceEntity(level, blockpos2, blockstate1, foliageblockholder1);
                                flag = true;
                                iterator.remove();
                            }
                        }
                    }
                }

                // i <= l holds only if at least one block was set; with none, shape updates,
                // neighbour updates and ticks are all skipped.
                if (i <= l) {
                    if (!settings.isSpecial()) {
                        // The grid spans the placed bounds inclusively: X from 10 to 12 gives
                        // width 12 - 10 + 1 = 3, and each placed position is marked at its offset
                        // from the minimum corner.
                        VoxelGrid shapepart = new VoxelSet(l - i + 1, i1 - j + 1, j1 - k + 1);
                        int k2 = i;
                        int l1 = j;
                        int i2 = k;

                        for(Pair<BlockPos, CompoundTag> pair : list3) {
                            BlockPos blockpos4 = pair.getFirst();
                            shapepart.setFilled(blockpos4.getX() - k2, blockpos4.getY() - l1, blockpos4.getZ() - i2);
                        }

                        updateShapes(level, flags, shapepart, k2, l1, i2);
                    }

                    for(Pair<BlockPos, CompoundTag> pair1 : list3) {
                        BlockPos blockpos5 = pair1.getFirst();
                        // Unless isSpecial, each placed state is recomputed from its neighbours
                        // and rewritten only if it changed, with the lowest flag bit cleared and
                        // 16 set; onEvent then receives the final behaviour.
                        if (!settings.isSpecial()) {
                            BlockState blockstate2 = level.getState(blockpos5);
                            BlockState blockstate3 = CustomBlock.updateFromNeighbours(blockstate2, level, blockpos5);
                            if (blockstate2 != blockstate3) {
                                level.setBlock(blockpos5, blockstate3, flags & -2 | 16);
                            }

                            level.onEvent(blockpos5, blockstate3.getBehaviour());
                        }

                        // Only positions placed with a tag are ticked, and only when a block
                        // entity is present at that moment.
                        if (pair1.getSecond() != null) {
                            BlockEntity blockentity1 = level.findEntry(blockpos5);
                            if (blockentity1 != null) {
                                blockentity1.tick();
                            }
                        }
                    }
                }

                // Entities are added last, after all blocks, and only when getFlag() is false;
                // they are clipped by the same box as the blocks.
                if (!settings.getFlag()) {
                    addEntitiesToWorld(level, pos, settings.getMode(), settings.getType(), settings.getOrigin(), mutableboundingbox, settings.isLocked());
                }

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Takes entities from the world and puts them into this pattern.
     */
    private void loadEntities(Level level, BlockPos from, BlockPos to) {
        List<Entity> list = level.getEntitiesOfClass(Entity.class, new BoundingBox(from, to), (candidate) -> {
            return !(candidate instanceof Player);
        });
        this.entityInfos.clear();

        for(Entity entity : list) {
            // Positions are stored relative to from, so an entity at x 12.5 with from x 10 is
            // saved at 2.5.
            Vector3 vec3d = new Vector3(entity.getX() - (double)from.getX(), entity.getY() - (double)from.getY(), entity.getZ() - (double)from.getZ());
            CompoundTag CompoundTag = new CompoundTag();
            entity.save(CompoundTag);
            // Paintings keep their own block position minus from; other entities get a block
            // position built from the relative vector.
            BlockPos blockpos = entity instanceof PaintingEntity ? ((PaintingEntity)entity).getPosition().subtract(from) : new BlockPos(vec3d);
            this.entityInfos.add(new EntityInfo(vec3d, blockpos, CompoundTag.copy()));
        }

    }

    /**
     * Gets the actual size of this structure, as stored in{@link #size}
     */
    public BlockPos getSize() {
        return this.size;
    }


    /**
     * Takes blocks from the world and puts them into this pattern.
     */
    public void fillFromWorld(Level p_163803_, BlockPos p_163804_, BlockPos p_163805_, boolean p_163806_,
            @Nullable CustomBlock toIgnore) {
        // Captures nothing and leaves every field unchanged unless all three size components are
        // at least 1.
        if (p_163805_.getX() >= 1 && p_163805_.getY() >= 1 && p_163805_.getZ() >= 1) {
            // The far corner is start + size - 1, e.g. start (10,64,10) with size (3,2,3) gives
            // (12,65,12); the minimum and maximum corners are then taken component-wise.
            BlockPos blockpos = p_163804_.add2(p_163805_).offsetBy(-1, -1, -1);
            List<StructureBlockInfo> list = Lists.newArrayList();
            List<StructureBlockInfo> list1 = Lists.newArrayList();
            List<StructureBlockInfo> list2 = Lists.newArrayList();
            BlockPos blockpos1 = new BlockPos(Math.min(p_163804_.getX(), blockpos.getX()), Math.min(p_163804_.getY(), blockpos.getY()), Math.min(p_163804_.getZ(), blockpos.getZ()));
            BlockPos blockpos2 = new BlockPos(Math.max(p_163804_.getX(), blockpos.getX()), Math.max(p_163804_.getY(), blockpos.getY()), Math.max(p_163804_.getZ(), blockpos.getZ()));
            this.size = p_163805_;

            // Walks every position of the inclusive box, storing each block relative to the
            // minimum corner and skipping states whose behaviour is toIgnore; none are skipped
            // when it is null.
            for(BlockPos blockpos3 : BlockPos.betweenClosed(blockpos1, blockpos2)) {
                BlockPos blockpos4 = blockpos3.subtract(blockpos1);
                BlockState blockstate = p_163803_.getState(blockpos3);
                if (toIgnore == null || !blockstate.isBehaviour(toIgnore)) {
                    BlockEntity tileentity = p_163803_.findEntry(blockpos3);
                    StructureBlockInfo structuretemplate$blockinfo;
                    if (tileentity != null) {
                        CompoundTag CompoundTag = tileentity.saveAdditional(new CompoundTag());
                        // Coordinates are removed so the stored tag does not depend on where it
                        // was captured; placeInWorld writes the new ones back before loading the
                        // tag.
                        CompoundTag.remove("x");
                        CompoundTag.remove("y");
                        CompoundTag.remove("z");
                        structuretemplate$blockinfo = new StructureBlockInfo(blockpos4, blockstate, CompoundTag.copy());
                    } else {
                        structuretemplate$blockinfo = new StructureBlockInfo(blockpos4, blockstate, (CompoundTag)null);
                    }

                    categorizeBlockInfo(structuretemplate$blockinfo, list, list1, list2);
                }
            }

            List<StructureBlockInfo> list3 = sortBlockInfos(list, list1, list2);
            // Any previous palettes are dropped, so a capture always leaves exactly one palette.
            this.blockPalettes.clear();
            this.blockPalettes.add(new FilteredItemCache(list3));
            if (p_163806_) {
                // The entity box's far corner is pushed out by one so entities standing inside the
                // last row of blocks fall within it; when the boolean argument is false, stored
                // entities are simply cleared.
                this.loadEntities(p_163803_, blockpos1, blockpos2.offsetBy(1, 1, 1));
            } else {
                this.entityInfos.clear();
            }

        }
    } //fillFromWorld

    /**
     * Quarter turns swap X and Z, e.g. (5,3,2) becomes (2,3,5); other rotations return the stored
     * size unchanged.
     */
    public BlockPos getRotatedSize(Rotation3 rotation) {
        switch(rotation) {
        case COUNTERCLOCKWISE_90:
        case CLOCKWISE_90:
            return new BlockPos(this.size.getZ(), this.size.getY(), this.size.getX());
        default:
            return this.size;
        }
    }

    /**
     * Box of the placed template: its corners are transformed as in calculateBoundingBox, then
     * offset by pos.
     */
    public BoundingBox2 getBoundingBox(BlockPos pos, Rotation3 rotation, BlockPos pivot, Mirror mirror) {
        return calculateBoundingBox(pos, rotation, pivot, mirror, this.size);
    }

    public void setName(String name) {
        this.name = name;
    } //setName


    /**
     * Returns the offset between two positions, each transformed by its own placement settings.
     */
    public BlockPos getRelativePosition(SettingsBuilder settings, BlockPos pos, SettingsBuilder otherSettings, BlockPos otherPos) {
        // Each position goes through its own mirror, rotation and pivot; e.g. transformed results
        // (5,0,3) and (2,0,1) give (3,0,2).
        BlockPos blockpos = getTransformedPos(settings, pos);
        BlockPos blockpos1 = getTransformedPos(otherSettings, otherPos);
        return blockpos.subtract(blockpos1);
    }

    @VisibleForTesting
    public static BoundingBox2 calculateBoundingBox(BlockPos pos, Rotation3 rotation,
            BlockPos pivot, Mirror mirror, BlockPos size) {
        // The far corner is size - 1, so size (4,1,2) has corners (0,0,0) and (3,0,1); both go
        // through transformPos with the same mirror, rotation and pivot, and the box is rebuilt
        // from them because the transform can swap which corner is smaller.
        BlockPos vec3i = size.offsetBy(-1, -1, -1);
        BlockPos blockpos = BlockPos.ORIGIN;
        BlockPos blockpos1 = transformPos(blockpos, mirror, rotation, pivot);
        BlockPos blockpos2 = transformPos(blockpos.add2(vec3i), mirror, rotation, pivot);
        return BoundingBox2.fromCorners(blockpos1, blockpos2).offset(pos);
    }

    /**
     * Writes the template in the layout load reads; with no palettes only empty "blocks" and
     * "palette" lists are written, followed as usual by entities, size and DataVersion.
     */
    public CompoundTag save(CompoundTag CompoundTag) {
        if (this.blockPalettes.isEmpty()) {
            CompoundTag.put("blocks", new ListTag());
            CompoundTag.put("palette", new ListTag());
        } else {
            // The first palette assigns ids in first-seen order through getOrAddId; for every
            // other palette the block at the same index is put at that same id, so one "blocks"
            // list serves all palettes. Example: if block 0 of palette 0 gets id 0, palette 1's
            // block 0 state is mapped to id 0 too.
            BlockStatePalette blockstateidmap = new BlockStatePalette();
            List<BlockStatePalette> list = Lists.newArrayList();
            list.add(blockstateidmap);

            for(int i = 1; i < this.blockPalettes.size(); ++i) {
                list.add(new BlockStatePalette());
            }

            ListTag listtag1 = new ListTag();
            List<StructureBlockInfo> list1 = this.blockPalettes.get(0).getItems();

            for(int j = 0; j < list1.size(); ++j) {
                StructureBlockInfo structuretemplate$blockinfo = list1.get(j);
                CompoundTag blockTag = new CompoundTag();
                blockTag.put("pos", this.newIntTag(structuretemplate$blockinfo.pos.getX(), structuretemplate$blockinfo.pos.getY(), structuretemplate$blockinfo.pos.getZ()));
                int k = blockstateidmap.getOrAddId(structuretemplate$blockinfo.settings);
                blockTag.putInt("state", k);
                if (structuretemplate$blockinfo.block != null) {
                    blockTag.put("nbt", structuretemplate$blockinfo.block);
                }

                listtag1.add(blockTag);

                for(int l = 1; l < this.blockPalettes.size(); ++l) {
                    BlockStatePalette blockstateidmap1 = list.get(l);
                    blockstateidmap1.put(this.blockPalettes.get(l).getItems().get(j).settings, k);
                }
            }

            CompoundTag.put("blocks", listtag1);
            ListTag listtag;
            // One palette is written under "palette" as a flat list; several go under "palettes"
            // as a list of lists, the key load checks first when reading back.
            if (list.size() == 1) {
                listtag = new ListTag();

                for(BlockState blockstate : blockstateidmap) {
                    listtag.add(NbtUtils.writeBlockState(blockstate));
                }

                CompoundTag.put("palette", listtag);
            } else {
                listtag = new ListTag();

                for(BlockStatePalette blockstateidmap2 : list) {
                    ListTag listtag3 = new ListTag();

                    for(BlockState blockstate1 : blockstateidmap2) {
                        listtag3.add(NbtUtils.writeBlockState(blockstate1));
                    }

                    listtag.add(listtag3);
                }

                CompoundTag.put("palettes", listtag);
            }
        }

        ListTag listtag4 = new ListTag();

        // Each entity becomes a compound with a double "pos", an int "blockPos" and its tag under
        // "nbt" when non-null.
        for(EntityInfo structuretemplate$entityinfo : this.entityInfos) {
            CompoundTag CompoundTag1 = new CompoundTag();
            CompoundTag1.put("pos", newDoubleTag(structuretemplate$entityinfo.source.x, structuretemplate$entityinfo.source.y, structuretemplate$entityinfo.source.z));
            CompoundTag1.put("blockPos", newIntTag(structuretemplate$entityinfo.position.getX(), structuretemplate$entityinfo.position.getY(), structuretemplate$entityinfo.position.getZ()));
            if (structuretemplate$entityinfo.state != null) {
                CompoundTag1.put("nbt", structuretemplate$entityinfo.state);
            }

            listtag4.add(CompoundTag1);
        }

        CompoundTag.put("entities", listtag4);
        CompoundTag.put("size", newIntTag(this.size.getX(), this.size.getY(), this.size.getZ()));
        CompoundTag.putInt("DataVersion", ForbiddenChars.getCurrentVersion().getWorldVersion());
        return CompoundTag;
    }

    /**
     * Sorts each group by Y, then X, then Z, and joins them as first, third, then second argument;
     * e.g. (5,0,5) comes before (0,1,0) because Y is compared first.
     */
    private static List<StructureBlockInfo> sortBlockInfos(List<StructureBlockInfo> solidBlocks, List<StructureBlockInfo> blockEntities, List<StructureBlockInfo> otherBlocks) {
        Comparator<StructureBlockInfo> comparator = Comparator.<StructureBlockInfo>comparingInt((info) -> {
            return info.pos.getY();
        }).thenComparingInt((info) -> {
            return info.pos.getX();
        }).thenComparingInt((info) -> {
            return info.pos.getZ();
        });
        solidBlocks.sort(comparator);
        otherBlocks.sort(comparator);
        blockEntities.sort(comparator);
        List<StructureBlockInfo> list = Lists.newArrayList();
        list.addAll(solidBlocks);
        list.addAll(otherBlocks);
        list.addAll(blockEntities);
        return list;
    }



    /**
     * For every face reported by addAllFaces, converts grid coordinates to world ones by adding
     * the minimum corner, lets the block update against its neighbour across that face, then lets
     * the neighbour update in the opposite direction against the new state. Writes happen only on
     * change, with the lowest flag bit cleared.
     */
    public static void updateShapes(WorldAccessor2 level, int flags, VoxelGrid shape, int minX, int minY, int minZ) {
        shape.addAllFaces((direction, x, y, z) -> {
            BlockPos blockpos = new BlockPos(minX + x, minY + y, minZ + z);
            BlockPos blockpos1 = blockpos.offset(direction);
            BlockState blockstate = level.getState(blockpos);
            BlockState blockstate1 = level.getState(blockpos1);
            BlockState blockstate2 = blockstate.updateShape(direction, blockstate1, level, blockpos, blockpos1);
            if (blockstate != blockstate2) {
                level.setBlock(blockpos, blockstate2, flags & -2);
            }

            BlockState blockstate3 = blockstate1.updateShape(direction.getOpposite(), blockstate2, level, blockpos1, blockpos);
            if (blockstate1 != blockstate3) {
                level.setBlock(blockpos1, blockstate3, flags & -2);
            }

        });
    }


    /**
     * Delegates with the settings' rotation, pivot and mirror taken from getType, getOrigin and
     * getMode.
     */
    public BoundingBox2 getSettingsBoundingBox(SettingsBuilder settings, BlockPos pos) {
        return this.getBoundingBox(pos, settings.getType(), settings.getOrigin(), settings.getMode());
    }



   /**
    * Moves each block into world space (transformed by the settings, then offset by pos) and gives
    * the working entry its own copy of the tag. Processors from settings.getPalettes() run in
    * order, each seeing the untransformed original and the current result; the first null drops
    * the block and stops the chain.
    */
   public static List<StructureBlockInfo> applyProcessors(WorldAccessor2 level, BlockPos pos, BlockPos pivot, SettingsBuilder settings, List<StructureBlockInfo> blockInfos) {
      List<StructureBlockInfo> list = Lists.newArrayList();

      for(StructureBlockInfo structuretemplate$blockinfo : blockInfos) {
         BlockPos blockpos = getTransformedPos(settings, structuretemplate$blockinfo.pos).add2(pos);
         StructureBlockInfo structuretemplate$blockinfo1 = new StructureBlockInfo(blockpos, structuretemplate$blockinfo.settings, structuretemplate$blockinfo.block != null ? structuretemplate$blockinfo.block.copy() : null);
         Iterator iterator = settings.getPalettes().iterator();

         // each processor may replace the block or drop it by returning null
         while(structuretemplate$blockinfo1 != null && iterator.hasNext()) {
            structuretemplate$blockinfo1 = ((StructureProcessor) iterator.next()).processBlock(level, pos, pivot, structuretemplate$blockinfo, structuretemplate$blockinfo1, settings);
         }

         if (structuretemplate$blockinfo1 != null) {
            list.add(structuretemplate$blockinfo1);
         }
      }

      return list;
   }


    /**
     * Uses the stored X and Z size as the footprint.
     */
    public BlockPos getTransformedOrigin(BlockPos pos, Mirror mirror, Rotation3 rotation) {
        return this.getOriginOffset(pos, mirror, rotation, this.getSize().getX(), this.getSize().getZ());
    }



    /**
     * Offsets pos by the footprint corner chosen by mirror and rotation; after the decrements the
     * sizes are far indices, and a mirror picks the far index on its own axis. Example: sizeX 4,
     * sizeZ 3, CLOCKWISE_90 with no mirror moves pos by (2,0,0); FRONT_BACK with NONE makes i 3
     * and moves pos by (3,0,0).
     */
    public static BlockPos getOriginOffset(BlockPos pos, Mirror mirror, Rotation3 rotation, int sizeX, int sizeZ) {
        --sizeX;
        --sizeZ;
        int i = mirror == Mirror.FRONT_BACK ? sizeX : 0;
        int j = mirror == Mirror.LEFT_RIGHT ? sizeZ : 0;
        BlockPos blockpos = pos;
        switch(rotation) {
        case COUNTERCLOCKWISE_90:
            return pos.offsetBy(j, 0, sizeX - i);
        case CLOCKWISE_90:
            return pos.offsetBy(sizeZ - j, 0, i);
        case CLOCKWISE_180:
            return pos.offsetBy(sizeX - i, 0, sizeZ - j);
        case NONE:
            return pos.offsetBy(i, 0, j);
        default:
            return blockpos;
        }
    } //getOriginOffset

    /**
     * Vector counterpart of transformPos: mirroring uses 1 - coordinate instead of negation, so a
     * point in block k lands in block -k (2.3 becomes -1.3, inside block -2), and rotation adds 1
     * for the same reason. Example with pivot (0,0,0) and CLOCKWISE_90: (0.25, y, 0.75) becomes
     * (0.25, y, 0.25), inside block (0,y,0), which is where transformPos sends block (0,y,0). Y
     * never changes, and with no mirror and no handled rotation the same instance is returned.
     */
    public static Vector3 transformVec(Vector3 vec, Mirror mirror, Rotation3 rotation, BlockPos pivot)
   {
       double d0 = vec.x;
       double d1 = vec.y;
       double d2 = vec.z;
       boolean flag = true;
       BlockPos blockpos=pivot;
       switch(mirror)
       {
       case LEFT_RIGHT:
       d2 = 1.0D - d2;
       break;
       case FRONT_BACK:
       d0 = 1.0D - d0;
       break;
   
       default:
       flag = false;
       }



      int i = blockpos.getX();
      int j = blockpos.getZ();
      switch(rotation) {
      case COUNTERCLOCKWISE_90:
         return new Vector3((i - j + d2), d1, (i + j + 1 - d0));
      case CLOCKWISE_90:
         return new Vector3((i + j + 1 - d2), d1, (j - i + d0));
      case CLOCKWISE_180:
         return new Vector3(i + i + 1 - d0, d1, j + j + 1 - d2);
      default:
         return flag ? new Vector3(d0, d1, d2) : vec;
      }
   } //transformVec

    private  ListTag newDoubleTag(double... nums) {
        ListTag ListTag = new ListTag();
        for(double d0 : nums) {
            ListTag.add(DoubleTag.fromDouble(d0));
        }
        return ListTag;
    } //newDoubleTag



    /**
     * For each saved entity inside the box, or every entity when the box is null, a copy of its
     * tag gets the transformed world "Pos" and loses "UUID". The entity read from it is turned by
     * the mirror and rotation before moveTo, optionally finalized with MobSpawnReason.STRUCTURE,
     * then handed to forEachMember.
     */
    private void addEntitiesToWorld(Container p_74524_, BlockPos p_74525_, Mirror p_74526_
            , Rotation3 p_74527_, BlockPos p_74528_, @Nullable BoundingBox2 p_74529_, boolean finalizeMobs) {
        for(EntityInfo structuretemplate$entityinfo : this.entityInfos) {
            // The clip test uses the transformed block position, while the entity itself is placed
            // at the transformed vector.
            BlockPos blockpos = transformPos(structuretemplate$entityinfo.position, p_74526_, p_74527_, p_74528_).add2(p_74525_);
            if (p_74529_ == null || p_74529_.isInside(blockpos)) {
                CompoundTag CompoundTag = structuretemplate$entityinfo.state.copy();
                Vector3 vec3d = transformVec(structuretemplate$entityinfo.source, p_74526_, p_74527_, p_74528_);
                Vector3 vec3d1 = vec3d.add(p_74525_.getX(), p_74525_.getY(), p_74525_.getZ());
                ListTag ListTag = new ListTag();
                ListTag.add(DoubleTag.fromDouble(vec3d1.x));
                ListTag.add(DoubleTag.fromDouble(vec3d1.y));
                ListTag.add(DoubleTag.fromDouble(vec3d1.z));
                CompoundTag.put("Pos", ListTag);
                CompoundTag.remove("UUID");
                loadEntity(p_74524_, CompoundTag).ifPresent((ep) -> {
                    // Yaw becomes ep.mirror(...) plus the difference between the current yaw and
                    // ep.rotate(...); the X rotation is kept as it is.
                    float f = ep.mirror(p_74526_);
                    f = f + (ep.getYRot() - ep.rotate(p_74527_));
                    ep.moveTo(vec3d1.x, vec3d1.y, vec3d1.z, f, ep.getXRot());
                    if (finalizeMobs && ep instanceof EquippedMob) {
                        ((EquippedMob)ep).finalizeSpawn(p_74524_, p_74524_.getChunkFor(new BlockPos(vec3d1)), MobSpawnReason.STRUCTURE, (TagInterface)null, CompoundTag);
                    }

                    p_74524_.forEachMember(ep);
                });
            }
        }
    } //addEntitiesToWorld

    /**
     * Any exception from reading the tag yields an empty result, so a bad entity tag is skipped
     * without stopping placement.
     */
    private static Optional<Entity> loadEntity(Container level, CompoundTag tag) {
        try {
            return EntityType.readEntity(tag, level.getLevel());
        } catch (Exception exception) {
            return Optional.empty();
        }
    } //loadEntity

    /**
     * Mirrors by negating X (FRONT_BACK) or Z (LEFT_RIGHT), then rotates about the pivot's X and
     * Z; Y never changes. Example: pivot (2,0,1), CLOCKWISE_90 and pos (3,5,1) give (2+1-1, 5,
     * 1-2+3) = (2,5,2). With no mirror and no handled rotation, pos itself is returned.
     */
    public static BlockPos transformPos(BlockPos pos, Mirror mirror, Rotation3 rotation
            , BlockPos pivot) {
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();
        boolean flag = true;
        BlockPos blockpos=pivot;
         switch(mirror) {
         case LEFT_RIGHT:
            k = -k;
            break;
         case FRONT_BACK:
            i = -i;
            break;
         default:
            flag = false;
         }
        

      int l = blockpos.getX();
      int i1 = blockpos.getZ();
      switch(rotation) {
      case COUNTERCLOCKWISE_90:
         return new BlockPos(l - i1 + k, j, l + i1 - i);
      case CLOCKWISE_90:
         return new BlockPos(l + i1 - k, j, i1 - l + i);
      case CLOCKWISE_180:
         return new BlockPos(l + l - i, j, i1 + i1 - k);
      default:
         return flag ? new BlockPos(i, j, k) : pos;
      }
    } //transformPos

    /**
     * Mirror, rotation and pivot come from getMode, getType and getOrigin; no offset is added
     * here, and callers add the placement position with add2.
     */
    public static BlockPos getTransformedPos(SettingsBuilder settings, BlockPos pos) {
        return transformPos(pos, settings.getMode(), settings.getType(), settings.getOrigin());
    }


   

}
