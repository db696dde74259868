/*
 * Path-node evaluator that adds a per-search cache of block path types to WalkNodeEvaluator, plus
 * a neighbour set with vertical and diagonal moves. getOrCreate reads a type through
 * getCachedNodeType and makes a node only when the mob's malus for that type is non-negative;
 * findIndex uses it to collect up to 26 neighbours. createChunkInWorld merges the types found over
 * the mob's footprint into one, and createRegion classifies a single block from itself and the
 * block below. setWorld and reset clear the cache so types never carry over between worlds or
 * searches.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.EnumSet;

import javax.annotation.Nullable;

public final class WalkNodeEvaluator2 extends WalkNodeEvaluator {

    /**
     * Path type per BlockPos.pack(x, y, z). It is filled lazily by getCachedNodeType.
     */
    private final Long2ObjectMap cache = new Long2ObjectOpenHashMap();

    private boolean isPassableNode(@Nullable PathNode point) {
        // getOrCreate returns null for impassable types, so null counts as not passable here. A
        // visited node is excluded as well.
        if(point != null && !point.visited) {
            return true;
        }
        return false;
    }

    @Override
    public PathType createChunkInWorld(BestPathSearch world, int x, int y, int z, EquippedMob model, int sizeX, int sizeY, int sizeZ, boolean hidden, boolean flag) {
        // getAreaPathType fills this set with every type found in the sizeX by sizeY by sizeZ
        // area. The code below reduces that set to a single type.
        EnumSet set = EnumSet.noneOf(PathType.class);
        PathType areaType = super.getAreaPathType(world, x, y, z, sizeX, sizeY, sizeZ, hidden, flag, set, PathType.BLOCKED, model.getBlockPos());
        // A fence anywhere in the footprint decides the result before any malus is checked.
        if(set.contains(PathType.FENCE)) {
            return PathType.FENCE;
        } else {
            // pick the type with the highest malus; any impassable type wins immediately
            PathType highestType = PathType.BLOCKED;
            for (PathType type : (Iterable<PathType>)set) {
                if(model.getPathfindingMalus(type) < 0.0F) {
                    return type;
                }
                // With >= a later type of equal malus replaces an earlier one, and EnumSet
                // iterates in enum order. An empty set leaves BLOCKED. Example: {OPEN, WATER} with
                // maluses 0 and 8 yields WATER.
                if(model.getPathfindingMalus(type) >= model.getPathfindingMalus(highestType)) {
                    highestType = type;
                }
            }
            // If the area type is OPEN and every type in the set costs 0, OPEN is returned instead
            // of whichever zero-malus type came last in enum order.
            if(areaType == PathType.OPEN && model.getPathfindingMalus(highestType) == 0.0F) {
                return PathType.OPEN;
            } else {
                return highestType;
            }
        }
    }

    @Override
    public int findIndex(PathNode[] nodes, PathNode node) {
        // Fills nodes from index 0 and returns how many were written, between 0 and 26, so the
        // array must hold at least 26. The order is fixed: six faces, then eight vertical edge
        // diagonals, then four horizontal diagonals, then eight corners.
        int count = 0;
        PathNode south = getOrCreate(node.x, node.y, node.z + 1);
        if(isPassableNode(south)) {
            nodes[count++] = south;
        }
        PathNode west = getOrCreate(node.x - 1, node.y, node.z);
        if(isPassableNode(west)) {
            nodes[count++] = west;
        }
        PathNode east = getOrCreate(node.x + 1, node.y, node.z);
        if(isPassableNode(east)) {
            nodes[count++] = east;
        }
        PathNode north = getOrCreate(node.x, node.y, node.z - 1);
        if(isPassableNode(north)) {
            nodes[count++] = north;
        }
        PathNode up = getOrCreate(node.x, node.y + 1, node.z);
        if(isPassableNode(up)) {
            nodes[count++] = up;
        }
        PathNode down = getOrCreate(node.x, node.y - 1, node.z);
        if(isPassableNode(down)) {
            nodes[count++] = down;
        }
        // diagonal neighbours are only reachable when the adjacent straight neighbours are
        PathNode upSouth = getOrCreate(node.x, node.y + 1, node.z + 1);
        // Example: stepping from (0,64,0) to (0,65,1) requires the nodes at (0,64,1) and (0,65,0)
        // to exist with non-negative cost.
        if(isPassableNode(upSouth) && isCostValid(south) && isCostValid(up)) {
            nodes[count++] = upSouth;
        }
        PathNode upWest = getOrCreate(node.x - 1, node.y + 1, node.z);
        if(isPassableNode(upWest) && isCostValid(west) && isCostValid(up)) {
            nodes[count++] = upWest;
        }
        PathNode upEast = getOrCreate(node.x + 1, node.y + 1, node.z);
        if(isPassableNode(upEast) && isCostValid(east) && isCostValid(up)) {
            nodes[count++] = upEast;
        }
        PathNode upNorth = getOrCreate(node.x, node.y + 1, node.z - 1);
        if(isPassableNode(upNorth) && isCostValid(north) && isCostValid(up)) {
            nodes[count++] = upNorth;
        }
        PathNode downSouth = getOrCreate(node.x, node.y - 1, node.z + 1);
        if(isPassableNode(downSouth) && isCostValid(south) && isCostValid(down)) {
            nodes[count++] = downSouth;
        }
        PathNode downWest = getOrCreate(node.x - 1, node.y - 1, node.z);
        if(isPassableNode(downWest) && isCostValid(west) && isCostValid(down)) {
            nodes[count++] = downWest;
        }
        PathNode downEast = getOrCreate(node.x + 1, node.y - 1, node.z);
        if(isPassableNode(downEast) && isCostValid(east) && isCostValid(down)) {
            nodes[count++] = downEast;
        }
        PathNode downNorth = getOrCreate(node.x, node.y - 1, node.z - 1);
        if(isPassableNode(downNorth) && isCostValid(north) && isCostValid(down)) {
            nodes[count++] = downNorth;
        }
        // Horizontal diagonals need both flanking horizontal neighbours, so a path cannot cut
        // across between two blocked cells.
        PathNode northEast = getOrCreate(node.x + 1, node.y, node.z - 1);
        if(isPassableNode(northEast) && isCostValid(north) && isCostValid(east)) {
            nodes[count++] = northEast;
        }
        PathNode southEast = getOrCreate(node.x + 1, node.y, node.z + 1);
        if(isPassableNode(southEast) && isCostValid(south) && isCostValid(east)) {
            nodes[count++] = southEast;
        }
        PathNode northWest = getOrCreate(node.x - 1, node.y, node.z - 1);
        if(isPassableNode(northWest) && isCostValid(north) && isCostValid(west)) {
            nodes[count++] = northWest;
        }
        PathNode southWest = getOrCreate(node.x - 1, node.y, node.z + 1);
        if(isPassableNode(southWest) && isCostValid(south) && isCostValid(west)) {
            nodes[count++] = southWest;
        }
        // A corner move needs all six nodes between start and corner: the horizontal diagonal,
        // both straight horizontals, the vertical, and both vertical edge diagonals.
        PathNode upNorthEast = getOrCreate(node.x + 1, node.y + 1, node.z - 1);
        if(isPassableNode(upNorthEast) && isCostValid(northEast) && isCostValid(north) && isCostValid(east) && isCostValid(up) && isCostValid(upNorth) && isCostValid(upEast)) {
            nodes[count++] = upNorthEast;
        }
        PathNode upSouthEast = getOrCreate(node.x + 1, node.y + 1, node.z + 1);
        if(isPassableNode(upSouthEast) && isCostValid(southEast) && isCostValid(south) && isCostValid(east) && isCostValid(up) && isCostValid(upSouth) && isCostValid(upEast)) {
            nodes[count++] = upSouthEast;
        }
        PathNode upNorthWest = getOrCreate(node.x - 1, node.y + 1, node.z - 1);
        if(isPassableNode(upNorthWest) && isCostValid(northWest) && isCostValid(north) && isCostValid(west) && isCostValid(up) && isCostValid(upNorth) && isCostValid(upWest)) {
            nodes[count++] = upNorthWest;
        }
        PathNode upSouthWest = getOrCreate(node.x - 1, node.y + 1, node.z + 1);
        if(isPassableNode(upSouthWest) && isCostValid(southWest) && isCostValid(south) && isCostValid(west) && isCostValid(up) && isCostValid(upSouth) && isCostValid(upWest)) {
            nodes[count++] = upSouthWest;
        }
        PathNode downNorthEast = getOrCreate(node.x + 1, node.y - 1, node.z - 1);
        if(isPassableNode(downNorthEast) && isCostValid(northEast) && isCostValid(north) && isCostValid(east) && isCostValid(down) && isCostValid(downNorth) && isCostValid(downEast)) {
            nodes[count++] = downNorthEast;
        }
        PathNode downSouthEast = getOrCreate(node.x + 1, node.y - 1, node.z + 1);
        if(isPassableNode(downSouthEast) && isCostValid(southEast) && isCostValid(south) && isCostValid(east) && isCostValid(down) && isCostValid(downSouth) && isCostValid(downEast)) {
            nodes[count++] = downSouthEast;
        }
        PathNode downNorthWest = getOrCreate(node.x - 1, node.y - 1, node.z - 1);
        if(isPassableNode(downNorthWest) && isCostValid(northWest) && isCostValid(north) && isCostValid(west) && isCostValid(down) && isCostValid(downNorth) && isCostValid(downWest)) {
            nodes[count++] = downNorthWest;
        }
        PathNode downSouthWest = getOrCreate(node.x - 1, node.y - 1, node.z + 1);
        if(isPassableNode(downSouthWest) && isCostValid(southWest) && isCostValid(south) && isCostValid(west) && isCostValid(down) && isCostValid(downSouth) && isCostValid(downWest)) {
            nodes[count++] = downSouthWest;
        }
        return count;
    }

    @Override
    public PathType createRegion(BestPathSearch world, int x, int y, int z) {
        // Classifies one block. A block that is not open keeps its own type, while open space is
        // typed by the block beneath it.
        MutableVec3 pos = new MutableVec3();
        PathType baseType = getBlockPathType(world, pos.setComponents(x, y, z));
        PathType resultType;
        // Requiring y >= minY + 1 keeps the lookup at y - 1 at or above the world's minimum Y.
        if(baseType == PathType.OPEN && y >= world.getMinY() + 1) {
            // open space takes its type from the block below
            PathType belowType = getBlockPathType(world, pos.setComponents(x, y - 1, z));
            if(belowType == PathType.DAMAGE_FIRE || belowType == PathType.LAVA) {
                resultType = PathType.DAMAGE_FIRE;
            } else if(belowType == PathType.DAMAGE_CACTUS) {
                resultType = PathType.DAMAGE_CACTUS;
            } else if(belowType == PathType.DAMAGE_OTHER) {
                resultType = PathType.DAMAGE_OTHER;
            } else if(belowType == PathType.COCOA) {
                resultType = PathType.COCOA;
            } else if(belowType == PathType.FENCE) {
                resultType = PathType.FENCE;
            } else {
                // Any other type below, such as BLOCKED, gives something to stand on and makes the
                // space WALKABLE. Walkable, open or water below leaves it OPEN.
                if(belowType != PathType.WALKABLE && belowType != PathType.OPEN && belowType != PathType.WATER) {
                    resultType = PathType.WALKABLE;
                } else {
                    resultType = PathType.OPEN;
                }
            }
        } else {
            resultType = baseType;
        }
        if(resultType == PathType.WALKABLE || resultType == PathType.OPEN) {
            // pos is set back to (x, y, z) because it may still hold y - 1 from the lookup below.
            // Only walkable and open results are refined by checkNeighbours.
            resultType = checkNeighbours(world, pos.setComponents(x, y, z), resultType);
        }
        return resultType;
    }

    private boolean isCostValid(@Nullable PathNode node) {
        // Unlike isPassableNode, this ignores visited and only needs the node to exist with a
        // non-negative travelCost. An already-visited straight neighbour can therefore still open
        // the diagonal past it.
        if(node != null && node.travelCost >= 0.0F) {
            return true;
        }
        return false;
    }

    private PathType getCachedNodeType(int x, int y, int z) {
        // Each position's type is computed once per cache lifetime, using the current mob, source
        // and view sizes. An entry keeps the values it was computed with until the cache is
        // cleared.
        return (PathType) this.cache.computeIfAbsent(BlockPos.pack(x, y, z), key -> {
            return this.createChunkInWorld(this.currentSource, x, y, z, this.currentLevel, this.viewWidth, this.viewHeight, this.viewDepth, this.isHidden(), this.getFlag());
        });
    }

    @Override
    public NearestBlockPos createVector(double x, double y, double z) {
        // Floors each coordinate, so (1.7, 64.0, -0.2) targets block (1, 64, -1). Calling
        // super.getOrCreate skips this class's malus check and cached typing.
        return new NearestBlockPos(super.getOrCreate(MathUtils.floorToInt(x), MathUtils.floorToInt(y), MathUtils.floorToInt(z)));
    }

    @Override
    public void reset() {
        // Puts back the water malus recorded in setWorld, then drops cached types so a later
        // search recomputes them.
        this.currentLevel.setPathfindingMalus(PathType.WATER, this.waterCost);
        this.cache.clear();
        super.reset();
    }

    @Nullable
    @Override
    public PathNode getOrCreate(int x, int y, int z) {
        PathNode node = null;
        // A negative malus marks the type impassable, and null is returned. Otherwise travelCost
        // becomes the larger of its current value and the malus, plus one on WALKABLE. Example: a
        // node at cost 0 with malus 0 on WALKABLE ends at 1.
        PathType type = getCachedNodeType(x, y, z);
        float malus = this.currentLevel.getPathfindingMalus(type);
        if(malus >= 0.0F) {
            node = super.getOrCreate(x, y, z);
            node.state = type;
            node.travelCost = Math.max(node.travelCost, malus);
            if(type == PathType.WALKABLE) {
                node.travelCost++;
            }
        }

        return node;
    }

    @Override
    public void setWorld(RegionBlockView region, EquippedMob entity) {
        super.setWorld(region, entity);
        this.cache.clear();
        // Saves the mob's water malus as it stands now so reset can restore it.
        this.waterCost = entity.getPathfindingMalus(PathType.WATER);
    }

    @Override
    public PathNode createEmpty() {
        // Picks the start node. It uses the mob's column at a height found by rising through water
        // or by rounding Y, and moves to a corner of getLevelData's minX/maxX and minZ/maxZ when
        // that spot is impassable.
        int i;
        if(isEnabled() && this.currentLevel.isInWater()) {
            i = this.currentLevel.getBlockY();
            MutableVec3 mutableblockpos = new MutableVec3(this.currentLevel.getX(), i, this.currentLevel.getZ());
            // move up until the position is no longer water
            for(BlockState state = this.currentSource.getState(mutableblockpos); state.isBehaviour(Blocks2.WATER); state = this.currentSource.getState(mutableblockpos)) {
                mutableblockpos.setFromDoubles(this.currentLevel.getX(), ++i, this.currentLevel.getZ());
            }
        } else {
            // Out of water, Y is rounded to the nearest block, so a mob at y = 64.6 starts at 65.
            i = MathUtils.floorToInt(this.currentLevel.getY() + 0.5D);
        }

        BlockPos blockpos = this.currentLevel.getBlockPos();

        // The type is looked up at the mob's X and Z but at the computed height i, not at the
        // mob's block Y.
        PathType type = getCachedNodeType(blockpos.getX(), i, blockpos.getZ());
        if(this.currentLevel.getPathfindingMalus(type) < 0.0F) {
            // fall back to a corner of the bounds that can be stood on
            for (BlockPos blockpos1 : ImmutableSet.of(new BlockPos(this.currentLevel.getLevelData().minX, i, this.currentLevel.getLevelData().minZ), new BlockPos(this.currentLevel.getLevelData().minX, i, this.currentLevel.getLevelData().maxZ), new BlockPos(this.currentLevel.getLevelData().maxX, i, this.currentLevel.getLevelData().minZ), new BlockPos(this.currentLevel.getLevelData().maxX, i, this.currentLevel.getLevelData().maxZ))) {
                PathType cornerType = getCachedNodeType(blockpos1.getX(), i, blockpos1.getZ());
                if (this.currentLevel.getPathfindingMalus(cornerType) >= 0.0F) {
                    // Corners are tried in set order, and the first with a non-negative malus
                    // wins. Its Y is i.
                    return super.getOrCreate(blockpos1.getX(), blockpos1.getY(), blockpos1.getZ());
                }
            }
        }
        // Also reached when every corner is impassable, so the start node can sit on a position
        // whose malus is negative.
        return super.getOrCreate(blockpos.getX(), i, blockpos.getZ());
    }
}
