package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The light of a level, split into its block-light and sky-light engines; a level without sky
 * light, or without block light, has no engine for it. Changes are passed to every engine there
 * is, and light is read as the brighter of the two.
 */
public class SplitStorage implements ChunkUpdateListener {
    @Nullable
    private final CachedLightEngine blockEngine;
    @Nullable
    private final CachedLightEngine skyEngine;
    private final ChunkProvider chunkSource;

    public SplitStorage(ChunkProvider chunkSource, boolean blockLight, boolean skyLight) {
        this.chunkSource = chunkSource;
        this.blockEngine = blockLight ? new RedstoneSpreader(chunkSource) : null;
        this.skyEngine = skyLight ? new SkyLightEngine(chunkSource) : null;
    }

    /**
     * The engine of one light type, or an empty one when the level has none of that type.
     */
    public ResultProvider getPart(LightType type) {
        CachedLightEngine engine = type == LightType.BLOCK ? this.blockEngine : this.skyEngine;
        return (ResultProvider)(engine == null ? NoOpWorldEventListener.INSTANCE : engine);
    }

    /**
     * Light at pos: sky light lowered by skyDarken, or block light if brighter.
     */
    public int computeHeight(BlockPos pos, int skyDarken) {
        int sky = this.skyEngine == null ? 0 : this.skyEngine.getWeight(pos) - skyDarken;
        int block = this.blockEngine == null ? 0 : this.blockEngine.getWeight(pos);
        return Math.max(block, sky);
    }

    /**
     * Debug text for the stored state of one section of the given light type.
     */
    public String getLightValue(LightType type, PackedSectionPos pos) {
        CachedLightEngine engine = type == LightType.BLOCK ? this.blockEngine : this.skyEngine;
        return engine == null ? "n/a" : engine.describeLight(pos.pack());
    }

    /**
     * Lowest section that holds light: one below the level's lowest block section.
     */
    public int getLowerHeight() {
        return this.chunkSource.getLevel().getMinSection() - 1;
    }

    /**
     * Number of light sections: the level's sections and one more above and below.
     */
    public int getUpperHeight() {
        return this.chunkSource.getLevel().getSectionCount() + 2;
    }

    /**
     * Highest section that holds light.
     */
    public int getTotalHeight() {
        return this.getLowerHeight() + this.getUpperHeight() - 1;
    }

    @Override
    public boolean isActive() {
        return this.skyEngine != null && this.skyEngine.isActive() || this.blockEngine != null && this.blockEngine.isActive();
    }

    /**
     * Runs up to amount steps of pending work, block light first and sky light with what is left,
     * and returns what is left of the budget.
     */
    @Override
    public int getLevelState(int amount, boolean allowInjected, boolean allowColumnCheck) {
        int left = amount;
        if (this.blockEngine != null) {
            left = this.blockEngine.getLevelState(left, allowInjected, allowColumnCheck);
        }
        if (this.skyEngine != null) {
            left = this.skyEngine.getLevelState(left, allowInjected, allowColumnCheck);
        }
        return left;
    }

    @Override
    public void markSection(PackedSectionPos section, boolean flag) {
        if (this.blockEngine != null) {
            this.blockEngine.markSection(section, flag);
        }
        if (this.skyEngine != null) {
            this.skyEngine.markSection(section, flag);
        }
    }

    @Override
    public void setDirtyFlag(ColumnPos column, boolean flag) {
        if (this.blockEngine != null) {
            this.blockEngine.setDirtyFlag(column, flag);
        }
        if (this.skyEngine != null) {
            this.skyEngine.setDirtyFlag(column, flag);
        }
    }

    /**
     * A new light source: only block light has sources.
     */
    @Override
    public void setChunkLevel(BlockPos pos, int level) {
        if (this.blockEngine != null) {
            this.blockEngine.setChunkLevel(pos, level);
        }
    }

    @Override
    public void onBlockChange(BlockPos pos) {
        if (this.blockEngine != null) {
            this.blockEngine.onBlockChange(pos);
        }
        if (this.skyEngine != null) {
            this.skyEngine.onBlockChange(pos);
        }
    }
}
