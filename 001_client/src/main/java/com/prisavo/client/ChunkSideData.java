/*
 * Stores, per chunk, packed block positions for each vertical section and a set of enabled
 * horizontal sides, then replays them when the chunk is refreshed. Data comes from a saved tag
 * through the public constructor, or starts empty, and toNbt writes it back in the same Indices
 * and Sides layout. refresh first drains the section positions through rebuildSections, then
 * sweeps the edge columns of each enabled side through rebuildSide, and finally calls onLoad on
 * each listener. Both passes run the handler for every direction from the shared handlers map over
 * a block state, then pass the old and new states to CustomBlock.updateNeighbours.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ChunkSideData {

    /**
     * Cached HorizontalFacing.values(), walked by refresh so that each side gets one rebuildSide
     * call.
     */
    private static final HorizontalFacing[] allSides;
    private static final Logger logger;
    private static final String INDICES_KEY = "Indices";
    /**
     * Maps a block state's behaviour to its InteractionHandler. IdentityHashMap compares keys by
     * reference, so a lookup needs the very same behaviour object. States with no entry fall back
     * to BlockBase.DEFAULT.
     */
    public static final Map handlers;
    /**
     * Objects whose onLoad is called with the chunk's level at the end of every refresh; each
     * element is cast to InteractionHandler there.
     */
    public static final Set listeners;
    /**
     * Shared instance built against EmptyBlockAccess.INSTANCE, with no section data and no enabled
     * sides.
     */
    public static final ChunkSideData EMPTY;
    private final EnumSet<HorizontalFacing> enabledSides;
    /**
     * One slot per section index, from 0 to localSize() - 1. Each slot holds packed local
     * positions, or null when nothing is queued.
     */
    private final int[][] sectionData;

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        CompoundTag indices = new CompoundTag();
        for (int i = 0; i < sectionData.length; i++) {
            String key = String.valueOf(i);
            // Null and zero-length arrays are skipped, so a section with nothing queued writes no
            // key and reads back as null.
            if (sectionData[i] != null && sectionData[i].length != 0) {
                indices.putIntArray(key, sectionData[i]);
            }
        }
        // With no queued section the Indices entry is left out, and the tag constructor then
        // leaves every slot null.
        if (!indices.isEmpty()) {
            tag.put(INDICES_KEY, indices);
        }
        // one bit per enabled side, indexed by ordinal
        int factor = 0;
        for (HorizontalFacing side : enabledSides) {
            factor |= 1 << side.ordinal();
        }
        // Example: sides with ordinals 0 and 2 give 1 | 4 = 5. The byte cast keeps only the low 8
        // bits.
        tag.putByte("Sides", (byte) factor);
        return tag;
    }

    private void rebuildSections(WorldChunk chunk) {
        MutableVec3 myPos = new MutableVec3();
        MutableVec3 neighbourPos = new MutableVec3();
        ColumnPos columnPos = chunk.getHeightmaps();
        WorldAccessor2 worldView = chunk.getLevel();
        for(int i = 0; i < sectionData.length; ++i) {
            ChunkSection arraySection = chunk.getSections()[i];
            int[] indices = sectionData[i];
            // The slot is cleared before it is processed, so each queued batch is applied once and
            // is not replayed by a later refresh.
            sectionData[i] = null;
            // A missing chunk section, or an absent or empty array, skips the slot, which has
            // already been nulled.
            if (arraySection != null && indices != null && indices.length > 0) {
                Direction3[] directionArray = Direction3.values();
                PalettedContainer paletteContainer = arraySection.getStates();
                int[] packedIndices = indices;
                int count = indices.length;
                for (int j = 0; j < count; ++j) {
                    int val = packedIndices[j];
                    // packed local position: x in bits 0-3, z in bits 4-7, y in bits 8-11
                    int y2 = val >> 8 & 15;
                    int z2 = val >> 4 & 15;
                    int x2 = val & 15;
                    // Example: val 0x35A gives x 10, z 5 and y 3, so the block is at the column
                    // origin plus (10, minBlockY + 3, 5).
                    myPos.setComponents(columnPos.localX() + x2, (arraySection.getMinBlockY() + y2), columnPos.localZ() + z2);
                    // The packed value is also used as the palette index, so the state is read
                    // straight from the section's container.
                    BlockState oldState = (BlockState)paletteContainer.getRawValue(val);
                    BlockState newState = oldState;
                    Direction3[] directions = directionArray;
                    int directionCount = directionArray.length;
                    // Each direction's handler receives the state returned by the one before it,
                    // so the results chain in Direction3.values() order.
                    for (int k = 0; k < directionCount; ++k) {
                        Direction3 dir = directions[k];
                        neighbourPos.addScaled(myPos, dir);
                        // The handler runs only when the section coordinates of myPos match the
                        // column's blockX and blockZ.
                        if (PackedSectionPos.toSection(myPos.getX()) == columnPos.blockX && PackedSectionPos.toSection(myPos.getZ()) == columnPos.blockZ) {
                            newState = applySideHandler(newState, dir, worldView, myPos, neighbourPos);
                        }
                    }
                    // Receives the state from before any handler ran and the final chained state.
                    CustomBlock.updateNeighbours(oldState, newState, worldView, myPos, 18);
                }
            }
        }
        // The second pass clears every slot and logs a warning, with the absolute section index,
        // for any slot that still holds data.
        for (int i = 0; i < sectionData.length; ++i) {
            if (sectionData[i] != null) {
                ChunkSideData.logger.warn("Discarding update data for section {} for chunk ({} {})", worldView.toAbsolute(i), columnPos.blockX, columnPos.blockZ);
            }
            sectionData[i] = null;
        }
    }

    /**
     * Empty only when every slot is null and no side is enabled; a zero-length array still counts
     * as data here.
     */
    public boolean isEmpty() {
        int[][] sections = sectionData;
        int length = sectionData.length;
        for (int i = 0; i < length; ++i) {
            int[] section = sections[i];
            if (section != null) {
                return false;
            }
        }
        return enabledSides.isEmpty();
    }

    /**
     * Order matters: queued positions go first, then every side in allSides is tried, and
     * listeners get onLoad only after both passes.
     */
    public void refresh(WorldChunk chunk) {
        rebuildSections(chunk);
        HorizontalFacing[] sides = ChunkSideData.allSides;
        int length = ChunkSideData.allSides.length;
        for (int i = 0; i < length; ++i) {
            HorizontalFacing side = sides[i];
            rebuildSide(chunk, side);
        }
        Level worldView = chunk.getLevel();
        listeners.forEach((Consumer<InteractionHandler>) handler -> handler.onLoad(worldView));
    }

    /**
     * Builds the slot array from heightLimitView, then fills slots from the keys "0" to length - 1
     * of Indices. Keys outside that range are ignored, and a key of another tag type leaves its
     * slot null.
     */
    public ChunkSideData(CompoundTag tag, SegmentRange heightLimitView) {
        this(heightLimitView);
        if (tag.hasTagType(INDICES_KEY, 10)) {
            CompoundTag indices = tag.getCompound(INDICES_KEY);
            for (int i = 0; i < sectionData.length; ++i) {
                String key = String.valueOf(i);
                if (indices.hasTagType(key, 11)) {
                    sectionData[i] = indices.getIntArray(key);
                }
            }
        }
        // Each set bit enables the side with that ordinal, reversing the packing in toNbt.
        int factor = tag.getInt("Sides");
        HorizontalFacing[] values;
        int length = (values = HorizontalFacing.values()).length;
        for (int l = 0; l < length; ++l) {
            HorizontalFacing side = values[l];
            if ((factor & (1 << side.ordinal())) != 0x0) {
                enabledSides.add(side);
            }
        }
    }

    /**
     * Looks up the handler by the state's behaviour and passes it the neighbour's current state,
     * read from world.
     */
    private static BlockState applySideHandler(BlockState state, Direction3 direction, WorldAccessor2 world, BlockPos pos, BlockPos neighborPos) {
        return ((InteractionHandler)handlers.getOrDefault(state.getBehaviour(), BlockBase.DEFAULT)).useItemOn(state, direction, world.getState(neighborPos), world, pos, neighborPos);
    }

    private ChunkSideData(SegmentRange world) {
        this.enabledSides = EnumSet.noneOf(HorizontalFacing.class);
        this.sectionData = new int[world.localSize()][];
    }

    private static void rebuildSide(WorldChunk chunk, HorizontalFacing side) {
        Level worldView = chunk.getLevel();
        ChunkSideData chunkLightData = chunk.getChunkLightData();
        // Works on the chunk's own data. remove succeeds only for an enabled side, so the sweep
        // runs once and leaves the side disabled; a disabled side does nothing.
        if (chunkLightData.enabledSides.remove(side)) {
            Set<Direction3> directions = side.getFacings();
            int minOffset = 0;
            int maxOffset = 15;
            boolean east = directions.contains(Direction3.EAST);
            boolean west = directions.contains(Direction3.WEST);
            boolean south = directions.contains(Direction3.SOUTH);
            boolean north = directions.contains(Direction3.NORTH);
            // flag marks a side that has a single facing.
            boolean flag = directions.size() == 1;
            ColumnPos columnPos = chunk.getHeightmaps();
            // A single north or south facing spans x offsets 1 to 14 on one z row (0 for north, 15
            // otherwise). A single east or west facing spans z 1 to 14 on one x row (0 for west,
            // 15 otherwise). Two facings pick one corner column; for example, south plus east
            // gives (15, 15).
            int minX = columnPos.localX() + (flag && (north || south) ? 1 : (west ? minOffset : maxOffset));
            int maxX = columnPos.localX() + (flag && (north || south) ? 14 : (west ? minOffset : maxOffset));
            int minZ = columnPos.localZ() + (flag && (east || west) ? 1 : (north ? minOffset : maxOffset));
            int maxZ = columnPos.localZ() + (flag && (east || west) ? 14 : (north ? minOffset : maxOffset));
            Direction3[] directionArray = Direction3.values();
            MutableVec3 neighbourPos = new MutableVec3();
            // Covers every y from start() to end() - 1 inclusive in the chosen columns.
            for (BlockPos pos : BlockPos.betweenClosed(minX, worldView.start(), minZ, maxX, worldView.end() - 1, maxZ)) {
                BlockState oldState = worldView.getState(pos);
                BlockState newState = oldState;
                for (int j = 0, length = directionArray.length; j < length; ++j) {
                    Direction3 direction = directionArray[j];
                    neighbourPos.addScaled(pos, direction);
                    newState = applySideHandler(newState, direction, worldView, pos, neighbourPos);
                }
                CustomBlock.updateNeighbours(oldState, newState, worldView, pos, 18);
            }
        }
    }

    static {
        allSides = HorizontalFacing.values();
        logger = LogManager.getLogger();
        handlers = new IdentityHashMap();
        listeners = Sets.newHashSet();
        // Runs after handlers and listeners are assigned, because static initialisers run in
        // source order.
        EMPTY = new ChunkSideData(EmptyBlockAccess.INSTANCE);
    }
}
