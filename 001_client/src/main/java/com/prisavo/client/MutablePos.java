/*
 * A block position whose coordinates can be changed in place and which hands out cached neighbour
 * positions. The base position is fixed at the origin, and the real coordinates live in their own
 * fields behind the getters. With a depth above zero, offset creates one neighbour per direction,
 * each one level shallower, and reuses it afterwards. Moving this position marks it dirty, so the
 * cached neighbours are moved on the next offset call.
 */
package com.prisavo.client;

public final class MutablePos extends BlockPos {
    private int x2;
    private int y2;
    private int z2;
    /**
     * How many levels of cached neighbours may still be created below this position; at zero,
     * offset returns fresh immutable positions.
     */
    private int depth;
    /**
     * One slot per direction, indexed by its 3D data value and allocated on first use.
     */
    private MutablePos[] neighbors;
    private boolean dirty;
    
    public MutablePos() {
        // Depth 0 means offsets from this position are never cached.
        this(0, 0, 0, 0);
    }
    
    public MutablePos(double x, double y, double z) {
        this(MathUtils.floorToInt(x), MathUtils.floorToInt(y), MathUtils.floorToInt(z));
    }
    
    public MutablePos(int x, int y, int z) {
        this(x, y, z, 0);
    }
    
    public MutablePos(int x, int y, int z, int depth) {
        super(0, 0, 0);
        x2 = x;
        y2 = y;
        z2 = z;
        this.depth = depth;
    }
    
    /**
     * Orders the corners per axis before pairing them; for example, (5,1,3) and (2,4,0) give
     * (2,1,0) and (5,4,3).
     */
    public static Iterable getAllInBox(BlockPos first, BlockPos second) {
        BlockPos min = new BlockPos(
            Math.min(first.getX(), second.getX()),
            Math.min(first.getY(), second.getY()),
            Math.min(first.getZ(), second.getZ())
        );
        second = new BlockPos(
            Math.max(first.getX(), second.getX()),
            Math.max(first.getY(), second.getY()),
            Math.max(first.getZ(), second.getZ())
        );
        
        return new PosPair(min, second);
    }
    
    @Override
    public int getX() {
        return x2;
    }
    
    @Override
    public int getY() {
        return y2;
    }
    
    @Override
    public int getZ() {
        return z2;
    }
    
    @Override
    public BlockPos offsetInDirection(Direction3 direction, int delta) {
        // A step of one takes the cached path; longer steps always produce a new immutable
        // position.
        if (delta == 1) {
            return offset(direction);
        } else {
            return super.offsetInDirection(direction, delta).immutable();
        }
    }
    
    @Override
    public BlockPos offset(Direction3 direction) {
        MutablePos neighbor;
        int index;
        
        if (depth <= 0) {
            return super.offsetInDirection(direction, 1).immutable();
        }
        
        if (neighbors == null) {
            neighbors = new MutablePos[Direction3.values().length];
        }
        
        if (dirty) {
            updateNeighbors();
        }
        
        index = direction.get3DDataValue();
        
        // The returned neighbour is shared and mutable: if this position moves and offset is
        // called again, the neighbour is repositioned for every holder.
        if ((neighbor = neighbors[index]) == null) {
            neighbor = new MutablePos(
                x2 + direction.getStepX(),
                y2 + direction.getStepY(),
                z2 + direction.getStepZ(),
                depth - 1
            );
            neighbors[index] = neighbor;
        }
        
        return neighbor;
    }
    
    @Override
    public BlockPos immutable() {
        // Copies the current coordinates into a fixed position, so later changes here don't affect
        // it.
        return new BlockPos(x2, y2, z2);
    }

    public void setXyz(int x, int y, int z) {
        x2 = x;
        y2 = y;
        z2 = z;
        // Only the flag is set here; the neighbours catch up lazily in offset.
        dirty = true;
    }
    
    public void setPos(double x, double y, double z) {
        setXyz(MathUtils.floorToInt(x), MathUtils.floorToInt(y), MathUtils.floorToInt(z));
    }
    
    public void setFromOffset(BlockPos pos, Direction3 direction) {
        x2 = pos.getX() + direction.getStepX();
        y2 = pos.getY() + direction.getStepY();
        z2 = pos.getZ() + direction.getStepZ();
        dirty = true;
    }
    
    public BlockPos setToSum(BlockPos pos, Direction3 first, Direction3 second) {
        x2 = pos.getX() + first.getStepX() + second.getStepX();
        y2 = pos.getY() + first.getStepY() + second.getStepY();
        z2 = pos.getZ() + first.getStepZ() + second.getStepZ();
        dirty = true;
        
        return this;
    }
    
    private void updateNeighbors() {
        MutablePos neighbor;
        int index;
        
        // Moving each neighbour through setXyz also marks it dirty, so deeper neighbours update
        // when that neighbour is next offset.
        for (index = 0; index < 6; index++) {
            if ((neighbor = neighbors[index]) != null) {
                Direction3 direction = Direction3.values()[index];
                neighbor.setXyz(
                    x2 + direction.getStepX(),
                    y2 + direction.getStepY(),
                    z2 + direction.getStepZ()
                );
            }
        }
        
        dirty = false;
    }
}
