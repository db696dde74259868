package com.prisavo.client;

/**
 * The settings of a ruin feature: how far to search for a column, how much of its height the
 * segments take, the block providers of the top, bottom and fill, and the least radius and
 * falloff a segment needs before a random offset is used.
 */
public final class RuinConfig {
    public final int searchRadius;
    public final float heightRatio;
    public final InclusiveIntRange height;
    public final BlockProvider topBlock;
    public final BlockProvider bottomBlock;
    public final BlockProvider fillBlock;
    public final VerticalRotation offsetRange;
    public final int minRadius;
    public final double minFalloff;

    public RuinConfig(int searchRadius, float heightRatio, InclusiveIntRange height, BlockProvider topBlock, BlockProvider bottomBlock,
            BlockProvider fillBlock, VerticalRotation offsetRange, int minRadius, double minFalloff) {
        this.searchRadius = searchRadius;
        this.heightRatio = heightRatio;
        this.height = height;
        this.topBlock = topBlock;
        this.bottomBlock = bottomBlock;
        this.fillBlock = fillBlock;
        this.offsetRange = offsetRange;
        this.minRadius = minRadius;
        this.minFalloff = minFalloff;
    }
}
