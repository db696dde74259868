/*
 * Holds one state slot per face, addressed by the face's index. A second array of the same length
 * is copied wholesale over the live one by restore.
 */
package com.prisavo.client;

public final class FaceStateBuffer {

    private final FaceState[] current;
    private final FaceState[] backup;

    public FaceStateBuffer(int size) {
        this.current = new FaceState[size];
        this.backup = new FaceState[size];
    }

    public void set(RegionNode face, FaceState state) {
        // The face's index must lie in 0 to size minus 1, or the array store throws.
        current[face.index] = state;
    }

    public FaceState get(RegionNode face) {
        return current[face.index];
    }

    public void restore() {
        System.arraycopy(backup, 0, current, 0, current.length);
    }
}
