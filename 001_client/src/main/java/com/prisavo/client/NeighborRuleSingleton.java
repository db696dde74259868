/*
 * Returns n4 unchanged unless it is 1 and any of n0 to n3 is 3 or 4, in which case it returns 2.
 */
package com.prisavo.client;

public enum NeighborRuleSingleton implements InterpolatedSampler {
    INSTANCE;


    @Override
    public int combine(IndexedProvider indexedProvider, int n0, int n1, int n2, int n3, int n4) {
        if (n4 == 1 && (n0 == 3 || n1 == 3 || n3 == 3 || n2 == 3 || n0 == 4 || n1 == 4 || n3 == 4 || n2 == 4)) {
            return 2;
        }
        return n4;
    }
}
