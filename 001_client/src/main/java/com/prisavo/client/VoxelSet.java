/*
 * Stores a 3D grid of filled voxels as a BitSet plus the bounding box of filled cells, min
 * inclusive and max exclusive per axis. Grids are built empty, copied from another grid, filled as
 * a box, or combined cell by cell from two grids under a boolean operation. fillRegions reduces a
 * shape to boxes, one per cell or greedily merged, and passes each to a RegionFiller.
 */
package com.prisavo.client;

import java.util.BitSet;

public final class VoxelSet extends VoxelGrid {

    private final BitSet bits;
    private int minX;
    private int minY;
    private int minZ;
    private int maxX;
    private int maxY;
    private int maxZ;

    public VoxelSet(VoxelGrid source) {
        // Copying a VoxelSet clones its bits directly; any other grid is sampled cell by cell.
        // Bounds are read from the source either way.
        super(source.sizeX, source.sizeY, source.sizeZ);
        if (source instanceof VoxelSet) {
            this.bits = (BitSet) ((VoxelSet) source).bits.clone();
        } else {
            this.bits = new BitSet(sizeX * sizeY * sizeZ);
            for (int x = 0; x < sizeX; x++) for (int y = 0; y < sizeY; y++)
                for (int z = 0; z < sizeZ; z++)
                    if (source.isFilled(x, y, z)) bits.set(indexOf(x, y, z));
        }
        this.minX = source.getFilledMin(Axis.X);
        this.minY = source.getFilledMin(Axis.Y);
        this.minZ = source.getFilledMin(Axis.Z);
        this.maxX = source.getFilledMax(Axis.X);
        this.maxY = source.getFilledMax(Axis.Y);
        this.maxZ = source.getFilledMax(Axis.Z);
    }

    // True when every bit in [zFrom, zTo) of column (x, y) is set.
    private boolean isSpanClear(int zFrom, int zTo, int x, int y) {
        // Out-of-range columns count as not fully set, which stops region growth at the grid edge.
        if (x >= sizeX || y >= sizeY) return false;
        // nextClearBit finds the first unset bit from the span start; the span is fully set when
        // that bit lies at or past the span end.
        return bits.nextClearBit(indexOf(x, y, zFrom)) >= indexOf(x, y, zTo);
    }

    @Override
    public int getFilledMin(Axis axis) {
        return axis.choose(minX, minY, minZ);
    }

    @Override
    public int getFilledMax(Axis axis) {
        return axis.choose(maxX, maxY, maxZ);
    }

    public VoxelSet(int sizeX, int sizeY, int sizeZ) {
        super(sizeX, sizeY, sizeZ);
        this.bits = new BitSet(sizeX * sizeY * sizeZ);
        // Min bounds start at the size and max bounds at zero, so the first setFilled pulls all
        // six to that cell.
        this.minX = sizeX;
        this.minY = sizeY;
        this.minZ = sizeZ;
    }

    public int indexOf(int x, int y, int z) {
        // X-major, then y, then z: with sizeY 4 and sizeZ 5, cell (1, 2, 3) maps to (4 + 2) * 5 +
        // 3 = 33, and each column's z cells are contiguous.
        return (x * sizeY + y) * sizeZ + z;
    }

    private void clearRange(int zFrom, int zTo, int x, int y) {
        bits.clear(indexOf(x, y, zFrom), indexOf(x, y, zTo));
    }

    @Override
    public boolean isEmpty() {
        return bits.isEmpty();
    }

    private void setVoxel(int x, int y, int z, boolean updateBounds) {
        bits.set(indexOf(x, y, z));
        if (updateBounds) {
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            minZ = Math.min(minZ, z);
            maxX = Math.max(maxX, x + 1);
            maxY = Math.max(maxY, y + 1);
            maxZ = Math.max(maxZ, z + 1);
        }
    }

    @Override
    public boolean isFilled(int x, int y, int z) {
        return bits.get(indexOf(x, y, z));
    }

    @Override
    public void setFilled(int x, int y, int z) {
        setVoxel(x, y, z, true);
    }

    public static VoxelSet combine(VoxelGrid first, VoxelGrid second, AxisRange xRange, AxisRange yRange, AxisRange zRange, BoolOp op) {
        VoxelSet result = new VoxelSet(xRange.size() - 1, yRange.size() - 1,
            zRange.size() - 1);
        int[] bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
            Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        // The lambda parameters give the cell index in the first grid, the second grid and the
        // result. One-element arrays carry hit flags out of the lambdas, so a y bound updates only
        // if some z in that row matched, and an x bound only if some row matched.
        xRange.visit((x1, x2, x3) -> {
            boolean[] xHit = {false};
            yRange.visit((y1, y2, y3) -> {
                boolean[] yHit = {false};
                zRange.visit((z1, z2, z3) -> {
                    if (op.apply(first.isFilledInBounds(x1, y1, z1), second.isFilledInBounds(x2, y2, z2))) {
                        result.bits.set(result.indexOf(x3, y3, z3));
                        bounds[2] = Math.min(bounds[2], z3);
                        bounds[5] = Math.max(bounds[5], z3);
                        yHit[0] = true;
                    }
                    return true;
                });
                if (yHit[0]) {bounds[1] = Math.min(bounds[1], y3); bounds[4] = Math.max(bounds[4], y3); xHit[0] = true;}
                return true;
            });
            if (xHit[0]) {bounds[0] = Math.min(bounds[0], x3); bounds[3] = Math.max(bounds[3], x3);}
            return true;
        });
        result.minX = bounds[0]; result.minY = bounds[1]; result.minZ = bounds[2];
        // If no cell matches, the mins stay Integer.MAX_VALUE and the maxes become
        // Integer.MIN_VALUE + 1.
        result.maxX = bounds[3] + 1; result.maxY = bounds[4] + 1; result.maxZ = bounds[5] + 1;
        return result;
    }

    public static VoxelSet ofBox(int sizeX, int sizeY, int sizeZ,
            int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        VoxelSet result = new VoxelSet(sizeX, sizeY, sizeZ);
        result.minX = minX; result.minY = minY; result.minZ = minZ;
        result.maxX = maxX; result.maxY = maxY; result.maxZ = maxZ;
        // Bounds come from the caller, so cells are set without updating them; the box covers
        // [min, max) on each axis.
        for (int x = minX; x < maxX; x++)
            for (int y = minY; y < maxY; y++)
                for (int z = minZ; z < maxZ; z++)
                    result.setVoxel(x, y, z, false);
        return result;
    }

    private boolean isSlabClear(int xFrom, int xTo, int zFrom,
            int zTo, int y) {
        for (int x = xFrom; x < xTo; x++)
            if (!isSpanClear(zFrom, zTo, x, y)) return false;
        return true;
    }

    // Emits filled regions; with coalesce, runs along z are grown greedily along x and then y.
    public static void fillRegions(VoxelGrid shape, RegionFiller filler, boolean coalesce) {
        // Works on a copy, so clearing consumed cells leaves the caller's shape unchanged and
        // keeps later columns from emitting them again.
        VoxelSet work = new VoxelSet(shape);
        for (int x = 0; x < work.sizeX; x++)
            for (int y = 0; y < work.sizeY; y++) {
                int runStart = -1;
                // z runs one step past the last cell so a run reaching the end of the column still
                // gets to the flushing branch.
                for (int z = 0; z <= work.sizeZ; z++) {
                    if (work.isFilledInBounds(x, y, z)) {
                        if (coalesce) {
                            if (runStart == -1) runStart = z;
                        } else {
                            filler.fillRegion(x, y, z, x + 1, y + 1, z + 1);
                        }
                    } else if (runStart != -1) {
                        int runX = x, runY = y;
                        work.clearRange(runStart, z, x, y);
                        // Grows along x while the next column has the same z span set, then along
                        // y while every column of that x range in the next row has it. Example:
                        // cells z 2 to 4 filled only in columns x 0 and 1 at y 0 emit one region
                        // (0, 0, 2) to (2, 1, 5).
                        while (work.isSpanClear(runStart, z, runX + 1, y))
                            work.clearRange(runStart, z, ++runX, y);
                        while (work.isSlabClear(x, runX + 1, runStart, z, runY + 1)) {
                            for (int i = x; i <= runX; i++)
                                work.clearRange(runStart, z, i, runY + 1);
                            runY++;
                        }
                        filler.fillRegion(x, y, runStart, runX + 1, runY + 1, z);
                        runStart = -1;
                    }
                }
            }
    }
}
