package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The level renderer's name for its grid of render regions around the camera, which SectionGrid
 * holds: each member here hands on to the grid's member of the same meaning.
 */
public final class ViewArea {
    public final SectionGrid grid;
    /** The grid's regions, the same array as grid.sections. */
    public final RegionNode[] chunks;

    public ViewArea(RegionDispatcher dispatcher, Level level, int viewDistance, LevelRenderer renderer) {
        this.grid = new SectionGrid(dispatcher, level, viewDistance, renderer);
        this.chunks = this.grid.sections;
    }

    /**
     * Closes every region's buffers and the grid's shared caches (SectionGrid.disposeAll).
     */
    public void releaseAllBuffers() {
        this.grid.disposeAll();
    }

    /**
     * Moves the regions so the grid follows the camera (SectionGrid.renderSections).
     */
    public void repositionCamera(double x, double z) {
        this.grid.renderSections(x, z);
    }

    /**
     * The region that holds the position, or null above or below the level (SectionGrid.getSectionAt).
     */
    @Nullable
    public RegionNode getRenderChunkAt(BlockPos pos) {
        return this.grid.getSectionAt(pos);
    }
}
