package com.prisavo.client;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * A structure piece that can attach child pieces in front of it and to its sides.
 */
public abstract class ExitablePiece extends StructurePiece
{
    /**
     * Rejects a missing box and any box whose lowest y is 10 or less.
     */
    public static boolean isValidBounds(BoundingBox2 box)
    {
        return box != null && box.getMinY() > 10;
    }

    public ExitablePiece(StructurePieceType type, int genDepth, BoundingBox2 box)
    {
        super(type, genDepth, box);
    }

    public ExitablePiece(StructurePieceType type, CompoundTag tag)
    {
        super(type, tag);
    }

    /*
     * child and exit methods
     ******************************************************************************************************************/
    /**
     * Attempt to attach a child in front of this piece, facing the same direction.
     * @param lists the global lists structure
     * @param stream the stream of pieces
     * @param random the random number generator
     * @return a new piece or {@code null}
     */
    @Nullable
    public StructurePiece createSideChild(FeatureLists lists, HandlerLookup stream, Random random,
                                          int sideOffset, int forwardOffset, boolean isWinter)
    {
        // The child starts one block past the face the piece points at. sideOffset shifts it along
        // that face, and forwardOffset is added to min Y.
        Direction3 dir = getDirection();
        if (dir == null)
        {
            return null;
        }
        else
        {
            switch (dir)
            {
                case NORTH:
                    return attachChild(lists, stream, random,
                                       boundingBox.getMinX() + sideOffset, boundingBox.getMinY() + forwardOffset,
                                       boundingBox.getMinZ() - 1, dir, getGenDepth(), isWinter);
                case SOUTH:
                    return attachChild(lists, stream, random,
                                       boundingBox.getMinX() + sideOffset, boundingBox.getMinY() + forwardOffset,
                                       boundingBox.getMaxZ() + 1, dir, getGenDepth(), isWinter);
                case WEST:
                    return attachChild(lists, stream, random,
                                       boundingBox.getMinX() - 1, boundingBox.getMinY() + forwardOffset,
                                       boundingBox.getMinZ() + sideOffset, dir, getGenDepth(), isWinter);
                case EAST:
                    return attachChild(lists, stream, random,
                                       boundingBox.getMaxX() + 1, boundingBox.getMinY() + forwardOffset,
                                       boundingBox.getMinZ() + sideOffset, dir, getGenDepth(), isWinter);
                // UP and DOWN attach nothing.
                default:
                    return null;
            }
        }
    }

    /**
     * Attempt to attach a child on the west side of this piece, or on the north side when it faces west or east.
     * @param lists the global lists structure
     * @param stream the stream of pieces
     * @param random the random number generator
     * @return a new piece or {@code null}
     */
    @Nullable
    public StructurePiece createNorthWestChild(FeatureLists lists, HandlerLookup stream, Random random,
                                               int sideOffset, int forwardOffset, boolean isWinter)
    {
        // Here sideOffset is added to min Y and forwardOffset runs along the piece's length.
        Direction3 dir = getDirection();
        if (dir == null)
        {
            return null;
        }
        else
        {
            switch (dir)
            {
                case NORTH:
                case SOUTH:
                    // A north or south piece gets its child one block west of min X; an east or
                    // west piece gets it one block north of min Z.
                    return attachChild(lists, stream, random, boundingBox.getMinX() - 1,
                                       boundingBox.getMinY() + sideOffset, boundingBox.getMinZ() + forwardOffset,
                                       Direction3.WEST, getGenDepth(), isWinter);
                case WEST:
                case EAST:
                    return attachChild(lists, stream, random,
                                       boundingBox.getMinX() + forwardOffset, boundingBox.getMinY() + sideOffset,
                                       boundingBox.getMinZ() - 1, Direction3.NORTH, getGenDepth(), isWinter);
                default:
                    return null;
            }
        }
    }

    /**
     * Attempt to attach a child on the east side of this piece, or on the south side when it faces west or east.
     * @param lists the global lists structure
     * @param stream the stream of pieces
     * @param random the random number generator
     * @return a new piece or {@code null}
     */
    @Nullable
    public StructurePiece createNorthEastChild(FeatureLists lists, HandlerLookup stream, Random random,
                                               int sideOffset, int forwardOffset, boolean isWinter)
    {
        Direction3 dir = getDirection();
        if (dir == null)
        {
            return null;
        }
        else
        {
            switch (dir)
            {
                case NORTH:
                case SOUTH:
                    return attachChild(lists, stream, random, boundingBox.getMaxX() + 1,
                                       boundingBox.getMinY() + sideOffset, boundingBox.getMinZ() + forwardOffset,
                                       Direction3.EAST, getGenDepth(), isWinter);
                case WEST:
                case EAST:
                    return attachChild(lists, stream, random, boundingBox.getMinX() + forwardOffset,
                                       boundingBox.getMinY() + sideOffset, boundingBox.getMaxZ() + 1, Direction3.SOUTH,
                                       getGenDepth(), isWinter);
                default:
                    return null;
            }
        }
    }

    /**
     * Attach the child onto this piece.
     * @param lists the global lists structure
     * @param stream the stream of pieces
     * @param random the random number generator
     * @param x the x coordinate of the new piece's reference point
     * @param y the y coordinate of the new piece's reference point
     * @param z the z coordinate of the new piece's reference point
     * @param direction the direction of the new piece
     * @return a new piece or {@code null}
     */
    private StructurePiece attachChild(FeatureLists lists, HandlerLookup stream, Random random,
                                       int x, int y, int z, @Nullable Direction3 direction, int genDepth,
                                       boolean isWinter)
    {
        // Children more than 112 blocks on x or z from the min corner of lists' box get a
        // SeededPiece at the unchanged genDepth instead. That piece is neither dispatched nor
        // added to decorations.
        if (Math.abs(x - lists.getBoundingBox().getMinX()) <= 112 &&
            Math.abs(z - lists.getBoundingBox().getMinZ()) <= 112)
        {
            List<UseLimit> tree = lists.treeFeatures;
            // isWinter draws from plantFeatures instead of treeFeatures.
            if (isWinter)
            {
                tree = lists.plantFeatures;
            }

            ExitablePiece piece = pickChild(lists, tree, stream, random, x, y, z, direction, genDepth + 1);
            if (piece != null)
            {
                // Any non-null result is dispatched and recorded, including the fallback that
                // pickChild returns.
                stream.dispatch(piece);
                lists.decorations.add(piece);
            }

            return piece;
        }
        else
        {
            return SeededPiece.create(stream, random, x, y, z, direction, genDepth);
        }
    }

    /**
     * Attempt to pick a child for this piece.
     * @param lists the global lists structure
     * @param input the list of pieces to pick from
     * @param stream the stream of pieces
     * @param random the random number generator
     * @param x the x coordinate of the new piece's reference point
     * @param y the y coordinate of the new piece's reference point
     * @param z the z coordinate of the new piece's reference point
     * @param direction the direction of the new piece
     * @return a new piece, or a fallback piece if one could not be picked
     */
    private ExitablePiece pickChild(FeatureLists lists, List<UseLimit> input, HandlerLookup stream, Random random,
                                    int x, int y, int z, Direction3 direction, int genDepth)
    {
        // Gives -1 when no limited type has uses left and 0 for an empty list. Either way, or past
        // depth 30, no roll is made.
        int maxRoll = totalWeight(input);
        boolean doSomeFun = maxRoll > 0 && genDepth <= 30;

        int tries = 0;
        while (tries < 5 && doSomeFun)
        {
            ++tries;
            // The walk subtracts weights until the roll goes negative; e.g. slots 3 and 5 with
            // roll 4 give 1 and then -4, picking the second.
            int roll = random.nextInt(maxRoll);
            for (UseLimit limit : input)
            {
                //move towards zero
                roll -= limit.slot;

                if (roll < 0)
                {
                    // A type not allowed at this depth, or a repeat of the last pick that cannot
                    // stack, ends this roll and starts the next try.
                    if((!limit.canUseWith(genDepth)) || (limit == lists.shape && !limit.stackable))
                    {
                        break;
                    }

                    //try to create the piece, and move on to the next entry if we fail.
                    ExitablePiece piece = StructurePieceTypes.createPiece(limit, stream, random, x, y, z, direction, genDepth);
                    // Once roll is negative it stays negative, so a failed creation falls through
                    // to each following entry in turn.
                    if (piece != null)
                    {
                        ++limit.usedCount;
                        // Remembering this type keeps a non-stackable one from being picked twice
                        // in a row.
                        lists.shape = limit;

                        if (!limit.canUse())
                        {
                            // input is the shared list from lists, so an exhausted type is gone
                            // for all later picks. Removing during the loop works only because the
                            // method returns straight after.
                            input.remove(limit);
                        }

                        return piece;
                    }
                }
            }
        }

        // After five failed tries, or when no roll was allowed, a SeededPiece takes the spot.
        return SeededPiece.create(stream, random, x, y, z, direction, genDepth);
    }

    /**
     * Get the total weight of all possible candidate piece types.
     * @param input the list of possible shapes
     * @return the total weight, or -1 if no limited type can still be used
     */
    private int totalWeight(List<UseLimit> input)
    {
        boolean unlimited = false;
        int total = 0;
        for(UseLimit limit : input)
        {
            // Only a type with a positive maxCount and uses left sets the flag. The total still
            // counts every entry's slot, exhausted or not.
            if(limit.maxCount > 0 && limit.usedCount < limit.maxCount)
            {
                unlimited = true;
            }

            total += limit.slot;
        }

        return unlimited ? total : -1;
    }

    /**
     * This piece adds nothing to the saved tag.
     */
    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag)
    {

    }
}
