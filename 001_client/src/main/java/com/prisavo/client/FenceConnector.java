package com.prisavo.client;

/**
 * Resolves the value of a cell from the cell itself and its four neighbours.
 */
public enum FenceConnector implements InterpolatedSampler {
    INSTANCE;

    /**
     * Any value grouped with 3 is kept as it is, before any other rule is tried.
     */
    private boolean acceptSingle(int[] out, int value) {
        if (BiomeLayerBuilder.isSameBiomeGroup(value, 3)) {
            out[0] = value;
            return true;
        }
        return false;
    }

    /*
     * Only applies when the value is the target: keeps it if every neighbour belongs to the same group, otherwise
     * replaces it with the given default.
     */
    private boolean acceptPair(int[] out, int n1, int n2, int n3, int n4, int value, int target, int default_) {
        if (value != target) {
            return false;
        }
        if (BiomeLayerBuilder.isSameBiomeGroup(n1, target) && BiomeLayerBuilder.isSameBiomeGroup(n2, target) &&
                BiomeLayerBuilder.isSameBiomeGroup(n4, target) && BiomeLayerBuilder.isSameBiomeGroup(n3, target)) {
            out[0] = value;
        } else {
            out[0] = default_;
        }
        return true;
    }

    @Override
    public int combine(IndexedProvider provider, final int n1, final int n2, final int n3, final int n4,
                       final int bID) {
        // A one-slot array lets each helper report both whether it matched and the value it chose.
        int[] out = new int[1];
        // Rules are tried in this order and stop at the first that writes out[0].
        if (!acceptSingle(out, bID) && !acceptPair(out, n1, n2, n3, n4, bID, 38, 37) &&
                !acceptPair(out, n1, n2, n3, n4, bID, 39, 37) && !acceptPair(out, n1, n2, n3, n4, bID, 32, 5)) {
            // Reached only when no rule above matched. From here on, neighbours are compared by
            // exact value, not by group.
            if (bID == 2 && (n1 == 12 || n2 == 12 || n4 == 12 || n3 == 12)) {
                return 34;
            } else if (bID == 6) {
                // Neighbours 2, 30 or 12 win over 21 or 168 when both kinds are present.
                if (n1 == 2 || n2 == 2 || n4 == 2 || n3 == 2 || n1 == 30 || n2 == 30 || n4 == 30 || n3 == 30 || n1 ==
                        12 || n2 == 12 || n4 == 12 || n3 == 12) {
                    return 1;
                } else if (n1 == 21 || n3 == 21 || n2 == 21 || n4 == 21 || n1 == 168 || n3 == 168 || n2 == 168 || n4 ==
                        168) {
                    return 23;
                }
            }
            return bID;
        }
        return out[0];
    }
}
