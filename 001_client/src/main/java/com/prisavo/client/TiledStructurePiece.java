package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Base for pieces laid out on a grid of tiles. Each tile spans TILE_SIZE (8) blocks in X and Z and
 * SPACING (4) blocks in Y.
 */
public abstract class TiledStructurePiece extends StructurePiece {

    /**
     * The grid node of this tile: its packed grid position and which of its sides are open.
     */
    public RoomNode connections;
    public static final int TILE_SIZE = 8;
    public static final int SPACING = 4;
    public static final int MARGIN = 5;
    public static final int LAYERS = 3;
    /**
     * A layer holds 5 x 5 = 25 grid cells, so DOUBLE_LAYER_STRIDE covers all 3 layers in 75 cells.
     */
    public static final int LAYER_STRIDE = 5*5;
    public static final int DOUBLE_LAYER_STRIDE = LAYER_STRIDE*LAYERS;
    public static final int EVENT_1001 = 1001;
    public static final int EVENT_1002 = 1002;
    public static final int EVENT_1003 = 1003;

    public static final BlockState BEAM_BLOCK = Blocks2.BEAM.defaultBlockState();
    public static final BlockState BEAM_ALT = BEAM_BLOCK;

    public static final BlockState AIR_BLOCK = Blocks2.AIR.defaultBlockState();

    /**
     * The width, depth, and height of a tile is defined as follows.
     * width: x=[0,8), z=[0,8)
     * height: y=[0,4)
     */
    public static final int TILE_SPAN = TILE_SIZE;

    public static final int BACK_LEFT;
    public static final int BACK_RIGHT;
    public static final int FRONT_LEFT;
    public static final int FRONT_RIGHT;

    static {
        // The second argument of encodePosition is multiplied by LAYER_STRIDE. This gives
        // FRONT_LEFT = 25, FRONT_RIGHT = 29, BACK_LEFT = 2 and BACK_RIGHT = 52.
        FRONT_LEFT = encodePosition(0,1,0);
        FRONT_RIGHT = encodePosition(4,1,0);
        BACK_LEFT = encodePosition(2,0,0);
        BACK_RIGHT = encodePosition(2,2,0);

    }
    public static final int SUPPORT_GAP = 5;

    /**
     * Entries are matched against getBehaviour(), so fillUncheckedWalls keeps every state of a
     * listed block.
     */
    public static final Set PRESERVED_BLOCKS = ImmutableSet.builder()
            .add(Blocks2.SOLID_A)
            .add(Blocks2.SOLID_B)
            .add(Blocks2.SOLID_C)
            .add(AIR_BLOCK.getBehaviour())
            .build();

    public static final BlockState TRIM_BLOCK = Blocks2.TRIM.defaultBlockState();

    public static final BlockState ACCENT_BLOCK = Blocks2.ACCENT.defaultBlockState();
    public static final BlockState WALL_BLOCK = Blocks2.WALL.defaultBlockState();

    /**
     * The block states the subclasses build their walls, trims and floors from.
     */
    public static final BlockState wallState = WALL_BLOCK;
    public static final BlockState trimState = TRIM_BLOCK;
    public static final BlockState accentState = ACCENT_BLOCK;
    public static final BlockState pillarState = Blocks2.PILLAR.defaultBlockState();
    public static final BlockState frameState = Blocks2.FRAME.defaultBlockState();
    public static final BlockState floorState = Blocks2.FLOOR_BLOCK.defaultBlockState();
    public static final BlockState mossyState = Blocks2.MOSSY_BASE_BLOCK.defaultBlockState();
    public static final BlockState roofState = Blocks2.ROOF_STAIRS_BLOCK.defaultBlockState();
    public static final BlockState stairState = Blocks2.STAIRS.defaultBlockState();
    public static final BlockState decorationState = Blocks2.WALL_DECOR_BLOCK.defaultBlockState();

    /**
     * Packs a position on the 5x5 grid of a layer, plus the layer, into one index.
     */
    public static int encodePosition(int i, int a, int p) {
        // There is no range check, so an i or p outside 0..4 lands in a neighbouring cell.
        // Example: (4, 1, 0) gives 25 + 0 + 4 = 29.
        return a * LAYER_STRIDE + p * 5 + i;
    }

    public TiledStructurePiece(StructurePieceType type, int dimension, Direction3 direction, RoomNode conductorNode,
                               int posX, int posY, int posZ) {
        // The bounding box is derived from conductorNode, so conductorNode must not be null.
        super(type, dimension, makeOriginFor(direction, conductorNode, posX, posY, posZ));
        setDirection(direction);
        this.connections = conductorNode;
    }

    /**
     * connections is not assigned here and stays null.
     */
    public TiledStructurePiece(StructurePieceType dimension, CompoundTag compoundTag) {
        super(dimension, compoundTag);
    }

    public TiledStructurePiece(StructurePieceType type, Direction3 direction, int dimension, BoundingBox2 boundingBox) {
        super(type, dimension, boundingBox);
        setDirection(direction);
    }

    /**
     * This writes nothing, so connections is not stored in the tag.
     */
    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag) {
    }

    /**
     * Visits every cell of the inclusive local box, with Y outermost. A block that is not
     * preserved becomes cobblestone when it is at or above sea level and is not air; otherwise it
     * becomes air. If min is greater than max, nothing is visited.
     */
    public void fillUncheckedWalls(StreamSource level, BoundingBox2 boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // minY, paramX and end are the real counters. The loop variables only copy them for the
        // bound test.
        for (int paramY = minY = minY; paramY <= maxY; paramY = minY) {
            int paramX;
            for (int paramZBase = paramX = minX; paramZBase <= maxX; paramZBase = paramX) {
                int end;
                for (int paramZ = end = minZ; paramZ <= maxZ; paramZ = end) {
                    BlockState blockState = getStateIfInside(level, paramX, paramY, end, boundingBox);
                    if(!PRESERVED_BLOCKS.contains(blockState.getBehaviour())) {
                        if(this.getWorldY(paramY) >= level.getSeaLevel() && blockState != AIR_BLOCK)
                            this.placeBlock(level, Blocks2.COBBLESTONE.defaultBlockState(), paramX, paramY, end, boundingBox);
                        else this.placeBlock(level, AIR_BLOCK, paramX, paramY, end, boundingBox);
                    }
                    end++;
                }
                paramX++;
            }
            minY++;
        }
    }

    /**
     * Uses the same traversal as fillUncheckedWalls. Only states identical to AIR_BLOCK are
     * replaced with target.
     */
    public void replaceAirBlocks(StreamSource level, BoundingBox2 boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState target) {
        for (int paramY = minY = minY; paramY <= maxY; paramY = minY) {
            int paramX;
            for (int paramZBase = paramX = minX; paramZBase <= maxX; paramZBase = paramX) {
                int end;
                for (int paramZ = end = minZ; paramZ <= maxZ; paramZ = end) {
                    BlockState blockState = getStateIfInside(level, paramX, paramY, end, boundingBox);
                    if(blockState == AIR_BLOCK)
                        this.placeBlock(level, target, paramX, paramY, end, boundingBox);
                    end++;
                }
                paramX++;
            }
            minY++;
        }
    }

    /**
     * Unpacks level using the layout of encodePosition. For example, 29 gives x = 4, y = 0 and
     * layer = 1, so a SOUTH piece moves by (32, 4, 0) from (paramX*8, paramY*4, paramZ*8). WEST
     * and NORTH negate the y term, and any other direction swaps x and y.
     */
    private static BoundingBox2 makeOriginFor(Direction3 direction, RoomNode connections, int paramX, int paramY, int paramZ) {
        int x = connections.level % 5;
        int y = (connections.level / 5) % 5;
        int layer = connections.level / LAYER_STRIDE;
        BoundingBox2 basicPos = makeBoundingBox(0, 0, 0, direction, paramX * TILE_SPAN, paramY*SPACING, paramZ * TILE_SPAN);
        switch (direction) {
            case SOUTH -> basicPos.move(x*TILE_SPAN, layer*SPACING, y*TILE_SPAN);
            case WEST -> basicPos.move(-(y+paramZ)*TILE_SPAN+1, layer*SPACING, x*TILE_SPAN);
            case NORTH -> basicPos.move(x*TILE_SPAN, layer*SPACING, -(y+paramZ)*TILE_SPAN+1);
            default -> basicPos.move(y*TILE_SPAN, layer*SPACING, x*TILE_SPAN);
        }
        return basicPos;

    }

    /**
     * Tests whether the given bounds intersect an XZ rectangle given in this piece's local coordinates.
     *
     * @param queryBounds the bounds to test against.
     * @param minX        the first local X coordinate.
     * @param minZ        the first local Z coordinate.
     * @param maxX        the second local X coordinate.
     * @param maxZ        the second local Z coordinate.
     * @return true if the bounds intersect; false otherwise.
     */
    public boolean intersects(BoundingBox2 queryBounds, int minX, int minZ, int maxX, int maxZ) {
        // Each corner is rotated separately because rotation can swap or flip axes. min and max
        // then restore the ordering.
        int worldMinX = this.getWorldX(minX, minZ);
        int worldMinZ = this.getWorldZ(minX, minZ);
        int worldMaxX = this.getWorldX(maxX, maxZ);
        int worldMaxZ = this.getWorldZ(maxX, maxZ);
        return queryBounds.intersectsXZ(
                Math.min(worldMinX, worldMaxX),
                Math.min(worldMinZ, worldMaxZ),
                Math.max(worldMinX, worldMaxX),
                Math.max(worldMinZ, worldMaxZ)
        );
    }

    /**
     * Attempts to spawn an Elder Guardian at a world position computed relative to the structure.
     *
     * @param level    the stream level used for spawning.
     * @param bounds   the bounding box defining valid spawn areas.
     * @param offsetX  the X offset relative to the structure origin.
     * @param offsetY  the Y offset relative to the structure origin.
     * @param offsetZ  the Z offset relative to the structure origin.
     * @return true if spawning succeeded; false if the position was outside the bounds.
     */
    public boolean trySpawnEntity(StreamSource level, BoundingBox2 bounds, int offsetX, int offsetY, int offsetZ) {
        BlockPos worldPos = this.getWorldPos(offsetX, offsetY, offsetZ);
        if(bounds.isInside(worldPos)) {
            ElderGuardian guardian = (ElderGuardian)EntityType.ELDER_GUARDIAN.create(level.getLevel());
            guardian.setHealth(guardian.getMaxHealthValue());
            // The 0.5 offsets centre the mob on the block in X and Z, while Y stays at the block's
            // floor.
            guardian.moveTo((double)worldPos.getX() + 0.5D, (double)worldPos.getY(), (double)worldPos.getZ() + 0.5D, 0.0F, 0.0F);
            guardian.finalizeSpawn(level, level.getChunkFor(guardian.getBlockPos()), MobSpawnReason.STRUCTURE, (TagInterface)null, (CompoundTag)null);
            level.addFreshEntity(guardian);
            return true;
        }
        return false;
    }

    /**
     * Lays a floor at y 0 over one 8 x 8 tile. With drawBase, wall strips frame a 2 x 2 hole at
     * offsets 3..4 in X and Z, bordered by beams. The beams are drawn last so they overwrite the
     * walls at those cells.
     */
    public void placeCorners(StreamSource level, BoundingBox2 bounds, int minX, int minZ, boolean drawBase) {
        if(drawBase) {
            generateBox(level, bounds, minX, 0, minZ, minX + 2, 0, minZ + TILE_SIZE - 1, WALL_BLOCK, WALL_BLOCK, false);
            generateBox(level, bounds, minX + TILE_SIZE - 1 - 2, 0, minZ, minX + TILE_SIZE - 1, 0, minZ + TILE_SIZE - 1, WALL_BLOCK, WALL_BLOCK, false);
            generateBox(level, bounds, minX + 3, 0, minZ, minX + 4, 0, minZ + 2, WALL_BLOCK, WALL_BLOCK, false);
            generateBox(level, bounds, minX + 3, 0, minZ + TILE_SIZE - 1 - 2, minX + 4, 0, minZ + TILE_SIZE - 1, WALL_BLOCK, WALL_BLOCK, false);
            generateBox(level, bounds, minX + 3, 0, minZ + 2, minX + 3 + 1, 0, minZ + 2, BEAM_BLOCK, BEAM_ALT, false);
            generateBox(level, bounds, minX + 3, 0, minZ + TILE_SIZE - 1 - 2, minX + 3 + 1, 0, minZ + TILE_SIZE - 1 - 2, BEAM_BLOCK, BEAM_ALT, false);

            generateBox(level, bounds, minX + 2, 0, minZ + 3, minX + 2, 0, minZ + 3 + 1, BEAM_BLOCK, BEAM_ALT, false);
            generateBox(level, bounds, minX + TILE_SIZE - 1 - 2, 0, minZ + 3, minX + TILE_SIZE - 1 - 2, 0, minZ + 3 + 1, BEAM_BLOCK, BEAM_ALT, false);


        } else {
            // Without drawBase, the whole tile floor is solid wall.
            generateBox(level, bounds, minX, 0, minZ, minX + TILE_SIZE - 1, 0, minZ + TILE_SIZE - 1, WALL_BLOCK, WALL_BLOCK, false);
        }


    }

}
