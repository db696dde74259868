/*
 * Voxel shape that finds a cell by scaling a coordinate by the grid's size on that axis.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.doubles.DoubleList;

public final class ScaledSpan extends VoxelShape
{
    public ScaledSpan(VoxelGrid grid) { super(grid); }
    
    @Override
    public int findIndex(Axis axis, double scale)
    {
        int size = this.voxels.sizeOf(axis);
        // Example: size 4 and scale 0.6 give 2.4, floored to 2. The product is clamped to the
        // range -1 to 4 first.
        return MathUtils.floorToInt(MathUtils.clampDouble(scale * size, -1.0D, (double)size));
    }
    
    @Override
    public DoubleList getCoords(Axis axis)
    {
        return new ProgressList(this.voxels.sizeOf(axis));
    }
}
