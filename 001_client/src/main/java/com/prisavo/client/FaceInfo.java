package com.prisavo.client;

/**
 * The four corners of each face of an element's box, as indices into the bounds array FaceBakery
 * fills (DirectionIds: WEST_ID = min x, EAST_ID = max x, DOWN_ID = min y, UP_ID = max y,
 * NORTH_ID = min z, SOUTH_ID = max z). Corners run in FaceUvs order - top left, bottom left,
 * bottom right, top right - as the face is seen from outside: side faces stand upright, the top
 * face has north at its top edge and the bottom face has south at its top edge.
 */
public enum FaceInfo {
    DOWN(corner(DirectionIds.WEST_ID, DirectionIds.DOWN_ID, DirectionIds.SOUTH_ID),
            corner(DirectionIds.WEST_ID, DirectionIds.DOWN_ID, DirectionIds.NORTH_ID),
            corner(DirectionIds.EAST_ID, DirectionIds.DOWN_ID, DirectionIds.NORTH_ID),
            corner(DirectionIds.EAST_ID, DirectionIds.DOWN_ID, DirectionIds.SOUTH_ID)),
    UP(corner(DirectionIds.WEST_ID, DirectionIds.UP_ID, DirectionIds.NORTH_ID),
            corner(DirectionIds.WEST_ID, DirectionIds.UP_ID, DirectionIds.SOUTH_ID),
            corner(DirectionIds.EAST_ID, DirectionIds.UP_ID, DirectionIds.SOUTH_ID),
            corner(DirectionIds.EAST_ID, DirectionIds.UP_ID, DirectionIds.NORTH_ID)),
    NORTH(corner(DirectionIds.EAST_ID, DirectionIds.UP_ID, DirectionIds.NORTH_ID),
            corner(DirectionIds.EAST_ID, DirectionIds.DOWN_ID, DirectionIds.NORTH_ID),
            corner(DirectionIds.WEST_ID, DirectionIds.DOWN_ID, DirectionIds.NORTH_ID),
            corner(DirectionIds.WEST_ID, DirectionIds.UP_ID, DirectionIds.NORTH_ID)),
    SOUTH(corner(DirectionIds.WEST_ID, DirectionIds.UP_ID, DirectionIds.SOUTH_ID),
            corner(DirectionIds.WEST_ID, DirectionIds.DOWN_ID, DirectionIds.SOUTH_ID),
            corner(DirectionIds.EAST_ID, DirectionIds.DOWN_ID, DirectionIds.SOUTH_ID),
            corner(DirectionIds.EAST_ID, DirectionIds.UP_ID, DirectionIds.SOUTH_ID)),
    WEST(corner(DirectionIds.WEST_ID, DirectionIds.UP_ID, DirectionIds.NORTH_ID),
            corner(DirectionIds.WEST_ID, DirectionIds.DOWN_ID, DirectionIds.NORTH_ID),
            corner(DirectionIds.WEST_ID, DirectionIds.DOWN_ID, DirectionIds.SOUTH_ID),
            corner(DirectionIds.WEST_ID, DirectionIds.UP_ID, DirectionIds.SOUTH_ID)),
    EAST(corner(DirectionIds.EAST_ID, DirectionIds.UP_ID, DirectionIds.SOUTH_ID),
            corner(DirectionIds.EAST_ID, DirectionIds.DOWN_ID, DirectionIds.SOUTH_ID),
            corner(DirectionIds.EAST_ID, DirectionIds.DOWN_ID, DirectionIds.NORTH_ID),
            corner(DirectionIds.EAST_ID, DirectionIds.UP_ID, DirectionIds.NORTH_ID));

    private final IntVec3[] corners;

    FaceInfo(IntVec3... corners) {
        this.corners = corners;
    }

    private static IntVec3 corner(int xIndex, int yIndex, int zIndex) {
        return new IntVec3(xIndex, yIndex, zIndex);
    }

    /**
     * The face info of the direction's face.
     */
    public static FaceInfo get(Direction3 direction) {
        return valueOf(direction.name());
    }

    /**
     * Corner i (0 to 3) of the face.
     */
    public IntVec3 getVertexInfo(int i) {
        return this.corners[i];
    }
}
