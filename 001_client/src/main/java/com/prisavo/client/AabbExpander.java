package com.prisavo.client;

/**
 * This class is used to expand AABB's.
 */
public final class AabbExpander
{
    /**
     * Expands the appropriate axis on this direction by the size specified.
     *
     * @param aligned   the aligned box.
     * @param direction the direction to expand the bounds.
     * @param amount    the amount of blocks to expand.
     * @return the expanded axis box.
     */
    public static BoundingBox expandFace(BoundingBox aligned, Direction3 direction, double amount)
    {
        // The step flips the sign for negative faces. WEST with amount 2 gives min -2 and max 0, a
        // slab from minX-2 to minX; EAST gives maxX to maxX+2.
        double min = Math.min(amount *= direction.getAxisDirection().getStep(), 0.0D);
        double max = Math.max(amount, 0.0D);

        // The result is only the slab at that face, not the box plus the slab. A negative amount
        // puts the slab inside the box.
        switch (direction)
        {
            case WEST:
            {
                return new BoundingBox(aligned.minX + min, aligned.minY, aligned.minZ, aligned.minX + max, aligned.maxY, aligned.maxZ);
            }

            case EAST:
            {
                return new BoundingBox(aligned.maxX + min, aligned.minY, aligned.minZ, aligned.maxX + max, aligned.maxY, aligned.maxZ);
            }

            case DOWN:
            {
                return new BoundingBox(aligned.minX, aligned.minY + min, aligned.minZ, aligned.maxX, aligned.minY + max, aligned.maxZ);
            }

            case NORTH:
            {
                return new BoundingBox(aligned.minX, aligned.minY, aligned.minZ + min, aligned.maxX, aligned.maxY, aligned.minZ + max);
            }

            case SOUTH:
            {
                return new BoundingBox(aligned.minX, aligned.minY, aligned.maxZ + min, aligned.maxX, aligned.maxY, aligned.maxZ + max);
            }

            // Covers UP.
            default:
            {
                return new BoundingBox(aligned.minX, aligned.maxY + min, aligned.minZ, aligned.maxX, aligned.maxY + max, aligned.maxZ);
            }
        }
    }
}
