/*
 * A structure piece placed at one column. From the world-surface height it scans downward until
 * the block below is the default state of dirt, grass, stone, sand or gravel, then fills the open
 * neighbours of that spot, moves its bounding box there and places a loot chest. It returns false
 * when no such ground is found above the minimum build height. It saves no data beyond the base
 * piece.
 */
package com.prisavo.client;

import java.util.Random;

public final class SurfaceFeature extends StructurePiece {
    
    public SurfaceFeature(BlockPos pos) {
        super(StructurePieceType.SURFACE_FEATURE, 0, new BoundingBox2(pos));
    }
    
    public SurfaceFeature(ServerLevel level, CompoundTag tag) {
        super(StructurePieceType.SURFACE_FEATURE, tag);
    }
    
    @Override
    public void addAdditionalData(ServerLevel l, CompoundTag tag) {

    }
    
    @Override
    public boolean postProcessChunk(StreamSource l, FeatureLookup generator, ChunkGenerator g, Random rand, BoundingBox2 bb, ColumnPos p2, BlockPos p3) {
        BlockState current;
        
        int i = l.getHeightAt(Heightmap.WORLD_SURFACE_WG, boundingBox.getMinX(), boundingBox.getMinZ());
        // pos and shared are the same object, so moving pos down in the loop also moves every read
        // through shared.
        MutableVec3 pos = new MutableVec3(boundingBox.getMinX(), i, this.boundingBox.getMinZ());
        MutableVec3 shared = pos;

        // The loop stops once y reaches the minimum build height, so that layer itself is never
        // examined.
        while(pos.getY()>l.getMinBuildHeight()) {
            BlockState state = l.getState(shared);
            // Matches by identity against default states only, so any non-default state of these
            // blocks does not count as ground.
            if((current = l.getState(shared.down())) == Blocks2.DIRT.defaultBlockState() ||
                    current == Blocks2.GRASS_BLOCK.defaultBlockState() ||
                    current == Blocks2.STONE.defaultBlockState() ||
                    current == Blocks2.SAND.defaultBlockState() ||
                    current == Blocks2.GRAVEL.defaultBlockState()) {
                BlockState surface;

                // A non-occluding block or water or lava at the spot becomes air in the fill; any
                // other block is copied as is.
                if (state.isNoOcclusion() || isIgnoredState(state)) {
                    surface = Blocks2.AIR.defaultBlockState();
                } else {
                    surface = state;
                }

                Direction3[] directions;
                int count = (directions = Direction3.values()).length;

                for(int index = 0; index<count; ++index) {
                    Direction3 dir = directions[index];
                    BlockState fill;
                    BlockState pass;

                    BlockPos rel = shared.offset(dir);
                    // Only neighbours that are non-occluding or water or lava are replaced; solid
                    // neighbours are left as they are.
                    if ((fill = l.getState(rel)).isNoOcclusion() || isIgnoredState(fill)) {
                        // A neighbour resting on a solid block, or the one above, takes the
                        // surface state; an unsupported one takes the ground block, e.g. a side
                        // cell over air gets dirt when current is dirt.
                        if (!(pass = l.getState(rel.down())).isNoOcclusion()&&!isIgnoredState(pass)||dir == Direction3.UP) {
                            l.setBlock(rel, surface, 3);
                        } else {
                            l.setBlock(rel, current, 3);
                        }
                    }
                }

                // The box shrinks to the found spot, and the chest goes at that same position.
                this.boundingBox = new BoundingBox2(shared);
                return this.placeChestWithLoot(l, bb, rand, shared, LootTableIds.lootTable, (BlockState)null);
            }

            pos.addInts(0, -1, 0);
        }

        return false;
    }

    private boolean isIgnoredState(BlockState state) {
        return state == Blocks2.WATER.defaultBlockState() || state == Blocks2.LAVA.defaultBlockState();
    }
}
