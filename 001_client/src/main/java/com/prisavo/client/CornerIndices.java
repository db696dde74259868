package com.prisavo.client;

/**
 * For one face, which of the quad's four vertices (in FaceInfo's order) stands at each light
 * corner FaceLayout blends: corner0 at A, corner1 at B, corner2 at C, corner3 at D. Worked out by
 * matching each vertex's sides against the corner's two in-plane directions.
 */
public final class CornerIndices {
    private static final Direction3[] DIRECTIONS = Direction3.values();
    private static final CornerIndices[] BY_DIRECTION = new CornerIndices[DIRECTIONS.length];

    public final int corner0;
    public final int corner1;
    public final int corner2;
    public final int corner3;

    private CornerIndices(int[] corners) {
        this.corner0 = corners[0];
        this.corner1 = corners[1];
        this.corner2 = corners[2];
        this.corner3 = corners[3];
    }

    public static CornerIndices forDirection(Direction3 direction) {
        int id = direction.get3DDataValue();
        CornerIndices indices = BY_DIRECTION[id];
        if (indices == null) {
            indices = compute(direction);
            BY_DIRECTION[id] = indices;
        }
        return indices;
    }

    private static CornerIndices compute(Direction3 face) {
        Axis[] plane = FaceLayout.planeAxes(face);
        Direction3 firstPositive = Direction3.fromAxisAndDirection(plane[0], Polarity.POSITIVE);
        Direction3 secondPositive = Direction3.fromAxisAndDirection(plane[1], Polarity.POSITIVE);
        // The same corners as FaceLayout: A = +first/-second, B = +first/+second,
        // C = -first/+second, D = -first/-second.
        Direction3[][] sides = {
            {firstPositive, secondPositive.getOpposite()},
            {firstPositive, secondPositive},
            {firstPositive.getOpposite(), secondPositive},
            {firstPositive.getOpposite(), secondPositive.getOpposite()}
        };
        FaceInfo info = FaceInfo.get(face);
        int[] corners = new int[4];
        for (int corner = 0; corner < 4; corner++) {
            for (int vertex = 0; vertex < 4; vertex++) {
                IntVec3 at = info.getVertexInfo(vertex);
                if (FaceLayout.sideId(at, plane[0]) == sides[corner][0].get3DDataValue()
                        && FaceLayout.sideId(at, plane[1]) == sides[corner][1].get3DDataValue()) {
                    corners[corner] = vertex;
                }
            }
        }
        return new CornerIndices(corners);
    }
}
