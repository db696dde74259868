package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Random;

/**
 * The pieces of the underground stone-brick structure and how they are drawn: each doorway asks
 * createPiece for a piece that fits behind it, picked by weight among the piece types that still
 * have room, and falls back to a short stair corridor when none fits. DEFAULT is the stone-brick
 * block selector its walls are built with.
 */
public final class BlockKind {
    public static final AbstractLayer DEFAULT = new StoneBrickLayer();
    /**
     * When set, the next piece drawn is of this type if one fits; it is cleared once drawn.
     */
    public static Class SOURCE_TYPE;

    // The code gives no depth limit; 10 is a plain one, past the depth floors (4, 5) of the rooms.
    private static final int MAX_DEPTH = 10;
    // The code gives no weights or caps: every type weighs 1, only the spawner room is capped (the
    // start holds a single one), and which rooms take the two depth floors is a plain choice.
    private static final List<CappedCounter> WEIGHTS = ImmutableList.of(
            new CappedCounter(CorridorPiece.class, 1, 0),
            new CappedCounter(SidedStructurePiece.class, 1, 0),
            new CappedCounter(CabinPiece.class, 1, 0),
            new CappedCounter(ShrineFeature.class, 1, 0),
            new CappedCounter(TypedRoomPiece.class, 1, 0),
            new CappedCounter(SourceStructure.class, 1, 0),
            new ClampedRange3(TallRoomPiece.class, 1, 0),
            new ThresholdRange(SpawnerRoomPiece.class, 1, 1));

    private BlockKind() {
    }

    /**
     * Starts a new structure: no piece type has been placed yet and none is imposed.
     */
    public static void beginStep() {
        for (CappedCounter weight : WEIGHTS) {
            weight.count = 0;
        }
        SOURCE_TYPE = null;
    }

    /**
     * Places a piece one level deeper than genDepth behind the doorway at x, y, z facing direction:
     * it is added to the pieces and to the start's list of pieces still to be extended. Returns
     * null when the structure is already that deep or nothing fits there.
     */
    public static StructurePiece createPiece(ComponentHolder start, HandlerLookup pieces, Random random, int x, int y, int z, Direction3 direction, int genDepth) {
        if (genDepth > MAX_DEPTH) {
            return null;
        }
        StructurePiece piece = pickPiece(pieces, random, x, y, z, direction, genDepth + 1);
        if (piece != null) {
            pieces.dispatch(piece);
            start.children.add(piece);
        }
        return piece;
    }

    private static StructurePiece pickPiece(HandlerLookup pieces, Random random, int x, int y, int z, Direction3 direction, int depth) {
        if (SOURCE_TYPE != null) {
            Class imposed = SOURCE_TYPE;
            SOURCE_TYPE = null;
            for (CappedCounter weight : WEIGHTS) {
                if (weight.type == imposed) {
                    StructurePiece piece = place(weight, pieces, random, x, y, z, direction, depth);
                    if (piece != null) {
                        return piece;
                    }
                }
            }
        }

        // One draw by weight among the types that have room at this depth.
        int total = 0;
        for (CappedCounter weight : WEIGHTS) {
            if (weight.hasCapacityNow() && weight.hasCapacity(depth)) {
                total += weight.stride;
            }
        }
        if (total > 0) {
            int roll = random.nextInt(total);
            for (CappedCounter weight : WEIGHTS) {
                if (!weight.hasCapacityNow() || !weight.hasCapacity(depth)) {
                    continue;
                }
                roll -= weight.stride;
                if (roll < 0) {
                    StructurePiece piece = place(weight, pieces, random, x, y, z, direction, depth);
                    if (piece != null) {
                        return piece;
                    }
                    break;
                }
            }
        }

        // The stair corridor has no weight: findValidStart gives a box only against a piece that
        // is in the way, so it fills in where the drawn piece doesn't fit.
        BoundingBox2 box = StairsStructure.findValidStart(pieces, random, x, y, z, direction);
        return box != null ? new StairsStructure(depth, box, direction) : null;
    }

    private static StructurePiece place(CappedCounter weight, HandlerLookup pieces, Random random, int x, int y, int z, Direction3 direction, int depth) {
        StructurePiece piece = create(weight.type, pieces, random, x, y, z, direction, depth);
        if (piece != null) {
            ++weight.count;
        }
        return piece;
    }

    private static StructurePiece create(Class type, HandlerLookup pieces, Random random, int x, int y, int z, Direction3 direction, int depth) {
        if (type == CorridorPiece.class) {
            return CorridorPiece.tryCreate(pieces, random, x, y, z, direction, depth);
        } else if (type == SidedStructurePiece.class) {
            return SidedStructurePiece.create(pieces, random, x, y, z, direction, depth);
        } else if (type == CabinPiece.class) {
            return CabinPiece.createPiece(pieces, random, x, y, z, direction, depth);
        } else if (type == ShrineFeature.class) {
            return ShrineFeature.create(pieces, random, x, y, z, direction, depth);
        } else if (type == TypedRoomPiece.class) {
            return TypedRoomPiece.createPiece(pieces, random, x, y, z, direction, depth);
        } else if (type == SourceStructure.class) {
            return SourceStructure.tryCreate(pieces, random, x, y, z, direction, depth);
        } else if (type == TallRoomPiece.class) {
            return TallRoomPiece.createRoom(pieces, random, x, y, z, direction, depth);
        } else if (type == SpawnerRoomPiece.class) {
            return SpawnerRoomPiece.create(pieces, x, y, z, direction, depth);
        }
        return null;
    }

    /**
     * Walls of stone bricks, some cracked or mossy; the inside is left as air.
     */
    private static final class StoneBrickLayer extends AbstractLayer {
        @Override
        public void generate(Random random, int x, int y, int z, boolean wall) {
            if (!wall) {
                this.blockState = Blocks.CAVE_AIR.defaultBlockState();
                return;
            }
            // The code gives no shares: the three kinds of brick are drawn alike.
            int kind = random.nextInt(3);
            if (kind == 0) {
                this.blockState = Blocks.STONE_BRICKS.defaultBlockState();
            } else if (kind == 1) {
                this.blockState = Blocks.CRACKED_STONE_BRICKS.defaultBlockState();
            } else {
                this.blockState = Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
            }
        }
    }
}
