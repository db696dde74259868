/*
 * Checks whether a value occurs in an array, treating a null array as matching anything. Each
 * method scans the array in order and returns true at the first hit. Ints compare by value,
 * sprites and biomes by reference, and block checks ask each matcher about an id, an id with
 * metadata, or a whole state.
 */
package com.prisavo.client;

public final class ArrayMatchers {
    public static boolean containsInt(int val, int[] vals) {
        // A null array means no restriction, so the result is true, while an empty array yields
        // false: containsInt(3, null) is true but containsInt(3, new int[0]) is false.
        if (vals == null) return true;
        for (int i = 0; i < vals.length; i++) {
            if (vals[i] == val) return true;
        }
        return false;
    }

    public static boolean containsElement(AtlasSprite element, AtlasSprite[] vals) {
        if (vals == null) return true;
        for (int i = 0; i < vals.length; i++) {
            if (vals[i] == element) return true;
        }
        return false;
    }

    public static boolean anyPairMatches(int blockId, int metadata, BlockIdMatcher[] ids) {
        if (ids == null) return true;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].matchesId(blockId, metadata)) return true;
        }
        return false;
    }

    public static boolean anyStateMatches(BlockState state, BlockIdMatcher[] ids) {
        if (ids == null) return true;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].matchesState(state)) return true;
        }
        return false;
    }

    public static boolean anyIdMatches(int blockId, BlockIdMatcher[] ids) {
        if (ids == null) return true;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].getBlockId() == blockId) return true;
        }
        return false;
    }

    public static boolean anyKindMatches(Biome kind, RegistryHolder[] kinds) {
        if (kinds == null) return true;
        for (int i = 0; i < kinds.length; i++) {
            RegistryHolder probe = kinds[i];
            // Null holders are skipped rather than dereferenced, and the biome is compared by
            // reference with ==, not with equals.
            if (probe != null && probe.getValue() == kind) return true;
        }

        return false;
    }
}
