/*
 * Builds the list of StructurePiece3 placements for a three-storey building from the grids held by
 * a BoardGenerator. generateBuilding is the only public entry point. It places the entrance,
 * traces the outer walls of the base grid twice with walkWallEdge, once at ground level and once
 * eight blocks up. It then traces a third wall around the solution grid, adds two roof layers with
 * addRoofs, and for each of three floors lays corridor floors, carpets, inner walls and room
 * pieces. SimpleBuilder objects act as cursors whose location and codec the wall helpers change as
 * they emit pieces, so the order of calls decides where every piece lands.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public final class BuildingGenerator
{
    /**
     * Passed unchanged into every StructurePiece3 this class creates.
     */
    private final StructureManager level;
    /**
     * Drives every random choice: the template names drawn from each NameGenerator and the pick
     * among candidate door sides in generateBuilding.
     */
    private final Random random;
    /**
     * Grid column and row (offsetZ below) that map to the base position. generateBuilding sets
     * both from the task, and addRoofs and the floor loops read them, so addRoofs gives correct
     * positions only after generateBuilding has set them.
     */
    private int offsetX;
    private int offsetZ;

    /**
     * Places one piece named by names.nextPrefix, with its offset, rotation change and mirror
     * chosen from the (dir2, dir1) pair. For example, dir2 NORTH with dir1 EAST moves the piece 1
     * block east and 14 south in the building frame and turns it a further counterclockwise 90. A
     * pair matching none of the eight cases keeps x = z = 0, the plain rotation and no mirror.
     */
    private void addCornerPiece(List<StructurePiece3> out, BlockPos base, Rotation3 rotation, Direction3 dir1, Direction3 dir2, NameGenerator names)
    {
        int x = 0;
        int z = 0;
        Rotation3 r2 = rotation;
        Mirror mirror = Mirror.NONE;
        // generateBuilding calls this with dir2 as the horizontal door side and dir1 perpendicular
        // to it, which is why only perpendicular pairs are listed.
        if(dir2 == Direction3.EAST && dir1 == Direction3.SOUTH)
        {
            x = -7;
        }
        else if(dir2 == Direction3.EAST && dir1 == Direction3.NORTH)
        {
            x = -7;
            z = 6;
            mirror = Mirror.LEFT_RIGHT;
        }
        else if(dir2 == Direction3.NORTH && dir1 == Direction3.EAST)
        {
            x = 1;
            z = 14;
            r2 = rotation.combine(Rotation3.COUNTERCLOCKWISE_90);
        }
        else if(dir2 == Direction3.NORTH && dir1 == Direction3.WEST)
        {
            x = 7;
            z = 14;
            r2 = rotation.combine(Rotation3.COUNTERCLOCKWISE_90);
            mirror = Mirror.LEFT_RIGHT;
        }
        else if(dir2 == Direction3.SOUTH && dir1 == Direction3.WEST)
        {
            x = 7;
            z = -8;
            r2 = rotation.combine(Rotation3.CLOCKWISE_90);
        }
        else if(dir2 == Direction3.SOUTH && dir1 == Direction3.EAST)
        {
            x = 1;
            z = -8;
            r2 = rotation.combine(Rotation3.CLOCKWISE_90);
            mirror = Mirror.LEFT_RIGHT;
        }
        else if(dir2 == Direction3.WEST && dir1 == Direction3.NORTH)
        {
            x = 15;
            z = 6;
            r2 = rotation.combine(Rotation3.CLOCKWISE_180);
        }
        else if(dir2 == Direction3.WEST && dir1 == Direction3.SOUTH)
        {
            x = 15;
            mirror = Mirror.FRONT_BACK;
        }
        BlockPos pos;
        pos = base;
        // The offsets go through the building rotation, not the adjusted r2, so the piece's
        // position follows the building while only its own facing gets the extra turn.
        pos = pos.offsetInDirection(rotation.rotate(Direction3.EAST), x);
        pos = pos.offsetInDirection(rotation.rotate(Direction3.SOUTH), z);
        out.add(new StructurePiece3(this.level, names.nextPrefix(this.random), pos, r2, mirror));
    }

    /**
     * Places one piece named by names.nextTitle, 1 block east of the cell origin in the building
     * frame, with the building rotation and no mirror.
     */
    private void addTopPiece(List<StructurePiece3> out, BlockPos base, Rotation3 rotation, NameGenerator names)
    {
        BlockPos pos;
        pos = base;
        pos = pos.offsetInDirection(rotation.rotate(Direction3.EAST), 1);
        out.add(new StructurePiece3(this.level, names.nextTitle(this.random), pos, rotation, Mirror.NONE));
    }

    // Follows the outline of the occupied cells, placing wall segments and corners until it returns to the start.
    private void walkWallEdge(List<StructurePiece3> out, SimpleBuilder walker, IntGrid grid, Direction3 direction, int startX, int startY, int endX, int endY)
    {
        // The walk stops only when the cursor is back on (endX, endY) facing startDirection, so it
        // relies on the outline leading back to that state; the loop has no other exit.
        Direction3 startDirection = direction;
        do
        {
            // First case: the cell ahead is empty, which makes an outer corner. The walker emits a
            // corner piece and turns in place with rotateY, matching the CLOCKWISE_90 that
            // turnWallCorner applies to the walker's codec. Its grid position does not change.
            if(!BoardGenerator.isOccupied(grid, startX + direction.getStepX(), startY + direction.getStepZ()))
            {
                this.turnWallCorner(out, walker);
                direction = direction.rotateY();
                // The check comes before addWallSegment so that no segment is placed twice on the
                // starting edge when the turn itself closes the loop.
                if(startX == endX && startY == endY && startDirection == direction)
                {
                    break;
                }
                this.addWallSegment(out, walker);
            }
            else if(BoardGenerator.isOccupied(grid, startX + direction.getStepX(), startY + direction.getStepZ()) && BoardGenerator.isOccupied(grid, startX + direction.getStepX() + direction.rotateYCounterClockwise().getStepX(), startY + direction.getStepZ() + direction.rotateYCounterClockwise().getStepZ()))
            {
                this.advanceTurnCorner(out, walker);
                startX += direction.getStepX();
                startY += direction.getStepZ();
                direction = direction.rotateYCounterClockwise();
            }
            else
            {
                // Third case, a straight edge: step one cell, then emit a segment unless this step
                // has just reached the start state.
                startX += direction.getStepX();
                startY += direction.getStepZ();
                if(startX == endX && startY == endY && startDirection == direction)
                {
                    break;
                }
                this.addWallSegment(out, walker);
            }
        }
        while(startX != endX || startY != endY || startDirection != direction);
    }

    /**
     * Makes up to three passes over floorMask. The first puts flat roofs and roof edges on cells
     * outside wallMask. The second, run only when wallMask is given, puts low walls around cells
     * inside both masks. The third adds outer and inner roof corners to the same cells as the
     * first pass.
     */
    private void addRoofs(List<StructurePiece3> out, BlockPos base, Rotation3 rotation, IntGrid floorMask, @Nullable IntGrid wallMask)
    {
        BlockPos pos;
        BlockPos chunkPos;
        int z;
        int x;
        for(z = 0; z < floorMask.height; ++z)
        {
            for(x = 0; x < floorMask.width; ++x)
            {
                pos = base;
                // A cell maps to 8 blocks per grid step, plus a fixed 8 blocks south. For example,
                // x = offsetX + 2 and z = offsetZ gives 16 blocks east and 8 south of base.
                pos = pos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 8 + (z - offsetZ) * 8);
                chunkPos = pos;
                chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), (x - offsetX) * 8);
                // A cell present in wallMask is skipped here and handled by the low-wall pass.
                // generateBuilding's first call passes the solution grid as wallMask, and its
                // second call passes null, so every floorMask cell gets a roof.
                boolean hasFloor = wallMask != null && BoardGenerator.isOccupied(wallMask, x, z);
                if(!BoardGenerator.isOccupied(floorMask, x, z) || hasFloor)
                {
                    continue;
                }
                // The flat roof sits 3 blocks above the cell origin, and one roof_front follows
                // for each side whose neighbour lies outside floorMask, each rotated to face that
                // side.
                out.add(new StructurePiece3(this.level, "roof", chunkPos.up(3), rotation));
                if(!BoardGenerator.isOccupied(floorMask, x + 1, z))
                {
                    BlockPos wallPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 6);
                    out.add(new StructurePiece3(this.level, "roof_front", wallPos, rotation));
                }
                if(!BoardGenerator.isOccupied(floorMask, x - 1, z))
                {
                    BlockPos wallPos = chunkPos;
                    wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.EAST), 0);
                    wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 7);
                    out.add(new StructurePiece3(this.level, "roof_front", wallPos, rotation.combine(Rotation3.CLOCKWISE_180)));
                }
                if(!BoardGenerator.isOccupied(floorMask, x, z - 1))
                {
                    BlockPos wallPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.WEST), 1);
                    out.add(new StructurePiece3(this.level, "roof_front", wallPos, rotation.combine(Rotation3.COUNTERCLOCKWISE_90)));
                }
                if(!BoardGenerator.isOccupied(floorMask, x, z + 1))
                {
                    BlockPos wallPos = chunkPos;
                    wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.EAST), 6);
                    wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 6);
                    out.add(new StructurePiece3(this.level, "roof_front", wallPos, rotation.combine(Rotation3.CLOCKWISE_90)));
                }
            }
        }
        // Low-wall pass, only when a wall mask is supplied: cells in both masks get a small_wall
        // on each open side.
        if(wallMask != null)
        {
            for(z = 0; z < floorMask.height; ++z)
            {
                for(x = 0; x < floorMask.width; ++x)
                {
                    pos = base;
                    pos = pos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 8 + (z - offsetZ) * 8);
                    chunkPos = pos;
                    chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), (x - offsetX) * 8);
                    boolean hasFloor = BoardGenerator.isOccupied(wallMask, x, z);
                    if(!BoardGenerator.isOccupied(floorMask, x, z) || !hasFloor)
                    {
                        continue;
                    }
                    if(!BoardGenerator.isOccupied(floorMask, x + 1, z))
                    {
                        BlockPos wallPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 7);
                        out.add(new StructurePiece3(this.level, "small_wall", wallPos, rotation));
                    }
                    if(!BoardGenerator.isOccupied(floorMask, x - 1, z))
                    {
                        BlockPos wallPos = chunkPos;
                        wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.WEST), 1);
                        wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 6);
                        out.add(new StructurePiece3(this.level, "small_wall", wallPos, rotation.combine(Rotation3.CLOCKWISE_180)));
                    }
                    if(!BoardGenerator.isOccupied(floorMask, x, z - 1))
                    {
                        BlockPos wallPos = chunkPos;
                        wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.WEST), 0);
                        wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.NORTH), 1);
                        out.add(new StructurePiece3(this.level, "small_wall", wallPos, rotation.combine(Rotation3.COUNTERCLOCKWISE_90)));
                    }
                    if(!BoardGenerator.isOccupied(floorMask, x, z + 1))
                    {
                        BlockPos wallPos = chunkPos;
                        wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.EAST), 6);
                        wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 7);
                        out.add(new StructurePiece3(this.level, "small_wall", wallPos, rotation.combine(Rotation3.CLOCKWISE_90)));
                    }
                    // Where an open east or west side meets an open north or south side, a
                    // small_wall_corner closes the gap. The four combinations use different
                    // offsets and rotations.
                    if(!BoardGenerator.isOccupied(floorMask, x + 1, z))
                    {
                        if(!BoardGenerator.isOccupied(floorMask, x, z - 1))
                        {
                            BlockPos wallPos = chunkPos;
                            wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.EAST), 7);
                            wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.NORTH), 2);
                            out.add(new StructurePiece3(this.level, "small_wall_corner", wallPos, rotation));
                        }
                        if(!BoardGenerator.isOccupied(floorMask, x, z + 1))
                        {
                            BlockPos wallPos = chunkPos;
                            wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.EAST), 8);
                            wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 7);
                            out.add(new StructurePiece3(this.level, "small_wall_corner", wallPos, rotation.combine(Rotation3.CLOCKWISE_90)));
                        }
                    }
                    if(!BoardGenerator.isOccupied(floorMask, x - 1, z))
                    {
                        if(!BoardGenerator.isOccupied(floorMask, x, z - 1))
                        {
                            BlockPos wallPos = chunkPos;
                            wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.WEST), 2);
                            wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.NORTH), 1);
                            out.add(new StructurePiece3(this.level, "small_wall_corner", wallPos, rotation.combine(Rotation3.COUNTERCLOCKWISE_90)));
                        }
                        if(!BoardGenerator.isOccupied(floorMask, x, z + 1))
                        {
                            BlockPos wallPos = chunkPos;
                            wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.WEST), 1);
                            wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 8);
                            out.add(new StructurePiece3(this.level, "small_wall_corner", wallPos, rotation.combine(Rotation3.CLOCKWISE_180)));
                        }
                    }
                }
            }
        }
        // Corner pass over the same cells as the roof pass. A missing side neighbour together with
        // a missing perpendicular neighbour gives a roof_corner. If the perpendicular neighbour
        // and the diagonal cell are both present, the outline turns inward and a roof_inner_corner
        // is placed instead.
        for(z = 0; z < floorMask.height; ++z)
        {
            for(x = 0; x < floorMask.width; ++x)
            {
                pos = base;
                pos = pos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 8 + (z - offsetZ) * 8);
                chunkPos = pos;
                chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), (x - offsetX) * 8);
                boolean hasFloor = wallMask != null && BoardGenerator.isOccupied(wallMask, x, z);
                if(!BoardGenerator.isOccupied(floorMask, x, z) || hasFloor)
                {
                    continue;
                }
                if(!BoardGenerator.isOccupied(floorMask, x + 1, z))
                {
                    BlockPos wallPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 6);
                    // For example, with the east and south neighbours both empty, the corner goes
                    // 6 east and 6 south of the cell origin, at the cell's south-east corner.
                    if(!BoardGenerator.isOccupied(floorMask, x, z + 1))
                    {
                        BlockPos cornerPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 6);
                        out.add(new StructurePiece3(this.level, "roof_corner", cornerPos, rotation));
                    }
                    else if(BoardGenerator.isOccupied(floorMask, x + 1, z + 1))
                    {
                        BlockPos cornerPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 5);
                        out.add(new StructurePiece3(this.level, "roof_inner_corner", cornerPos, rotation));
                    }
                    if(!BoardGenerator.isOccupied(floorMask, x, z - 1))
                    {
                        out.add(new StructurePiece3(this.level, "roof_corner", wallPos, rotation.combine(Rotation3.COUNTERCLOCKWISE_90)));
                    }
                    else if(BoardGenerator.isOccupied(floorMask, x + 1, z - 1))
                    {
                        wallPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 9);
                        wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.NORTH), 2);
                        out.add(new StructurePiece3(this.level, "roof_inner_corner", wallPos, rotation.combine(Rotation3.CLOCKWISE_90)));
                    }
                }
                // Same corner tests mirrored for the west side, anchored at the cell origin
                // itself.
                if(!BoardGenerator.isOccupied(floorMask, x - 1, z))
                {
                    BlockPos wallPos = chunkPos;
                    wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.EAST), 0);
                    wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 0);
                    if(!BoardGenerator.isOccupied(floorMask, x, z + 1))
                    {
                        BlockPos cornerPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 6);
                        out.add(new StructurePiece3(this.level, "roof_corner", cornerPos, rotation.combine(Rotation3.CLOCKWISE_90)));
                    }
                    else if(BoardGenerator.isOccupied(floorMask, x - 1, z + 1))
                    {
                        BlockPos cornerPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 8);
                        cornerPos = cornerPos.offsetInDirection(rotation.rotate(Direction3.WEST), 3);
                        out.add(new StructurePiece3(this.level, "roof_inner_corner", cornerPos, rotation.combine(Rotation3.COUNTERCLOCKWISE_90)));
                    }
                    if(!BoardGenerator.isOccupied(floorMask, x, z - 1))
                    {
                        out.add(new StructurePiece3(this.level, "roof_corner", wallPos, rotation.combine(Rotation3.CLOCKWISE_180)));
                    }
                    else if(BoardGenerator.isOccupied(floorMask, x - 1, z - 1))
                    {
                        wallPos = wallPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 1);
                        out.add(new StructurePiece3(this.level, "roof_inner_corner", wallPos, rotation.combine(Rotation3.CLOCKWISE_180)));
                    }
                }
            }
        }
    }

    /**
     * Places at most one piece, with its position, rotation and mirror chosen from the (dir2,
     * dir1) pair. Perpendicular pairs use names.nextFormattedName and opposite pairs use
     * nextFormattedSuffix, both receiving the cleared flag. dir2 UP with dir1 EAST or SOUTH uses
     * nextName. Any other pair adds nothing.
     */
    private void addEdgePiece(List<StructurePiece3> out, BlockPos base, Rotation3 rotation, Direction3 dir1, Direction3 dir2, NameGenerator names, boolean cleared)
    {
        if(dir2 == Direction3.EAST && dir1 == Direction3.SOUTH)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 1);
            out.add(new StructurePiece3(this.level, names.nextFormattedName(this.random, cleared), chunkPos, rotation));
        }
        else if(dir2 == Direction3.EAST && dir1 == Direction3.NORTH)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 1);
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 6);
            out.add(new StructurePiece3(this.level, names.nextFormattedName(this.random, cleared), chunkPos, rotation, Mirror.LEFT_RIGHT));
        }
        else if(dir2 == Direction3.WEST && dir1 == Direction3.NORTH)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 7);
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 6);
            out.add(new StructurePiece3(this.level, names.nextFormattedName(this.random, cleared), chunkPos, rotation.combine(Rotation3.CLOCKWISE_180)));
        }
        else if(dir2 == Direction3.WEST && dir1 == Direction3.SOUTH)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 7);
            out.add(new StructurePiece3(this.level, names.nextFormattedName(this.random, cleared), chunkPos, rotation, Mirror.FRONT_BACK));
        }
        else if(dir2 == Direction3.SOUTH && dir1 == Direction3.EAST)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 1);
            out.add(new StructurePiece3(this.level, names.nextFormattedName(this.random, cleared), chunkPos, rotation.combine(Rotation3.CLOCKWISE_90), Mirror.LEFT_RIGHT));
        }
        else if(dir2 == Direction3.SOUTH && dir1 == Direction3.WEST)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 7);
            out.add(new StructurePiece3(this.level, names.nextFormattedName(this.random, cleared), chunkPos, rotation.combine(Rotation3.CLOCKWISE_90)));
        }
        else if(dir2 == Direction3.NORTH && dir1 == Direction3.WEST)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 7);
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 6);
            out.add(new StructurePiece3(this.level, names.nextFormattedName(this.random, cleared), chunkPos, rotation.combine(Rotation3.CLOCKWISE_90), Mirror.FRONT_BACK));
        }
        else if(dir2 == Direction3.NORTH && dir1 == Direction3.EAST)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 1);
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 6);
            out.add(new StructurePiece3(this.level, names.nextFormattedName(this.random, cleared), chunkPos, rotation.combine(Rotation3.COUNTERCLOCKWISE_90)));
        }
        else if(dir2 == Direction3.SOUTH && dir1 == Direction3.NORTH)
        {
            // Opposite pairs reach farther: this one goes 8 blocks north, and the NORTH/SOUTH case
            // goes 14 south, so the piece spans beyond the single cell.
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 1);
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.NORTH), 8);
            out.add(new StructurePiece3(this.level, names.nextFormattedSuffix(this.random, cleared), chunkPos, rotation));
        }
        else if(dir2 == Direction3.NORTH && dir1 == Direction3.SOUTH)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 7);
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 14);
            out.add(new StructurePiece3(this.level, names.nextFormattedSuffix(this.random, cleared), chunkPos, rotation.combine(Rotation3.CLOCKWISE_180)));
        }
        else if(dir2 == Direction3.WEST && dir1 == Direction3.EAST)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 15);
            out.add(new StructurePiece3(this.level, names.nextFormattedSuffix(this.random, cleared), chunkPos, rotation.combine(Rotation3.CLOCKWISE_90)));
        }
        else if(dir2 == Direction3.EAST && dir1 == Direction3.WEST)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.WEST), 7);
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.SOUTH), 6);
            out.add(new StructurePiece3(this.level, names.nextFormattedSuffix(this.random, cleared), chunkPos, rotation.combine(Rotation3.COUNTERCLOCKWISE_90)));
        }
        else if(dir2 == Direction3.UP && dir1 == Direction3.EAST)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 15);
            out.add(new StructurePiece3(this.level, names.nextName(this.random), chunkPos, rotation.combine(Rotation3.CLOCKWISE_90)));
        }
        else if(dir2 == Direction3.UP && dir1 == Direction3.SOUTH)
        {
            BlockPos chunkPos;
            chunkPos = base;
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.EAST), 1);
            chunkPos = chunkPos.offsetInDirection(rotation.rotate(Direction3.NORTH), 0);
            out.add(new StructurePiece3(this.level, names.nextName(this.random), chunkPos, rotation));
        }
    }

    /**
     * Emits a corner at an outer turn. The cursor backs up 1 block, places wall_corner, then moves
     * a further 7 blocks back and 6 east, a net 8 back and 6 east. Its codec then turns clockwise
     * 90 so that the next segment runs along the new side.
     */
    private void turnWallCorner(List<StructurePiece3> out, SimpleBuilder walker)
    {
        walker.location = walker.location.offsetInDirection(walker.codec.rotate(Direction3.SOUTH), -1);
        out.add(new StructurePiece3(this.level, "wall_corner", walker.location, walker.codec));
        walker.location = walker.location.offsetInDirection(walker.codec.rotate(Direction3.SOUTH), -7);
        walker.location = walker.location.offsetInDirection(walker.codec.rotate(Direction3.WEST), -6);
        walker.codec = walker.codec.combine(Rotation3.CLOCKWISE_90);
    }

    /**
     * Runs in stages: entrance, two outer wall rings, one ring around the solution grid, two roof
     * layers, then three floors of interior pieces. The wall cursors are shared between stages, so
     * reordering the calls moves the later pieces.
     */
    public void generateBuilding(BlockPos offset, Rotation3 build, List<StructurePiece3> out, BoardGenerator task)
    {
        int y;
        int x;
        SimpleBuilder walker;
        walker = new SimpleBuilder();
        walker.location = offset;
        walker.codec = build;
        // walker.name is the template each wall segment uses, set here for the ground ring.
        walker.name = "wall_flat";
        SimpleBuilder windowWalker;
        windowWalker = new SimpleBuilder();
        // addEntrance moves walker 16 blocks south, and windowWalker is copied from that moved
        // location, so both rings start just past the entrance.
        this.addEntrance(out, walker);
        windowWalker.location = walker.location.up(8);
        windowWalker.codec = walker.codec;
        windowWalker.name = "wall_window";
        if(!out.isEmpty())
        {
        }
        // layer is the base grid, used for the ground and window rings and for floors 0 and 1.
        // floor is the solution grid, used for the upper ring, the top roof and floor 2.
        IntGrid layer = task.baseGrid;
        IntGrid floor = task.solution;
        // Both offsets are one more than the task centre, so cell (centerX + 1, centerY + 1) maps
        // to the base position.
        this.offsetX = task.centerX + 1;
        this.offsetZ = task.centerY + 1;
        int offsetY = task.centerY;
        // Both rings start at row centerY + 1 facing SOUTH and end at row centerY, one cell north,
        // in column offsetX.
        this.walkWallEdge(out, walker, layer, Direction3.SOUTH, this.offsetX, this.offsetZ, this.offsetX, offsetY);
        // windowWalker follows the same path as walker, 8 blocks higher, placing wall_window
        // pieces.
        this.walkWallEdge(out, windowWalker, layer, Direction3.SOUTH, this.offsetX, this.offsetZ, this.offsetX, offsetY);
        SimpleBuilder windowCallback = new SimpleBuilder();
        // This cursor is copied from walker after its walk, so it starts from walker's final
        // position and codec, raised 19 blocks.
        windowCallback.location = walker.location.up(19);
        windowCallback.codec = walker.codec;
        windowCallback.name = "wall_window";
        boolean entrance = false;
        // Finds the first occupied solution cell, scanning rows upward and each row from its last
        // column down. The flag ends both loops after that cell, so the cursor is moved and walked
        // once only.
        for(y = 0; y < floor.height && !entrance; ++y)
        {
            for(x = floor.width - 1; x >= 0 && !entrance; --x)
            {
                if(!BoardGenerator.isOccupied(floor, x, y))
                {
                    continue;
                }
                // The cell offset uses the build rotation and the same 8-block cell mapping as
                // addRoofs.
                windowCallback.location = windowCallback.location.offsetInDirection(build.rotate(Direction3.SOUTH), 8 + (y - this.offsetZ) * 8);
                windowCallback.location = windowCallback.location.offsetInDirection(build.rotate(Direction3.EAST), (x - this.offsetX) * 8);
                this.addWallSegment(out, windowCallback);
                // One segment is placed first, then the walk goes around the solution outline,
                // starting and ending at that cell.
                this.walkWallEdge(out, windowCallback, floor, Direction3.SOUTH, x, y, x, y);
                entrance = true;
            }
        }
        // The base-grid roof at height 16 skips solution cells, which get low walls instead; the
        // solution-grid roof goes at height 27.
        this.addRoofs(out, offset.up(16), build, layer, floor);
        this.addRoofs(out, offset.up(27), build, floor, null);
        if(!out.isEmpty())
        {
        }
        // One name generator per floor, indexed by the floor number x in the loop below.
        NameGenerator[] names = new NameGenerator[]{new PlainWallStyle(), new RoomPieceNames(), new EmptyLootTable()};
        for(x = 0; x < 3; ++x)
        {
            // Floor heights: x = 0 gives 0, x = 1 gives 8, and x = 2 gives 8 * 2 + 3 = 19.
            BlockPos floorOffset = offset.up(8 * x + (x == 2 ? 3 : 0));
            // cols holds the per-cell data bits for this floor, and rows holds the cell values
            // tested against 1, 2 and 3.
            IntGrid cols = task.layers[x];
            IntGrid rows = x == 2 ? floor : layer;
            // Floor 0 uses the _1 carpet and wall templates; floors 1 and 2 both use _2.
            String carpetSouth = x == 0 ? "carpet_south_1" : "carpet_south_2";
            String carpetWest = x == 0 ? "carpet_west_1" : "carpet_west_2";
            int rz;
            for(rz = 0; rz < rows.height; ++rz)
            {
                for(int rx = 0; rx < rows.width; ++rx)
                {
                    // Cells of value 1 get a corridor_floor. A carpet strip goes toward each
                    // neighbour that is also value 1 or whose data has the 8388608 bit set.
                    if(rows.get(rx, rz) != 1)
                    {
                        continue;
                    }
                    BlockPos chunkPos = floorOffset;
                    chunkPos = chunkPos.offsetInDirection(build.rotate(Direction3.SOUTH), 8 + (rz - this.offsetZ) * 8);
                    chunkPos = chunkPos.offsetInDirection(build.rotate(Direction3.EAST), (rx - this.offsetX) * 8);
                    out.add(new StructurePiece3(this.level, "corridor_floor", chunkPos, build));
                    if(rows.get(rx, rz - 1) == 1 || (cols.get(rx, rz - 1) & 8388608) == 8388608)
                    {
                        out.add(new StructurePiece3(this.level, "carpet_north", chunkPos.offsetInDirection(build.rotate(Direction3.EAST), 1).up(), build));
                    }
                    if(rows.get(rx + 1, rz) == 1 || (cols.get(rx + 1, rz) & 8388608) == 8388608)
                    {
                        out.add(new StructurePiece3(this.level, "carpet_east", chunkPos.offsetInDirection(build.rotate(Direction3.SOUTH), 1).offsetInDirection(build.rotate(Direction3.EAST), 5).up(), build));
                    }
                    if(rows.get(rx, rz + 1) == 1 || (cols.get(rx, rz + 1) & 8388608) == 8388608)
                    {
                        out.add(new StructurePiece3(this.level, carpetSouth, chunkPos.offsetInDirection(build.rotate(Direction3.SOUTH), 5).offsetInDirection(build.rotate(Direction3.WEST), 1), build));
                    }
                    // Inverted test: the west carpet is placed only when the west neighbour passes
                    // the same check as the other three sides.
                    if(rows.get(rx - 1, rz) != 1 && (cols.get(rx - 1, rz) & 8388608) != 8388608)
                    {
                        continue;
                    }
                    out.add(new StructurePiece3(this.level, carpetWest, chunkPos.offsetInDirection(build.rotate(Direction3.WEST), 1).offsetInDirection(build.rotate(Direction3.NORTH), 1), build));
                }
            }
            String wallSouth = x == 0 ? "indoors_wall_1" : "indoors_wall_2";
            String wallWest = x == 0 ? "indoors_door_1" : "indoors_door_2";
            // Reused for every cell and cleared before each one, so it holds only the candidate
            // door sides of the current cell.
            List<Direction3> flags = Lists.newArrayList();
            for(rz = 0; rz < rows.height; ++rz)
            {
                for(int rx = 0; rx < rows.width; ++rx)
                {
                    // Second pass: cells of value 2, and on floor 2 also cells of value 3.
                    boolean carpetNorth = x == 2 && rows.get(rx, rz) == 3;
                    if(rows.get(rx, rz) != 2 && !carpetNorth)
                    {
                        continue;
                    }
                    int data = cols.get(rx, rz);
                    // The bits under 983040 form a type field; the values 65536, 131072 and 262144
                    // choose the room piece below.
                    int type = data & 983040;
                    // Set only for value-3 cells on floor 2 with the 8388608 bit; it suppresses
                    // the east and north walls below.
                    boolean rot = carpetNorth && (data & 8388608) == 8388608;
                    flags.clear();
                    // With the 2097152 bit, every horizontal neighbour of value 1 becomes a
                    // candidate door side, and one is picked at random. With no candidate but the
                    // 1048576 bit, mask is UP; otherwise it stays null.
                    if((data & 2097152) == 2097152)
                    {
                        for(Direction3 dir : Direction2DSet.HORIZONTAL)
                        {
                            if(rows.get(rx + dir.getStepX(), rz + dir.getStepZ()) == 1)
                            {
                                flags.add(dir);
                            }
                        }
                    }
                    Direction3 mask = null;
                    if(!flags.isEmpty())
                    {
                        mask = flags.get(this.random.nextInt(flags.size()));
                    }
                    else if((data & 1048576) == 1048576)
                    {
                        mask = Direction3.UP;
                    }
                    BlockPos chunkPos = floorOffset;
                    chunkPos = chunkPos.offsetInDirection(build.rotate(Direction3.SOUTH), 8 + (rz - this.offsetZ) * 8);
                    // The origin here is 1 block west of the cell corner, so the west wall goes at
                    // this point and the east wall 8 blocks further east.
                    chunkPos = chunkPos.offsetInDirection(build.rotate(Direction3.EAST), -1 + (rx - this.offsetX) * 8);
                    // West and south walls are placed where the neighbour is occupied but
                    // layerMatches fails with the low 16 bits of data. East and north walls are
                    // placed where the neighbour is value 1. The side equal to mask gets the
                    // indoors_door template instead of the wall.
                    if(BoardGenerator.isOccupied(rows, rx - 1, rz) && !task.layerMatches(rows, rx - 1, rz, x, data & '\uffff'))
                    {
                        out.add(new StructurePiece3(this.level, mask == Direction3.WEST ? wallWest : wallSouth, chunkPos, build));
                    }
                    if(rows.get(rx + 1, rz) == 1 && !rot)
                    {
                        out.add(new StructurePiece3(this.level, mask == Direction3.EAST ? wallWest : wallSouth, chunkPos.offsetInDirection(build.rotate(Direction3.EAST), 8), build));
                    }
                    if(BoardGenerator.isOccupied(rows, rx, rz + 1) && !task.layerMatches(rows, rx, rz + 1, x, data & '\uffff'))
                    {
                        out.add(new StructurePiece3(this.level, mask == Direction3.SOUTH ? wallWest : wallSouth, chunkPos.offsetInDirection(build.rotate(Direction3.SOUTH), 7).offsetInDirection(build.rotate(Direction3.EAST), 7), build.combine(Rotation3.CLOCKWISE_90)));
                    }
                    if(rows.get(rx, rz - 1) == 1 && !rot)
                    {
                        out.add(new StructurePiece3(this.level, mask == Direction3.NORTH ? wallWest : wallSouth, chunkPos.offsetInDirection(build.rotate(Direction3.NORTH), 1).offsetInDirection(build.rotate(Direction3.EAST), 7), build.combine(Rotation3.CLOCKWISE_90)));
                    }
                    // Type 65536 gets a decoration turned toward mask. Type 131072 needs a mask
                    // and gets an edge piece. Type 262144 gets a corner piece for a horizontal
                    // mask or a top piece for UP. Other combinations get only the walls above.
                    if(type == 65536)
                    {
                        this.addDecoration(out, chunkPos, build, mask, names[x]);
                        continue;
                    }
                    if(type == 131072 && mask != null)
                    {
                        this.addEdgePiece(out, chunkPos, build, task.findDirection(rows, rx, rz, x, data & '\uffff'), mask, names[x], (data & 4194304) == 4194304);
                        continue;
                    }
                    if(type == 262144 && mask != null && mask != Direction3.UP)
                    {
                        // The corner's wall side is mask.rotateY, unless the neighbour on that
                        // side fails layerMatches, in which case the opposite side is used.
                        Direction3 wallDirection = mask.rotateY();
                        if(!task.layerMatches(rows, rx + wallDirection.getStepX(), rz + wallDirection.getStepZ(), x, data & '\uffff'))
                        {
                            wallDirection = wallDirection.getOpposite();
                        }
                        this.addCornerPiece(out, chunkPos, build, wallDirection, mask, names[x]);
                        continue;
                    }
                    if(type != 262144 || mask != Direction3.UP)
                    {
                        continue;
                    }
                    this.addTopPiece(out, chunkPos, build, names[x]);
                }
            }
        }
    }

    /**
     * Places entrance 9 blocks west of the cursor, then advances the cursor 16 blocks, two cells,
     * south, so the wall walk begins past the entrance.
     */
    private void addEntrance(List<StructurePiece3> out, SimpleBuilder target)
    {
        Direction3 direction = target.codec.rotate(Direction3.WEST);
        out.add(new StructurePiece3(this.level, "entrance", target.location.offsetInDirection(direction, 9), target.codec));
        target.location = target.location.offsetInDirection(target.codec.rotate(Direction3.SOUTH), 16);
    }

    /**
     * Stores only the manager and the random source; offsetX and offsetZ stay 0 until
     * generateBuilding sets them.
     */
    public BuildingGenerator(StructureManager level, Random random)
    {
        this.level = level;
        this.random = random;
    }

    /**
     * Chooses the template with names.nextSurname and a rotation from dir1: none for EAST,
     * counterclockwise 90 for NORTH, 180 for WEST, clockwise 90 for SOUTH. For UP or null it keeps
     * no rotation and takes the name from nextSuffix instead.
     */
    private void addDecoration(List<StructurePiece3> out, BlockPos base, Rotation3 codec, Direction3 dir1, NameGenerator names)
    {
        Rotation3 rotation = Rotation3.NONE;
        String file = names.nextSurname(this.random);
        if(dir1 != Direction3.EAST)
        {
            if(dir1 == Direction3.NORTH)
            {
                rotation = rotation.combine(Rotation3.COUNTERCLOCKWISE_90);
            }
            else if(dir1 == Direction3.WEST)
            {
                rotation = rotation.combine(Rotation3.CLOCKWISE_180);
            }
            else if(dir1 == Direction3.SOUTH)
            {
                rotation = rotation.combine(Rotation3.CLOCKWISE_90);
            }
            else
            {
                file = names.nextSuffix(this.random);
            }
        }
        // The offset is computed in the piece's own frame with its local rotation and a 7 by 7
        // size, then rotated by codec into the building frame. Only its X and Z are applied, so
        // the height stays that of base.
        BlockPos blockpos = StructureTemplate.getOriginOffset(new BlockPos(1, 0, 0), Mirror.NONE, rotation, 7, 7);
        rotation = rotation.combine(codec);
        blockpos = blockpos.rotate(codec);
        base = base.offsetBy(blockpos.getX(), 0, blockpos.getZ());
        out.add(new StructurePiece3(this.level, file, base, rotation));
    }

    /**
     * Moves the cursor 6 blocks south and 8 east and turns its codec counterclockwise 90, placing
     * nothing, so that the walk continues along the inner side of an inward corner.
     */
    private void advanceTurnCorner(List<StructurePiece3> out, SimpleBuilder walker)
    {
        walker.location = walker.location.offsetInDirection(walker.codec.rotate(Direction3.SOUTH), 6);
        walker.location = walker.location.offsetInDirection(walker.codec.rotate(Direction3.EAST), 8);
        walker.codec = walker.codec.combine(Rotation3.COUNTERCLOCKWISE_90);
    }

    /**
     * Places one walker.name piece 7 blocks east of the cursor, then advances 8 blocks south, one
     * grid cell, matching the 8-block cell size used everywhere else.
     */
    private void addWallSegment(List<StructurePiece3> out, SimpleBuilder walker)
    {
        out.add(new StructurePiece3(this.level, walker.name, walker.location.offsetInDirection(walker.codec.rotate(Direction3.EAST), 7), walker.codec));
        walker.location = walker.location.offsetInDirection(walker.codec.rotate(Direction3.SOUTH), 8);
    }
}
