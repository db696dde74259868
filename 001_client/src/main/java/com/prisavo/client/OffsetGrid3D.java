/*
 * Fixed-size 3D int grid addressed by coordinates relative to a movable origin, where -1 marks an
 * empty cell. get stores the addressed column and z offset, and set writes to the cell chosen by
 * the most recent get, so each set has to follow a get for its cell. Moving the origin clears
 * every cell. xorText is a separate static helper that shares no state with the grid.
 */
package com.prisavo.client;

public final class OffsetGrid3D {
    private int originZ;
    private int localZ;
    private int originY;
    private int sizeX;
    private int sizeY;
    private int[] currentColumn;
    private int sizeZ;
    private int[][][] data;
    private int originX;

    public OffsetGrid3D(int sizeX, int sizeY, int sizeZ) {
        this.originX = 0;
        this.originY = 0;
        this.originZ = 0;
        this.currentColumn = null;
        this.sizeX = 18;
        this.sizeY = 128;
        this.sizeZ = 18;
        this.data = null;
        this.localZ = 0;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.data = new int[sizeX][sizeY][sizeZ];
        // New int arrays start at 0, so the grid is filled with the empty marker -1 before use.
        this.clear();
    }

    public void clear() {
        for(int i = 0; i < this.sizeX; ++i) {
            int[][] aint = this.data[i];

            for(int j = 0; j < this.sizeY; ++j) {
                int[] aint1 = aint[j];

                int k = 0;

                while(k < this.sizeZ) {
                    aint1[k++] = -1;
                }
            }
        }

    }

    public void setOrigin(int x, int y, int z) {
        this.originX = x;
        this.originY = y;
        this.originZ = z;
        this.clear();
    }

    public int get(int x, int y, int z) {
        try {
            // An out-of-range coordinate is caught, its stack trace printed, and -1 returned, the
            // same value as an empty cell.
            this.currentColumn = this.data[x - this.originX][y - this.originY];
            this.localZ = z - this.originZ;
            return this.currentColumn[this.localZ];
        } catch (ArrayIndexOutOfBoundsException arrayindexoutofboundsexception) {
            arrayindexoutofboundsexception.printStackTrace();
            return -1;
        }
    }

    /**
     * Before any get, currentColumn is null, so the write fails into the catch and the grid stays
     * unchanged.
     */
    public void set(int value) {
        try {
            this.currentColumn[this.localZ] = value;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    // Decodes text XOR-keyed with the calling method's and class's names, two characters per key step.
    public static String xorText(String text) {
        // Frame 1 is the caller, so the key is the caller's method name followed by its class
        // name; the same text gives a different result when called from another method or class.
        StackTraceElement stacktraceelement = (new RuntimeException()).getStackTrace()[1];
        String s = (new StringBuffer(stacktraceelement.getClassName())).insert(0, stacktraceelement.getMethodName()).toString();
        int i = s.length() - 1;
        int j = 2 ^ 5;
        String s1 = text;
        int k = s1.length();
        char[] achar = new char[k];
        int l = (2 ^ 5) << 3 ^ (3 ^ 5);
        int i1 = 5 << 4 ^ 3;
        int j1 = i;
        int k1 = i;

        // Walks the text from its end, applying a different constant to each of the two
        // characters, while the key index moves back from the key's last character and wraps to it
        // again after passing 0.
        for(int j2 = k - 1; j2 >= 0; ) {
            achar[j2] = (char)(i1 ^ s1.charAt(j2) ^ s.charAt(k1));
            --j2;
            if (j2 < 0) {
                break;
            }

            achar[j2] = (char)(l ^ s1.charAt(j2) ^ s.charAt(k1));
            --j2;
            --k1;
            if (k1 < 0) {
                k1 = j1;
            }
        }

        return new String(achar);
    }
}
