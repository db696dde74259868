/*
 * Interface for item containers that report width, height and depth, with a default collision
 * shape made of two boxes.
 */
package com.prisavo.client;

public interface BeeHitboxProvider extends ItemContainer {
    VoxelShape INNER_BOX = CustomBlock.box(2.0, 11.0, 2.0, 14.0, 16.0, 14.0);
    VoxelShape OUTER_BOX = CustomBlock.box(0.0, 16.0, 0.0, 16.0, 32.0, 16.0);
    /**
     * Union of a box spanning 2 to 14 on x and z at heights 11 to 16 and a full-width 0 to 16 box
     * at heights 16 to 32.
     */
    VoxelShape COMBINED_SHAPE = RegionOps.union(INNER_BOX, OUTER_BOX);

    double getWidth();

    /**
     * Implementers share this single combined shape unless they override it.
     */
    default VoxelShape getCollisionShape() { 
        return COMBINED_SHAPE;
    }

    double getHeight();

    double getDepth();
}
