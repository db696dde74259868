/*
 * Window onto a larger voxel grid, covering min to max on each axis, with local coordinates that
 * start at zero. Reads and writes are shifted by the minimums and go straight to the delegate with
 * no range check here, while filled bounds from the delegate are clamped into the window and made
 * local.
 */
package com.prisavo.client;

public final class OffsetVoxelView extends VoxelGrid{
    
    private final int maxZ;
    private final int minY;
    private final int minX;
    private final VoxelGrid delegate;
    private final int maxY;
    private final int minZ;
    private final int maxX;
    
    @Override
    public boolean isFilled(int x, int y, int z){
        return delegate.isFilled(minX + x, minY + y, minZ + z);
    }
    
    public OffsetVoxelView(VoxelGrid delegate, int minX, int minY, int minZ, int maxX, int maxY, int maxZ){
        // Size on each axis is max minus min, so min 4 and max 12 give a size of 8.
        super(maxX - minX, maxY - minY, maxZ - minZ);
        this.delegate = delegate;
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }
    
    // Clamps a delegate coordinate to this view's range on the axis and makes it relative to the view's minimum
    private int clampWithin(Axis axis, int value){
        
        int min = axis.choose(minX, minY, minZ);
        int max = axis.choose(maxX, maxY, maxZ);
        
        // Example on X with minX 4 and maxX 12: a delegate bound of 2 becomes 0, and one of 20
        // becomes 8.
        return MathUtils.clampInt(value, min, max) - min;
        
    }
    
    @Override
    public int getFilledMin(Axis axis){
        return clampWithin(axis, delegate.getFilledMin(axis));
    }
    
    @Override
    public void setFilled(int x, int y, int z){
        delegate.setFilled(minX + x, minY + y, minZ + z);
    }
    
    @Override
    public int getFilledMax(Axis axis){
        return clampWithin(axis, delegate.getFilledMax(axis));
    }
    
}
