package com.prisavo.client;

/**
 * How AmbientOcclusionColors samples around one face of a block, worked out from the cube's
 * geometry rather than written as a table.
 * <p>
 * offsets holds the four directions in the face's plane: [0] and [1] are the two ends of the
 * first in-plane axis (positive, then negative), [2] and [3] those of the second. The four light
 * corners blend pairs of them: A = [0]+[3], B = [0]+[2], C = [1]+[2], D = [1]+[3].
 * <p>
 * shadeSetA..D belong to the quad vertices CornerIndices names corner0..corner3. Each holds four
 * pairs of slots into the bounds array BlockModelTessellator.computeFaceFlags fills (slot d = the
 * quad's bound toward direction d, slot d + 6 = one minus it), one pair per light corner A..D. The
 * product of a pair is the vertex's bilinear weight for that corner: along each in-plane axis, the
 * vertex's coordinate when the corner lies toward the positive end, one minus it otherwise. For a
 * full face the weights are 1 for the vertex's own corner and 0 for the others.
 */
public final class FaceLayout {
    /** One slot of the bounds array. */
    public static final class ShadeSlot {
        public final int index;

        ShadeSlot(int index) {
            this.index = index;
        }
    }

    private static final Direction3[] DIRECTIONS = Direction3.values();
    private static final FaceLayout[] BY_DIRECTION = new FaceLayout[DIRECTIONS.length];

    public final Direction3[] offsets;
    /** Every face's weights follow from its geometry, so each face can be blended smoothly. */
    public final boolean smooth;
    public final ShadeSlot[] shadeSetA;
    public final ShadeSlot[] shadeSetB;
    public final ShadeSlot[] shadeSetC;
    public final ShadeSlot[] shadeSetD;

    static {
        for (Direction3 face : DIRECTIONS) {
            BY_DIRECTION[face.get3DDataValue()] = new FaceLayout(face);
        }
    }

    private FaceLayout(Direction3 face) {
        Axis[] plane = planeAxes(face);
        Direction3 firstPositive = Direction3.fromAxisAndDirection(plane[0], Polarity.POSITIVE);
        Direction3 secondPositive = Direction3.fromAxisAndDirection(plane[1], Polarity.POSITIVE);
        this.offsets = new Direction3[] {firstPositive, firstPositive.getOpposite(), secondPositive, secondPositive.getOpposite()};
        this.smooth = true;
        FaceInfo info = FaceInfo.get(face);
        CornerIndices corners = CornerIndices.forDirection(face);
        this.shadeSetA = this.shadeSet(info.getVertexInfo(corners.corner0), plane);
        this.shadeSetB = this.shadeSet(info.getVertexInfo(corners.corner1), plane);
        this.shadeSetC = this.shadeSet(info.getVertexInfo(corners.corner2), plane);
        this.shadeSetD = this.shadeSet(info.getVertexInfo(corners.corner3), plane);
    }

    public static FaceLayout forDirection(Direction3 direction) {
        return BY_DIRECTION[direction.get3DDataValue()];
    }

    /** The two axes in the face's plane, in X, Y, Z order. */
    static Axis[] planeAxes(Direction3 face) {
        Axis[] plane = new Axis[2];
        int n = 0;
        for (Axis axis : Axis.values()) {
            if (axis != face.getAxis()) {
                plane[n++] = axis;
            }
        }
        return plane;
    }

    /** The light corner i (0 = A ... 3 = D) as its two in-plane directions. */
    Direction3[] cornerSides(int i) {
        switch (i) {
            case 0:
                return new Direction3[] {this.offsets[0], this.offsets[3]};
            case 1:
                return new Direction3[] {this.offsets[0], this.offsets[2]};
            case 2:
                return new Direction3[] {this.offsets[1], this.offsets[2]};
            default:
                return new Direction3[] {this.offsets[1], this.offsets[3]};
        }
    }

    /** The bounds-array id (as FaceInfo stores it) of the vertex's side along the axis. */
    static int sideId(IntVec3 vertex, Axis axis) {
        switch (axis) {
            case X:
                return vertex.posX;
            case Y:
                return vertex.posY;
            default:
                return vertex.posZ;
        }
    }

    private ShadeSlot[] shadeSet(IntVec3 vertex, Axis[] plane) {
        ShadeSlot[] set = new ShadeSlot[8];
        for (int corner = 0; corner < 4; corner++) {
            Direction3[] sides = this.cornerSides(corner);
            for (int k = 0; k < 2; k++) {
                // Slot sideId holds the vertex's coordinate on the axis; slot sideId + 6 holds one
                // minus it, the weight toward the negative end.
                int slot = sideId(vertex, plane[k]);
                if (sides[k].getAxisDirection() != Polarity.POSITIVE) {
                    slot += DIRECTIONS.length;
                }
                set[corner * 2 + k] = new ShadeSlot(slot);
            }
        }
        return set;
    }
}
