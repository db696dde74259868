/*
 * Holds two lookup tables that map a six-bit direction mask to direction arrays. Also runs an
 * incremental scan that estimates the highest occupied block height around an entity.
 * computeBlockLevel spreads its work over four consecutive calls, one quadrant of nearby chunks
 * per call, and keeps the running maximum in static fields shared by all callers. Until the fourth
 * call of a pass finishes, callers get the result of the last full pass, or the default. Moving to
 * another chunk column or world, or calling reset, restarts the pass at its first quadrant.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EffectTables
{
    public static final int FULL_MASK = 63;
    /**
     * Section index returned during phases 0 to 2; it is set from a finished pass at phase 3 and
     * reset to 16 when the entity moves.
     */
    private static int levelCap;
    private static ClientLevel lastLevel;
    private static int lastChunkZ;
    public static final Direction3[][] DIRECT_TABLE;
    /**
     * Highest section index found so far in the current pass, or -1 before any is found.
     */
    private static int maxLevel;
    /**
     * Quadrant the next call scans, cycling 0, 1, 2, 3.
     */
    private static int phase;
    private static int lastChunkX;
    public static final Direction3[][] OPPOSITE_TABLE;
    
    public static int computeBlockLevel(final ClientLevel world, final Entity entity, int chunkRadius, final SectionGrid grid) {
        final int minBuildHeight = world.getMinY();
        final int maxBuildHeight = world.getHeight();
        final int minSection = minBuildHeight >> 4;
        final int chunkX = MathUtils.floorToInt(entity.getX()) >> 4;
        // Y is taken relative to the build floor, so it becomes a section index counted from the
        // bottom; the next lines clamp it to the valid section range.
        final int meY = MathUtils.floorToInt(entity.getY() - minBuildHeight) >> 4;
        final int meZ = MathUtils.floorToInt(entity.getZ()) >> 4;
        final int chunkY = ClientState.clampInt(meY, 0, (maxBuildHeight - minBuildHeight >> 4) - 1);
        final long meSectionKey = PackedSectionPos.packFromBlockPos(entity.getBlockPos());
        final TrackedObjectList trackedEntities = world.getChunkSnapshot().get(meSectionKey);
        final boolean useGrid = !ClientState.hasWorld();
        final int xStart = chunkX - chunkRadius;
        int xEnd = chunkX + chunkRadius;
        final int zStart = meZ - chunkRadius;
        int zEnd = meZ + chunkRadius;
        // A change of world or of the entity's chunk X or Z discards the partial pass; a change of
        // chunk Y alone does not.
        if (world != EffectTables.lastLevel || chunkX != EffectTables.lastChunkX || meZ != EffectTables.lastChunkZ) {
            EffectTables.phase = 0;
            EffectTables.levelCap = 16;
            EffectTables.lastLevel = world;
            EffectTables.lastChunkX = chunkX;
            EffectTables.lastChunkZ = meZ;
        }
        if (EffectTables.phase == 0) {
            EffectTables.maxLevel = -1;
        }
        int level = EffectTables.maxLevel;
        int xBegin = xStart;
        int zBegin = zStart;
        // each phase scans one quadrant around the entity's chunk
        switch (EffectTables.phase) {
            case 0: {
                xEnd = chunkX;
                zEnd = meZ;
                break;
            }
            case 1: {
                xBegin = chunkX;
                zEnd = meZ;
                break;
            }
            case 2: {
                xEnd = chunkX;
                zBegin = meZ;
                break;
            }
            case 3: {
                xBegin = chunkX;
                zBegin = meZ;
                break;
            }
        }
        // Ranges are half-open, so for radius r the four quadrants together cover chunkX-r to
        // chunkX+r-1 on X, and likewise on Z. With r = 0 nothing is scanned.
        int lx = xBegin;
        while (lx < xEnd) {
            int lz = zBegin;
            while (lz < zEnd) {
                final WorldChunk chunk = world.getChunkImmediate(lx, lz);
                if (!chunk.isEmpty()) {
                    final ChunkSection[] sections = chunk.getSections();
                    // topmost non-empty section above the current level
                    for (int sectionIndex = sections.length - 1; sectionIndex > level; --sectionIndex) {
                        final ChunkSection section = sections[sectionIndex];
                        if (section != null && !section.isEmpty()) {
                            level = sectionIndex;
                            break;
                        }
                    }
                    // Block entities can sit above the topmost non-empty section, so they can
                    // raise the level too. A ConcurrentModificationException from the map is
                    // swallowed, keeping whatever level was reached.
                    try {
                        final Map blockEntities;
                        if (!(blockEntities = chunk.getBlockEntities()).isEmpty()) {
                            for (final BlockPos pos : (Set<BlockPos>) blockEntities.keySet()) {
                                final int sectionY;
                                // Subtraction binds tighter than the shift, so this is (y - floor)
                                // >> 4; for example, y 100 with floor -64 gives section 10.
                                if ((sectionY = pos.getY() - minBuildHeight >> 4) > level) {
                                    level = sectionY;
                                }
                            }
                        }
                    }
                    catch (ConcurrentModificationException ex) {}
                }
                else if (useGrid) {
                    // Empty chunks consult the grid only when ClientState.hasWorld() is false.
                    final int topSection;
                    if ((topSection = grid.findTopSection(lx, level, lz)) > level) {
                        level = topSection;
                    }
                }
                ++lz;
            }
            ++lx;
        }
        // Only the first phase also walks every section key in the chunk snapshot, raising the
        // level for any such section above it. The entity's own section is skipped when its list
        // holds exactly one item.
        if (EffectTables.phase == 0) {
            final LongSet trackedChunks;
            final LongIterator iterator = (trackedChunks = world.getChunkSnapshot().getKeys()).iterator();
            while (iterator.hasNext()) {
                final long sectionKey = iterator.nextLong();
                final int sectionY = PackedSectionPos.unpackY(sectionKey) - minSection;
                if (sectionKey != meSectionKey || sectionY != chunkY || trackedEntities == null || trackedEntities.getItems().size() != 1) {
                    if (sectionY <= level) {
                        continue;
                    }
                    level = sectionY;
                }
            }
        }
        // Phases 0 to 2 store the running maximum and return the cap from the previous full pass.
        // Phase 3 turns the finished maximum into the new cap and clears the maximum for the next
        // pass.
        if (EffectTables.phase < 3) {
            EffectTables.maxLevel = level;
            level = EffectTables.levelCap;
        }
        else {
            EffectTables.levelCap = level;
            EffectTables.maxLevel = -1;
        }
        EffectTables.phase = (EffectTables.phase + 1) % 4;
        // Converts the section index back to a block Y. With floor -64, level 5 gives 5*16-64 =
        // 16, and the default cap 16 gives 192.
        return (level << 4) + minBuildHeight;
    }
    
    /**
     * Entry m lists, in enum order, each direction whose bit (or, when flag is set, its opposite's
     * bit) is set in m. Bits go by ordinal, so a direction whose tested ordinal is above 5 never
     * appears.
     */
    private static Direction3[][] buildTable(final boolean flag) {
        final Direction3[][] table = new Direction3[64][];
        for (int maskByte = 0; maskByte < 64; ++maskByte) {
            final List<Direction3> list = new ArrayList<Direction3>();
            for (int index = 0; index < Direction3.values().length; ++index) {
                final Direction3 direction = Direction3.values()[index];
                if ((maskByte & 1 << (flag ? direction.getOpposite() : direction).ordinal()) != 0x0) {
                    list.add(direction);
                }
            }
            table[maskByte] = list.toArray(new Direction3[list.size()]);
        }
        return table;
    }
    
    /**
     * True when the next computeBlockLevel call starts a new pass.
     */
    public static boolean isPhaseZero() {
        return EffectTables.phase == 0;
    }
    
    /**
     * With lastLevel null, the next computeBlockLevel call sees a different world and restarts
     * from phase 0 with cap 16.
     */
    public static void reset() {
        EffectTables.lastLevel = null;
    }
    
    /**
     * Masking to the low six bits makes any int a valid index.
     */
    public static Direction3[] getDirections(final int maskByte) {
        return EffectTables.DIRECT_TABLE[maskByte & 0x3F];
    }
    
    /**
     * Complements the mask first, so directions for set bits are excluded. For example, mask 0
     * gives index 63, the entry listing every direction whose opposite has an ordinal up to 5.
     */
    public static Direction3[] getInvertedDirections(final int maskByte) {
        return EffectTables.OPPOSITE_TABLE[~maskByte & 0x3F];
    }
    
    static {
        DIRECT_TABLE = buildTable(false);
        OPPOSITE_TABLE = buildTable(true);
        EffectTables.phase = 0;
        EffectTables.maxLevel = -1;
        EffectTables.levelCap = 16;
        EffectTables.lastLevel = null;
        // A null lastLevel already forces the first call to reset, whatever these coordinates
        // hold.
        EffectTables.lastChunkX = Integer.MIN_VALUE;
        EffectTables.lastChunkZ = Integer.MIN_VALUE;
    }
}
