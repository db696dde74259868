/*
 * Builds walking path nodes for a mob from block classifications. Each position's PathType comes
 * from getCachedPathType, which calls createChunkInWorld; that calls getAreaPathType, which
 * classifies every cell of the mob's footprint through createRegion, getNodePathType,
 * getBlockPathType and checkNeighbours, then applies door, rail and leaves rules through
 * adjustPathType. createEmpty picks the start node. findIndex expands a node through
 * findAcceptedNode, which handles stepping up, sinking through water and falling. The path-type
 * and collision caches live until reset, and reset also writes back the water malus that setWorld
 * saved, so setWorld must run before reset.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import java.util.EnumSet;

import javax.annotation.Nullable;

public class WalkNodeEvaluator extends AbstractChunkView
{
    public static final double HALF_OFFSET = 0.5;
    /**
     * The mob's WATER malus as read in setWorld; reset sets it on the mob again.
     */
    public float waterCost;
    /**
     * Collision answers keyed by bounding box, filled by collidesAt and emptied only by reset.
     */
    private final Object2BooleanMap<BoundingBox> collisionCache;

    /**
     * Path types keyed by BlockPos.pack(x, y, z). The key has no mob in it, so the first mob's
     * result is reused for a position until reset.
     */
    private final Long2ObjectMap<PathType> pathTypeCache = new Long2ObjectOpenHashMap<>();

    /**
     * Picks the start y for the mob's column, then returns a node there. If that column's type has
     * a negative malus, the first passable corner of the mob's bounding box at that y is used
     * instead.
     */
    @Override
    public PathNode createEmpty()
    {
        WalkNodeEvaluator walkNodeEvaluator;
        MutableVec3 mutableBlockPos = new MutableVec3();
        int yPos = currentLevel.getBlockY();
        BlockState blockState = currentSource.getState(mutableBlockPos.setFromDoubles(currentLevel.getBlockX(), yPos, currentLevel.getBlockZ()));
        // Mob cannot path through the fluid at its feet.
        if (!currentLevel.canPathThrough(blockState.getFluidState().getBlockType()))
        {
            if (this.isEnabled() && currentLevel.isInWater())
            {
                BlockState bs = blockState;
                // Climbs while the state is a bubble column or still water source; the decrement
                // on exit leaves yPos on the topmost such block.
                while (true)
                {
                    if (!bs.is(Blocks.bubbleColumn) && blockState.getFluidState() != Fluids.water.getSource(false))
                    {
                        walkNodeEvaluator = this;
                        --yPos;
                        break;
                    }
                    ++yPos;
                    bs = blockState = currentSource.getState(mutableBlockPos.setFromDoubles(currentLevel.getBlockX(), yPos, currentLevel.getBlockZ()));
                }
            }
            else if (currentLevel.isOnGround())
            {
                // Rounds the mob's y to the nearest block, e.g. 64.6 gives 65 and 64.2 gives 64.
                yPos = MathUtils.floorToInt(currentLevel.getY() + 0.5);
                walkNodeEvaluator = this;
            }
            else
            {
                BlockPos blockPos3 = currentLevel.blockPosition();
                walkNodeEvaluator = this;
                // Walk down until a non-passable block or the bottom of the world is reached
                while ((walkNodeEvaluator.currentSource.getState(blockPos3).isAir() || (this.currentSource.getState(blockPos3).isPathfindable(this.currentSource, blockPos3, TravelMedium.LAND)))
                        && blockPos3.getY() > currentLevel.level.getMinBuildHeight())
                {
                    blockPos3 = blockPos3.down();
                    walkNodeEvaluator = this;
                }
                // The node sits on top of the first block the walk stopped at.
                yPos = blockPos3.up().getY();
                walkNodeEvaluator = this;
            }
        }
        else
        {
            walkNodeEvaluator = this;
            // The mob can path through this fluid: climb to the first block whose fluid it cannot,
            // then step back down to the topmost passable one.
            while (walkNodeEvaluator.currentLevel.canPathThrough(blockState.getFluidState().getBlockType()))
            {
                ++yPos;
                blockState = this.currentSource.getState(mutableBlockPos.setFromDoubles(currentLevel.getBlockX(), yPos, currentLevel.getBlockZ()));
                walkNodeEvaluator = this;
            }
            yPos--;
        }

        BlockPos blockPos2 = walkNodeEvaluator.currentLevel.blockPosition();
        PathType pathType = getCachedPathType(currentLevel, blockPos2.getX(), yPos, blockPos2.getZ());
        if (currentLevel.getPathfindingMalus(pathType) < 0.0f)
        {
            BoundingBox box = currentLevel.getBoundingBox();
            // Because || stops at the first passable corner, mutableBlockPos still holds that
            // corner when getOrCreate reads it below.
            if (isPassable(mutableBlockPos.setFromDoubles(box.minX, yPos, box.minZ)) || isPassable(mutableBlockPos.setFromDoubles(box.minX, yPos, box.maxZ)) || isPassable(mutableBlockPos.setFromDoubles(box.maxX, yPos, box.minZ))
                    || isPassable(mutableBlockPos.setFromDoubles(box.maxX, yPos, box.maxZ)))
            {
                PathNode pathNode = getOrCreate(mutableBlockPos);
                pathNode.state = getPathTypeOf(currentLevel, pathNode.toPos());
                pathNode.travelCost = currentLevel.getPathfindingMalus(pathNode.state);
                return pathNode;
            }
        }

        PathNode pathNode2 = getOrCreate(blockPos2.getX(), yPos, blockPos2.getZ());
        pathNode2.state = getPathTypeOf(currentLevel, pathNode2.toPos());
        pathNode2.travelCost = currentLevel.getPathfindingMalus(pathNode2.state);
        return pathNode2;
    }

    /**
     * Refines a block's type using the block under it. An OPEN cell above anything other than
     * WALKABLE, OPEN, WATER or LAVA becomes WALKABLE, and a damaging or honey block below
     * overrides that. A WALKABLE result is then downgraded if a neighbour is dangerous. The passed
     * position is overwritten as the scan moves.
     */
    public static PathType getNodePathType(BestPathSearch source, MutableVec3 mutableBlockPos)
    {
        int i = mutableBlockPos.getX();
        int j = mutableBlockPos.getY();
        int k = mutableBlockPos.getZ();
        PathType pathType = getBlockPathType(source, mutableBlockPos);

        // The lowest allowed y has no block below it to inspect, so it stays OPEN.
        if (pathType == PathType.OPEN && j >= source.getMinY() + 1)
        {
            PathType pathTypeBelow = getBlockPathType(source, mutableBlockPos.setComponents(i, j - 1, k));
            // E.g. a BLOCKED cell below turns this OPEN cell into WALKABLE, while WATER below
            // leaves it OPEN.
            pathType = pathTypeBelow != PathType.WALKABLE && pathTypeBelow != PathType.OPEN && pathTypeBelow != PathType.WATER && pathTypeBelow != PathType.LAVA ? PathType.WALKABLE : PathType.OPEN;
            if (pathTypeBelow == PathType.DAMAGE_FIRE)
            {
                pathType = PathType.DAMAGE_FIRE;
            }

            if (pathTypeBelow == PathType.DAMAGE_CACTUS)
            {
                pathType = PathType.DAMAGE_CACTUS;
            }

            if (pathTypeBelow == PathType.DAMAGE_OTHER)
            {
                pathType = PathType.DAMAGE_OTHER;
            }

            if (pathTypeBelow == PathType.STICKY_HONEY)
            {
                pathType = PathType.STICKY_HONEY;
            }
        }

        if (pathType == PathType.WALKABLE)
        {
            pathType = checkNeighbours(source, mutableBlockPos.setComponents(i, j, k), pathType);
        }

        return pathType;
    }

    /**
     * Classifies one block with no regard to its neighbours. Checks run in a fixed order and the
     * first match wins, so air, trapdoors and the special blocks are decided before lava or doors
     * are looked at.
     */
    public static PathType getBlockPathType(BestPathSearch source, BlockPos pos)
    {
        BlockState blockState = source.getState(pos);
        BlockState blockState2 = blockState;

        CustomBlock block = blockState.getBlock();

        Material m = blockState.getMaterial();
        if (blockState.isAir())
        {
            return PathType.OPEN;
        }
        else
        {
            if (blockState.hasFlag(BlockTags.trapdoorFlag) || blockState.is(Blocks.ironTrapdoor) || blockState.is(Blocks.woodenTrapdoor))
            {
                return PathType.TRAPDOOR;
            }

            if (blockState.is(Blocks.powderSnow))
            {
                return PathType.POWDER_SNOW;
            }

            if (blockState.is(Blocks.cactus))
            {
                return PathType.DAMAGE_CACTUS;
            }

            if (blockState.is(Blocks.damagingOther))
            {
                return PathType.DAMAGE_OTHER;
            }

            if (blockState.is(Blocks.honeyBlock))
            {
                return PathType.STICKY_HONEY;
            }

            if (blockState.is(Blocks.cocoa))
            {
                return PathType.COCOA;
            }

            // Lava is tested before burning blocks, so a lava cell reports LAVA rather than
            // DAMAGE_FIRE.
            FluidState fluidState = source.getSnapshot(pos);
            if (fluidState.isPathfindable(FluidTags.lava))
            {
                return PathType.LAVA;
            }
            else
            {
                if (isBurningBlock(blockState2))
                {
                    return PathType.DAMAGE_FIRE;
                }
                else if (DoorBlock.isDoor(blockState2) && !(Boolean) blockState2.getValue(DoorBlock.OPEN))
                {
                    return PathType.DOOR_WOOD_CLOSED;
                }
                else if (block instanceof DoorBlock && m == Material.interfaceToken && !(Boolean) blockState2.getValue(DoorBlock.OPEN))
                {
                    return PathType.DOOR_IRON_CLOSED;
                }
                else if (block instanceof DoorBlock && (Boolean) blockState2.getValue(DoorBlock.OPEN))
                {
                    return PathType.DOOR_OPEN;
                }
                else if (block instanceof RailBlock)
                {
                    return PathType.RAIL;
                }
                else if (block instanceof SproutBlock)
                {
                    return PathType.LEAVES;
                }
                else if (!blockState.hasFlag(BlockTags.fenceFlag) && !blockState.hasFlag(BlockTags.wallFlag)
                        && (!(block instanceof RedstoneRepeaterBlock) || (Boolean) blockState.getValue(RedstoneRepeaterBlock.powered)))
                {
                    if (!blockState.isPathfindable(source, pos, TravelMedium.LAND))
                    {
                        return PathType.BLOCKED;
                    }
                    else
                    {
                        return fluidState.isPathfindable(FluidTags.water)
                                ? PathType.WATER
                                : PathType.OPEN;
                    }
                }
                else
                {
                    return PathType.FENCE;
                }
            }
        }
    }

    /**
     * Reduces the mob's footprint at (i, j, k) to one type. Any FENCE wins, then UNPASSABLE_RAIL.
     * Otherwise the first type with a negative malus, in EnumSet iteration order, is returned. If
     * there is none, the type with the highest malus is kept, starting from BLOCKED and with ties
     * going to the later type.
     */
    @Override
    public PathType createChunkInWorld(BestPathSearch rb, int i, int j, int k, EquippedMob mob, int ii, int jj, int kk, boolean bl, boolean bl2)
    {
        EnumSet<PathType> pathTypes = EnumSet.noneOf(PathType.class);
        PathType pathType = getAreaPathType(rb, i, j, k, ii, jj, kk, bl, bl2, pathTypes, PathType.BLOCKED, mob.blockPosition());
        if (pathTypes.contains(PathType.FENCE))
        {
            return PathType.FENCE;
        }
        else if (pathTypes.contains(PathType.UNPASSABLE_RAIL))
        {
            return PathType.UNPASSABLE_RAIL;
        }
        else
        {
            PathType pathType2 = PathType.BLOCKED;

            for (PathType pathTypeL : pathTypes)
            {
                if (mob.getPathfindingMalus(pathTypeL) < 0.0f)
                {
                    return pathTypeL;
                }

                if (mob.getPathfindingMalus(pathTypeL) >= mob.getPathfindingMalus(pathType2))
                {
                    pathType2 = pathTypeL;
                }
            }

            // OPEN is kept only for a footprint at most one block wide along x whose worst type
            // costs nothing, so a wider mob over open cells gets the worst type instead.
            return pathType == PathType.OPEN && mob.getPathfindingMalus(pathType2) == 0.0f && ii <= 1
                    ? PathType.OPEN
                    : pathType2;
        }
    }

    /**
     * Writes the accepted neighbours of pathNode into nodes and returns their count. Four cardinal
     * and four diagonal slots are possible, so nodes needs room for eight. j is how many blocks a
     * step may climb: 0 when the cell above has a negative malus or the node is on honey.
     */
    @Override
    public int findIndex(PathNode[] nodes, PathNode pathNode)
    {
        int i = 0;
        int j = 0;
        PathType pathType = getCachedPathType(currentLevel, pathNode.x, pathNode.y + 1, pathNode.z);
        PathType pathType2 = getCachedPathType(currentLevel, pathNode.x, pathNode.y, pathNode.z);
        if (currentLevel.getPathfindingMalus(pathType) >= 0.0f && pathType2 != PathType.STICKY_HONEY)
        {
            // At least one block, e.g. a stepHeight of 0.6 gives 1.
            j = MathUtils.floorFloatToInt(Math.max(1.0f, currentLevel.stepHeight));
        }

        // Floor height under the current node; findAcceptedNode rejects targets whose floor is
        // more than 1.125 above it.
        double d = getFloorY(new BlockPos(pathNode.x, pathNode.y, pathNode.z));
        PathNode pathNode2;
        // Cardinals are computed first, in the order south, west, east, north, because each
        // diagonal check below reuses the two cardinals next to it.
        if (isNodeValid(pathNode2 = findAcceptedNode(pathNode.x, pathNode.y, pathNode.z + 1, j, d, Direction3.SOUTH, pathType2), pathNode))
        {
            nodes[i++] = pathNode2;
        }

        PathNode pathNode3;
        if (isNodeValid(pathNode3 = findAcceptedNode(pathNode.x - 1, pathNode.y, pathNode.z, j, d, Direction3.WEST, pathType2), pathNode))
        {
            nodes[i++] = pathNode3;
        }

        PathNode pathNode4;
        if (isNodeValid(pathNode4 = findAcceptedNode(pathNode.x + 1, pathNode.y, pathNode.z, j, d, Direction3.EAST, pathType2), pathNode))
        {
            nodes[i++] = pathNode4;
        }

        PathNode pathNode5;
        if (isNodeValid(pathNode5 = findAcceptedNode(pathNode.x, pathNode.y, pathNode.z - 1, j, d, Direction3.NORTH, pathType2), pathNode))
        {
            nodes[i++] = pathNode5;
        }

        PathNode pathNode6;
        // A diagonal is taken only if both adjacent cardinals exist and allow cutting the corner
        // (see isDiagonalValid).
        if (isDiagonalValid(pathNode, pathNode3, pathNode5, pathNode6 = findAcceptedNode(pathNode.x - 1, pathNode.y, pathNode.z - 1, j, d, Direction3.NORTH, pathType2)))
        {
            nodes[i++] = pathNode6;
        }

        PathNode pathNode7;
        if (isDiagonalValid(pathNode, pathNode4, pathNode5, pathNode7 = findAcceptedNode(pathNode.x + 1, pathNode.y, pathNode.z - 1, j, d, Direction3.NORTH, pathType2)))
        {
            nodes[i++] = pathNode7;
        }

        PathNode pathNode8;
        if (isDiagonalValid(pathNode, pathNode3, pathNode2, pathNode8 = findAcceptedNode(pathNode.x - 1, pathNode.y, pathNode.z + 1, j, d, Direction3.SOUTH, pathType2)))
        {
            nodes[i++] = pathNode8;
        }

        PathNode pathNode9;
        if (isDiagonalValid(pathNode, pathNode4, pathNode2, pathNode9 = findAcceptedNode(pathNode.x + 1, pathNode.y, pathNode.z + 1, j, d, Direction3.SOUTH, pathType2)))
        {
            nodes[i++] = pathNode9;
        }

        return i;
    }


    /**
     * True for tagged burning blocks, fire, soul fire, powered smoking blocks and magma.
     */
    public static boolean isBurningBlock(BlockState blockState)
    {
        return blockState.hasFlag(BlockTags.burningFlag) || blockState.is(Blocks.fire) || blockState.is(Blocks.soulFire) || SmokingBlock.isPowered(blockState) || blockState.is(Blocks.magmaBlock);
    }

    /**
     * Computes a position's type once per reset, using the evaluator's view width, height and
     * depth as the footprint.
     */
    public PathType getCachedPathType(EquippedMob pathNavigationRegion, int i, int j, int k)
    {
        return pathTypeCache.computeIfAbsent(BlockPos.pack(i, j, k), l -> {
            return createChunkInWorld(currentSource, i, j, k, pathNavigationRegion, viewWidth, viewHeight, viewDepth, isHidden(), getFlag());
        });
    }

    /**
     * Restores the saved water malus and empties both caches before the base reset.
     */
    @Override
    public void reset()
    {
        currentLevel.setPathfindingMalus(PathType.WATER, waterCost);
        this.pathTypeCache.clear();
        this.collisionCache.clear();
        super.reset();
    }

    @Override
    public NearestBlockPos createVector(double x, double y, double z)
    {
        // Rounds each coordinate through floorToInt and wraps the node at that block.
        return new NearestBlockPos(getOrCreate(MathUtils.floorToInt(x), MathUtils.floorToInt(y), MathUtils.floorToInt(z)));
    }

    /**
     * Finds the node a mob reaches when moving into (i, j, k) from a node whose floor is d and
     * whose type is pathType. l is the number of step-ups still allowed. The result can be null, a
     * usable node, or a node marked BLOCKED with cost -1. getOrCreate can return a node that
     * already exists, so travelCost keeps the highest malus seen.
     */
    @Nullable
    public PathNode findAcceptedNode(int i, int j, int k, int l, double d, Direction3 direction, PathType pathType)
    {
        PathNode pathNode = null;
        MutableVec3 mutableBlockPos = new MutableVec3();
        // E.g. with d = 64.0, a target floor of 64.5 passes, but 65.5 is 1.5 higher and is
        // rejected.
        if (this.getFloorY(mutableBlockPos.setComponents(i, j, k)) - d > 1.125)
        {
            return null;
        }
        else
        {
            PathType pathType2 = getCachedPathType(currentLevel, i, j, k);
            float f = currentLevel.getPathfindingMalus(pathType2);
            double e = (double) (currentLevel.getBbWidth() / 2.0f);
            if (f >= 0.0f)
            {
                pathNode = getOrCreate(i, j, k);
                pathNode.state = pathType2;
                pathNode.travelCost = Math.max(pathNode.travelCost, f);
            }

            // When leaving a fence cell, the node is dropped unless the mob's box can slide to it
            // in a straight line.
            if (pathType == PathType.FENCE && pathNode != null && pathNode.travelCost >= 0.0F && !this.isClearPathTo(pathNode))
            {
                pathNode = null;
            }

            // WALKABLE targets, and WATER for a mob that can float, are returned as they are.
            if (pathType2 != PathType.WALKABLE && (!this.canFloat() || pathType2 != PathType.WATER))
            {
                // Try stepping up one block if this position is not usable
                if ((pathNode == null || pathNode.travelCost < 0.0f) && l > 0 && pathType2 != PathType.FENCE && pathType2 != PathType.UNPASSABLE_RAIL && pathType2 != PathType.TRAPDOOR && pathType2 != PathType.POWDER_SNOW && (pathNode = findAcceptedNode(i, j + 1, k, l - 1, d, direction, pathType)) != null
                        && (pathNode.state == PathType.OPEN || pathNode.state == PathType.WALKABLE) && currentLevel.getBbWidth() < 1.0F)
                {
                    // Centre of the column the mob steps from, found by undoing one step of the
                    // direction. The box below spans from just above that column's floor to the
                    // mob's height above the new floor.
                    double h = (double) i - (double) direction.getStepX() + 0.5;
                    double g1 = (double) k - (double) direction.getStepZ() + 0.5;

                    if (collidesAt(new BoundingBox(h - e, getFloorY(mutableBlockPos.setFromDoubles(h, (double) (j + 1), g1)) + 0.001, g1 - e, h + e, (double) currentLevel.getBbHeight() + getFloorY(mutableBlockPos.setFromDoubles((double) pathNode.x, (double) pathNode.y, (double) pathNode.z)) - 0.002, g1 + e)))
                    {
                        pathNode = null;
                    }
                }

                // A mob that cannot float sinks through a water column, adding a node at each
                // water cell, and ends on the last water cell above a non-water one.
                if (!this.canFloat() && pathType2 == PathType.WATER && !this.isEnabled())
                {
                    if (getCachedPathType(currentLevel, i, j - 1, k) != PathType.WATER)
                    {
                        return pathNode;
                    }

                    // Sink down through the water column
                    while (j > currentLevel.level.getMinBuildHeight())
                    {
                        if ((pathType2 = getCachedPathType(currentLevel, i, --j, k)) != PathType.WATER)
                        {
                            return pathNode;
                        }

                        pathNode = getOrCreate(i, j, k);
                        pathNode.state = pathType2;
                        pathNode.travelCost = Math.max(pathNode.travelCost, currentLevel.getPathfindingMalus(pathType2));
                    }
                }

                // Falls through open cells.
                if (pathType2 == PathType.OPEN)
                {
                    int m = 0;
                    int n = j;
                    float o;

                    // Fall down through open space until ground, a blocked node or the fall limit is reached
                    while (pathType2 == PathType.OPEN)
                    {
                        --j;
                        if (j < currentLevel.level.getMinBuildHeight())
                        {
                            pathNode = getOrCreate(i, n, k);
                            pathNode.state = PathType.BLOCKED;
                            pathNode.travelCost = -1.0F;
                            return pathNode;
                        }

                        // m counts blocks fallen. Once it reaches currentLevel.getMaxFallDistance()
                        // the landing cell is marked BLOCKED.
                        if (m++ >= currentLevel.getMaxFallDistance())
                        {
                            pathNode = getOrCreate(i, j, k);
                            pathNode.state = PathType.BLOCKED;
                            pathNode.travelCost = -1.0F;
                            return pathNode;
                        }

                        pathType2 = getCachedPathType(currentLevel, i, j, k);
                        o = currentLevel.getPathfindingMalus(pathType2);

                        if (pathType2 != PathType.OPEN && o >= 0.0f)
                        {
                            pathNode = getOrCreate(i, j, k);
                            pathNode.state = pathType2;
                            pathNode.travelCost = Math.max(pathNode.travelCost, o);
                            break;
                        }

                        if (o < 0.0f)
                        {
                            pathNode = getOrCreate(i, j, k);
                            pathNode.state = PathType.BLOCKED;
                            pathNode.travelCost = -1.0F;
                            return pathNode;
                        }
                    }
                }

                // Fence nodes are marked visited, so isNodeValid and isDiagonalValid never accept
                // them.
                if (pathType2 == PathType.FENCE)
                {
                    pathNode = getOrCreate(i, j, k);
                    pathNode.visited = true;
                    pathNode.state = pathType2;
                    pathNode.travelCost = pathType2.getDefaultMalus();
                }

                return pathNode;
            }
            else
            {
                return pathNode;
            }
        }
    }

    public WalkNodeEvaluator()
    {
        collisionCache = new Object2BooleanOpenHashMap();
    }

    /**
     * Scans the 3x3x3 block around the position, skipping the three cells in its own column (24
     * cells). It returns a danger type for the first cell holding cactus, another damaging block,
     * fire or water, and otherwise returns pathType. Within one cell the checks run in that order.
     * mutableBlockPos is left at the last cell scanned.
     */
    public static PathType checkNeighbours(BestPathSearch source, MutableVec3 mutableBlockPos, PathType pathType)
    {
        int i = mutableBlockPos.getX();
        int j = mutableBlockPos.getY();
        int k = mutableBlockPos.getZ();
        for (int l = -1; l <= 1; ++l)
        {
            for (int m = -1; m <= 1; ++m)
            {
                for (int n = -1; n <= 1; ++n)
                {
                    if (l != 0 || n != 0)
                    {
                        mutableBlockPos.setComponents(i + l, j + m, k + n);
                        BlockState blockState = source.getState(mutableBlockPos);
                        if (blockState.is(Blocks.cactus))
                        {
                            return PathType.DANGER_CACTUS;
                        }

                        if (blockState.is(Blocks.damagingOther))
                        {
                            return PathType.DANGER_OTHER;
                        }

                        if (isBurningBlock(blockState))
                        {
                            return PathType.DANGER_FIRE;
                        }

                        if (source.getSnapshot(mutableBlockPos).isPathfindable(FluidTags.water))
                        {
                            return PathType.WATER_BORDER;
                        }
                    }
                }
            }
        }

        return pathType;
    }

    /**
     * Uses a fresh position each time because getNodePathType and checkNeighbours overwrite the
     * one they are given.
     */
    @Override
    public PathType createRegion(BestPathSearch rb, int i, int j, int k)
    {
        MutableVec3 mutableBlockPos = new MutableVec3(i, j, k);
        return getNodePathType(rb, mutableBlockPos);
    }

    /**
     * Applies the mob's abilities to a raw type. Closed wooden doors become walkable only when the
     * mob can both open and pass doors. Open doors block mobs that cannot pass doors. Rails are
     * unpassable unless the mob stands in or on a rail. Leaves always block.
     */
    public PathType adjustPathType(BestPathSearch source, boolean canOpenDoors, boolean canPassDoors, BlockPos mobPos, PathType pathType)
    {
        if (pathType == PathType.DOOR_WOOD_CLOSED && canOpenDoors && canPassDoors)
        {
            pathType = PathType.WALKABLE_DOOR;
        }

        if (pathType == PathType.DOOR_OPEN && !canPassDoors)
        {
            pathType = PathType.BLOCKED;
        }

        if (pathType == PathType.RAIL && !(source.getState(mobPos).getBlock() instanceof RailBlock) && !(source.getState(mobPos.down()).getBlock() instanceof RailBlock))
        {
            pathType = PathType.UNPASSABLE_RAIL;
        }

        if (pathType == PathType.LEAVES)
        {
            pathType = PathType.BLOCKED;
        }

        return pathType;
    }

    /**
     * Checks the mob against the blocks through currentSource.noCollision and caches the answer
     * until reset.
     */
    private boolean collidesAt(BoundingBox box)
    {
        return this.collisionCache.computeIfAbsent(box, (boxx) -> {
            return !this.currentSource.noCollision(this.currentLevel, box);
        });
    }

    private PathType getPathTypeOf(EquippedMob mob, BlockPos blockPos)
    {
        return getCachedPathType(mob, blockPos.getX(), blockPos.getY(), blockPos.getZ());
    }

    public boolean canFloat()
    {
        return false;
    }

    /**
     * Passable means the mob's malus for the cell's cached type is not negative.
     */
    private boolean isPassable(BlockPos pos)
    {
        PathType pathType = getPathTypeOf(currentLevel, pos);
        return currentLevel.getPathfindingMalus(pathType) >= 0.0F;
    }

    /**
     * Classifies every cell of the footprint, adds each type to set, and returns the type of the
     * corner cell at (x, y, z). If any size is 0 the loop never runs, so the passed pathType comes
     * back and set stays empty.
     */
    public PathType getAreaPathType(BestPathSearch source, int x, int y, int z, int availableWidth, int availableHeight, int maxUp, boolean canOpenDoors, boolean canFallThroughDoors, EnumSet<PathType> set, PathType pathType, BlockPos mobPos)
    {
        for (int k = 0; k < availableWidth; ++k)
        {
            for (int l = 0; l < availableHeight; ++l)
            {
                for (int m = 0; m < maxUp; ++m)
                {
                    PathType pathType2 = adjustPathType(source, canOpenDoors, canFallThroughDoors, mobPos, createRegion(source, k + x, l + y, m + z));
                    if (k == 0 && l == 0 && m == 0)
                    {
                        pathType = pathType2;
                    }

                    set.add(pathType2);
                }
            }
        }

        return pathType;
    }

    /**
     * A node is acceptable when it exists, has not been visited, and either costs a non-negative
     * amount or the node being left is itself negative-cost.
     */
    public boolean isNodeValid(@Nullable PathNode node, PathNode pathNode)
    {
        return node != null && !node.visited && (node.travelCost >= 0.0f || pathNode.travelCost < 0.0f);
    }

    /**
     * Allows a diagonal move only if all three nodes exist, the diagonal is unvisited and has a
     * non-negative cost, neither adjacent cardinal is higher than pathNode, and none of the three
     * is a walkable door. Each cardinal must also be lower, have a non-negative cost, or be one of
     * two fences beside a mob narrower than 0.5.
     */
    public boolean isDiagonalValid(PathNode pathNode, @Nullable PathNode pathNode2, @Nullable PathNode pathNode3, @Nullable PathNode pathNode4)
    {
        if (pathNode4 != null && pathNode3 != null && pathNode2 != null)
        {
            if (pathNode4.visited)
            {
                return false;
            }
            else if (pathNode3.y <= pathNode.y && pathNode2.y <= pathNode.y)
            {
                if (pathNode2.state != PathType.WALKABLE_DOOR && pathNode3.state != PathType.WALKABLE_DOOR && pathNode4.state != PathType.WALKABLE_DOOR)
                {
                    boolean bl = pathNode3.state == PathType.FENCE && pathNode2.state == PathType.FENCE && currentLevel.getBbWidth() < 0.5;
                    return pathNode4.travelCost >= 0.0F && (pathNode3.y < pathNode.y || pathNode3.travelCost >= 0.0F || bl) && (pathNode2.y < pathNode.y || pathNode2.travelCost >= 0.0F || bl);
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Sweeps the mob's box toward the node's corner in steps about one box-size long. E.g. a
     * distance of 1.5 with an average size of 0.6 gives ceil(2.5) = 3 steps of 0.5. A zero
     * distance gives no steps, so the result is true.
     */
    private boolean isClearPathTo(PathNode pathNode)
    {
        Vector3 vec3d = new Vector3((double) pathNode.x - currentLevel.getX(), (double) pathNode.y - currentLevel.getY(), (double) pathNode.z - currentLevel.getZ());
        BoundingBox box = currentLevel.getBoundingBox();
        int i = MathUtils.ceilDoubleToInt(vec3d.length() / box.getAverageSize());
        vec3d = vec3d.scale(1.0F / (float) i);

        for (int j = 1; j <= i; ++j)
        {
            box = box.moveBy(vec3d);
            if (this.collidesAt(box))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Height of the top of the collision shape of the block under pos. E.g. for pos at y 65 over a
     * half-height shape it is 64.5, and over an empty shape it is 64.
     */
    public static double getFloorLevel(BestPathSearch source, BlockPos pos)
    {
        BlockPos blockPos = pos.down();
        VoxelShape voxelShape = source.getState(blockPos).getCollisionShape(source, blockPos);
        return (double) blockPos.getY() + (voxelShape.isEmpty() ? 0.0D : voxelShape.max(Axis.Y));
    }

    /**
     * The base setup runs first, then the mob's water malus is saved for reset.
     */
    @Override
    public void setWorld(RegionBlockView mob, EquippedMob entityRange)
    {
        super.setWorld(mob, entityRange);
        waterCost = entityRange.getPathfindingMalus(PathType.WATER);
    }

    /**
     * Floor height read from the current block source.
     */
    public double getFloorY(BlockPos blockPos)
    {
        return getFloorLevel(currentSource, blockPos);
    }
}
