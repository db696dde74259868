/*
 * Declares the chunk-data contract, which combines path-search and storage access with sections,
 * heightmaps, block entities, ticks, light and save flags. Most members are abstract. The default
 * methods build on getSections, getPostProcessingLists and getHeightmap, and they write into the
 * arrays those return, so later calls see the change. Post-processing marks and block-entity
 * setting default to logging a warning and doing nothing else.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.shorts.ShortArrayList;
import it.unimi.dsi.fastutil.shorts.ShortList;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;

public interface ChunkData2 extends BestPathSearch, ChunkStorage {

    void setUnsaved(boolean unsaved);

    @Nullable CompoundTag getBlockEntityNbt(BlockPos pos);

    void loadHeightmaps(BlockEntity blockEntity);

    Map getPendingBlockEntityTags();

    default void markForPostProcessing(final BlockPos pos) {
        // By default this only logs, so marks are dropped unless an implementation overrides it.
        LogManager.getLogger().warn("Trying to mark a block for PostProcessing @ {}, but this operation is not supported.", pos);
    }

    // The names structure pieces and wire blocks use for markForPostProcessing.
    default void markPosForPostprocessing(final BlockPos pos) {
        this.markForPostProcessing(pos);
    }

    default void markForPostprocessing(final BlockPos pos) {
        this.markForPostProcessing(pos);
    }

    default ChunkSection getOrCreateSection(final int sectionIndex) {
        final ChunkSection[] sections = getSections();
        // Replaces the shared EMPTY_SECTION sentinel with a new section at the height given by
        // toAbsolute and stores it in the array, so the next call returns the same object; an
        // index outside the array throws.
        if (sections[sectionIndex] == WorldChunk.EMPTY_SECTION) sections[sectionIndex] = new ChunkSection(toAbsolute(sectionIndex));
        return sections[sectionIndex];
    }

    void setBlockTicks(Entity blockTicks);

    Stream streamSections();

    default SectionTracker getDefaultBiome(final int biomeIndex) {
        // The index is ignored, so every position gets the same DEFAULT_TRACKER.
        return SectionTracker.DEFAULT_TRACKER;
    }

    void removeBlockEntity(BlockPos pos);

    @Nullable BiomeContainer getUpgradeData();

    boolean isLightCorrect();

    UpdateSink getBlockTicks();

    default void addPostProcessing(final short post, final int sectionIndex) {
        // Lists are created only when first needed, so a section that never gets a mark keeps a
        // null slot.
        getOrCreatePostProcessingList(getPostProcessingLists(), sectionIndex).add(post);
    }

    static ShortList getOrCreatePostProcessingList(final ShortList[] lists, final int index) {
        if (lists[index] == null) {
            lists[index] = new ShortArrayList();
        }
        return lists[index];
    }

    void setInhabitedTime(long inhabitedTime);

    ChunkSideData getChunkLightData();

    ShortList[] getPostProcessingLists();

    int getSurfaceY(Heightmap heightmapType, int x, int z);

    default int getHighestNonEmptyY() {
        final ChunkSection section = getHighestNonEmptySection();
        // Returns the minimum Y of the highest non-empty section, or start() when every section is
        // empty.
        return section == null ? start() : section.getMinBlockY();
    }

    ColumnPos getHeightmaps();

    boolean isUnsaved();

    ChunkSection[] getSections();

    @Nullable BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving);

    void setLightCorrect(boolean lightCorrect);

    BlockPos toBlockPos(Heightmap heightmapType);

    default void setHeightmapData(Heightmap heightmapType, long[] data) {
        getHeightmap(heightmapType).setRawData(data);
    }

    default void setBlockEntity(CompoundTag type) {
        LogManager.getLogger().warn("Trying to set a BlockEntity, but this operation is not supported.");
    }

    default @Nullable ChunkSection getHighestNonEmptySection() {
        final ChunkSection[] sections = getSections();
        // Scans from the top section down, so the first non-empty hit is the highest; returns null
        // if none is found.
        for (int i = sections.length - 1; i >= 0; i--) {
            ChunkSection section = sections[i];
            if (!ChunkSection.isEmpty(section)) {
                return section;
            }
        }
        return null;
    }

    UpdateSink getFluidTicks();

    @Nullable CompoundTag getExistingBlockEntity(BlockPos pos);

    void setBlockEntityTags(Map tags);

    Set getBlockEntityPositions();

    ChunkStatus getStructureData();

    long getInhabitedTime();

    Collection getEntities();

    default boolean areSectionsEmpty(int start, int end) {
        // Clamps the range to start() .. end()-1 before stepping by 16; for example, if start() is
        // 0 and end() is 256, a call with -10 and 300 checks j = 0, 16, ..., 240, sixteen checks
        // in all.
        if (start < start()) start = start();
        if (end >= end()) end = end() - 1;

        for (int j = start; j <= end; j += 16) {
            if (!ChunkSection.isEmpty(getSections()[toLocalIndex(j)])) return false;
        }

        return true;
    }

    ChunkHeightmap getHeightmap(Heightmap type);

}
