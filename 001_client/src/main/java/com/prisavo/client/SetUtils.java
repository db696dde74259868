package com.prisavo.client;

import java.util.Set;

public final class SetUtils {

    /* Checks whether left contains even a single element that is also in right.
     * In other words, returns true if the intersection of left and right is non-empty. */
    public static boolean intersects(Set left, Set right) {
        // An empty set on either side gives false without iterating.
        if (left.isEmpty() || right.isEmpty()) return false;
        // Swaps so the loop runs over the smaller set; the result is the same because intersection
        // is symmetric.
        if (right.size() < left.size()) {
            Set tmp = left;
            left = right;
            right = tmp;
        }
        for (Object element : left) {
            if (right.contains(element)) return true;
        }
        return false;
    }

    public static boolean disjoint(Set left, Set right) {
        return !intersects(left, right);
    }
}
