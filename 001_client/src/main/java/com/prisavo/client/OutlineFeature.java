/*
 * Places one square layer of foliage at a given height above the origin, leaving out the four
 * corners, and sets each placed block's four side connections from where it sits in the square. A
 * cell whose current block already has a solid face is kept as it is. Cells inside the square get
 * no connections, so only the rim reads as joined. The foliage radius is zero whenever the fourth
 * argument is 3 or less.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class OutlineFeature extends TreeFeature {
    public OutlineFeature(Codec codec) {
        super(codec);
    }
    @Override
    public void placeTrunk(WorldAccessor2 level,Random random,BlockPos origin,int height,MutableVec3 pos,FoliageConfig config) {
        int radius;
        int dx;
        // dx and dz each run from -radius to radius; a cell where both lie on an edge is a corner
        // and is skipped.
        for (int dxIter = dx = -(radius = config.radius); dxIter <= radius; dxIter = dx) {
            int dz;
            for (int dzIter = dz = -radius; dzIter <= radius; dzIter = ++dz) {
                int minX = dx == -radius ? 1 : 0;
                int maxX = dx == radius ? 1 : 0;
                int minZ = dz == -radius ? 1 : 0;
                int maxZ = dz == radius ? 1 : 0;
                int edgeX = (minX == 0) && (maxX == 0) ? 0 : 1;
                int edgeZ = (minZ == 0) && (maxZ == 0) ? 0 : 1;
                if (edgeX != 0 && edgeZ != 0) continue;
                // pos is reused for every cell and set to origin plus (dx, height, dz), so no new
                // position is made per block.
                pos.addInts(origin,dx,height,dz);
                if (level.getBlockState(pos).hasSolidFace(level,pos)) {
                    continue;
                }
                // A side connects when the cell lies on that side's edge, or when it lies on a
                // perpendicular edge right next to a skipped corner. With radius 1, cell (0,-1)
                // gets north, west and east, while the centre cell (0,0) gets none.
                boolean west = minX != 0 || edgeZ != 0 && dx == 1 - radius;
                boolean east = maxX != 0 || edgeZ != 0 && dx == radius - 1;
                boolean north = minZ != 0 || edgeX != 0 && dz == 1 - radius;
                boolean south = maxZ != 0 || edgeX != 0 && dz == radius - 1;
                BlockState state;
                // The four properties are set only when the provided state has all of them; any
                // other block is placed exactly as the provider returned it.
                if ((state = config.foliageProvider.getState(random,origin)).hasProperty(BlockStateProperties.WEST) && state.hasProperty(BlockStateProperties.EAST) && state.hasProperty(BlockStateProperties.NORTH) && state.hasProperty(BlockStateProperties.SOUTH)) {
                    state = state.withProperty(BlockStateProperties.WEST,west);
                    state = state.withProperty(BlockStateProperties.EAST,east);
                    state = state.withProperty(BlockStateProperties.NORTH,north);
                    state = state.withProperty(BlockStateProperties.SOUTH,south);
                }
                this.setBlock(level,pos,state);
            }
            dx++;
        }
    }
    @Override
    public int getFoliageRadius(int first,int second,int third,int fourth) {
        // A fourth argument of 3 or less gives radius 0; above that the third argument is returned
        // unchanged.
        if (fourth <= 3) {
            return 0;
        }
        return third;
    }
}
