/*
 * Holds a vertical min/max pair. It is either clamped from a SegmentRange against a
 * ChunkGenerator's limits or taken as given.
 */
package com.prisavo.client;

public class ClampedRange
{
    private final int maxValue;
    private final int minValue;
    
    public ClampedRange(final ChunkGenerator generator, final SegmentRange vertical) {
        // The range can only shrink: min is the higher of the two lower limits and max the lower
        // of the two upper ones. For example, start 0 with spawn height 63 gives min 63.
        this.minValue = Math.max(vertical.start(), generator.getSpawnHeight());
        this.maxValue = Math.min(vertical.size2(), generator.getMaxChunkHeight());
    }
    
    /**
     * A range given directly: its lowest Y and its height.
     */
    public ClampedRange(final int min, final int height) {
        this.minValue = min;
        this.maxValue = height;
    }
    
    public int getMax() {
        return this.maxValue;
    }
    
    public int getMin() {
        return this.minValue;
    }
}
