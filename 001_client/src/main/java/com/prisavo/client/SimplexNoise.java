/*
 * Computes 2D and 3D simplex noise from a table of 0 to 255 that the constructor shuffles with the
 * given random source, which also draws three scaled offsets. Each noise method skews the input
 * onto the lattice, finds the simplex holding the point, hashes each corner through perm to a
 * gradient and sums the corner contributions, scaled by a constant.
 */
package com.prisavo.client;

/**
 * A Java-based implementation of Simplex noise.
 */
public final class SimplexNoise {
    private static final double SQRT3 = Math.sqrt(3.0);
    /**
     * (√3 − 1) / 2, about 0.366, skews 2D input; the next field, (3 − √3) / 6, about 0.211,
     * unskews it in noise2D.
     */
    private static final double skewFactor2D = 0.5 * (SQRT3 - 1.0);
    private static final double unskewFactor3D = (3.0 - SQRT3) / 6.0;

    private final int[] permutation = new int[512];
    public static final int[][] GRADIENTS_3D = new int[][]{{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}, {1, 1, 0}, {0, -1, 1}, {-1, 1, 0}, {0, -1, -1}};
    public final double xOffset;
    public final double yOffset;
    public final double zOffset;

    public double noise3D(final double x, final double y, final double z) {
        // Skew/transform the coordinates
        final double skewFactor = 1.0 / 3.0;
        // Skewing by a third of the coordinate sum makes flooring give the lattice cell; for (0.5,
        // 0.2, 0.1), s is about 0.267 and the cell is (0, 0, 0).
        final double s = (x + y + z) * skewFactor;

        final int i = MathUtils.floorToInt(x + s);
        final int j = MathUtils.floorToInt(y + s);
        final int k = MathUtils.floorToInt(z + s);

        // Unskew the transformed coordinates
        final double unskewFactor = 1.0 / 6.0;
        final double t = (i + j + k) * unskewFactor;

        final double ai = i - t;
        final double aj = j - t;
        final double ak = k - t;
        final double afx = x - ai;
        final double afy = y - aj;
        final double afz = z - ak;

        byte iOffset1;
        byte jOffset1;
        byte kOffset1;
        byte iOffset2;
        byte jOffset2;
        byte kOffset2;
        // Ordering the offsets picks which of six simplices holds the point and the two middle
        // corners to step through; for (0.5, 0.2, 0.1), afx >= afy >= afz gives (1, 0, 0) then (1,
        // 1, 0).
        if (afx >= afy) {
            if (afy >= afz) { // afx >= afy >= afz
                iOffset1 = 1;
                jOffset1 = 0;
                kOffset1 = 0;
                iOffset2 = 1;
                jOffset2 = 1;
                kOffset2 = 0;
            } else if (afx >= afz) { // afx >= afz >= afy
                iOffset1 = 1;
                jOffset1 = 0;
                kOffset1 = 0;
                iOffset2 = 1;
                jOffset2 = 0;
                kOffset2 = 1;
            } else { // afz >= afx >= afy
                iOffset1 = 0;
                jOffset1 = 0;
                kOffset1 = 1;
                iOffset2 = 1;
                jOffset2 = 0;
                kOffset2 = 1;
            }
        } else {
            if (afy < afz) { // afz >= afy >= afx
                iOffset1 = 0;
                jOffset1 = 0;
                kOffset1 = 1;
                iOffset2 = 0;
                jOffset2 = 1;
                kOffset2 = 1;
            } else if (afx < afz) { // afy >= afz >= afx
                iOffset1 = 0;
                jOffset1 = 1;
                kOffset1 = 0;
                iOffset2 = 0;
                jOffset2 = 1;
                kOffset2 = 1;
            } else { // afy >= afx >= afz
                iOffset1 = 0;
                jOffset1 = 1;
                kOffset1 = 0;
                iOffset2 = 1;
                jOffset2 = 1;
                kOffset2 = 0;
            }
        }

        final double bfx = afx - iOffset1 + unskewFactor;
        final double bfy = afy - jOffset1 + unskewFactor;
        final double bfz = afz - kOffset1 + unskewFactor;

        final double cfx = afx - iOffset2 + 2.0 * unskewFactor;
        final double cfy = afy - jOffset2 + 2.0 * unskewFactor;
        final double cfz = afz - kOffset2 + 2.0 * unskewFactor;

        // The last corner is (1, 1, 1), whose unskew term is 3 × 1/6 = 0.5.
        final double dfx = afx - 1.0 + 0.5;
        final double dfy = afy - 1.0 + 0.5;
        final double dfz = afz - 1.0 + 0.5;

        // Masking keeps negative cells usable as table indices, since -1 & 0xFF is 255.
        final int ijk = i & 0xFF;
        final int ijkj = j & 0xFF;
        final int ijkk = k & 0xFF;

        // Nested lookups hash a corner's three coordinates; % 12 keeps the index within the first
        // 12 gradient vectors.
        final int gradientIndex1 = this.perm(ijk + this.perm(ijkj + this.perm(ijkk))) % 12;
        final int gradientIndex2 = this.perm(ijk + iOffset1 + this.perm(ijkj + jOffset1 + this.perm(ijkk + kOffset1))) % 12;
        final int gradientIndex3 = this.perm(ijk + iOffset2 + this.perm(ijkj + jOffset2 + this.perm(ijkk + kOffset2))) % 12;
        final int gradientIndex4 = this.perm(ijk + 1 + this.perm(ijkj + 1 + this.perm(ijkk + 1))) % 12;

        final double dblnj = 0.6;
        final double dblnk = 0.6;
        final double dblni = 0.6;
        final double noise1 = this.cornerContribution(gradientIndex1, afx, afy, afz, dblni);
        final double noise2 = this.cornerContribution(gradientIndex2, bfx, bfy, bfz, dblnj);
        final double noise3 = this.cornerContribution(gradientIndex3, cfx, cfy, cfz, dblnk);
        final double noise4 = this.cornerContribution(gradientIndex4, dfx, dfy, dfz, 0.6);
        // Each corner counts only within squared distance 0.6, and the sum is scaled by 32.
        return 32.0 * (noise1 + noise2 + noise3 + noise4);
    }

    public double noise2D(final double x, final double y) {
        final double s = (x + y) * skewFactor2D;
        final int i = MathUtils.floorToInt(x + s);
        final int j = MathUtils.floorToInt(y + s);
        final double t = (i + j) * unskewFactor3D;
        final double ai = i - t;
        final double af = j - t;
        // fi and fj are the point's offset from the cell origin; for (1.0, 0.5) the cell is (1,
        // 1), fi is about 0.423 and fj about -0.077.
        final double fi = x - ai;
        final double fj = y - af;

        final int offAi;
        final int offAj;
        // The triangle is chosen by the larger offset: with fi 0.423 above fj -0.077, the middle
        // corner is (1, 0).
        if (fi > fj) {
            offAi = 1;
            offAj = 0;
        } else {
            offAi = 0;
            offAj = 1;
        }

        final double fi1 = fi - offAi + unskewFactor3D;
        final double fj1 = fj - offAj + unskewFactor3D;
        final double fi2 = fi - 1.0 + 2.0 * unskewFactor3D;
        final double fj2 = fj - 1.0 + 2.0 * unskewFactor3D;
        final int i1 = i & 0xFF;
        final int j1 = j & 0xFF;
        final int gradIndex3 = this.perm(i1 + this.perm(j1)) % 12;
        final int gradIndex2 = this.perm(i1 + offAi + this.perm(j1 + offAj)) % 12;
        final int gradIndex1 = this.perm(i1 + 1 + this.perm(j1 + 1)) % 12;
        // fk is 0, so only the first two gradient components count; corners count within squared
        // distance 0.5 and the sum is scaled by 70.
        double noise3 = this.cornerContribution(gradIndex3, fi, fj, 0.0, 0.5);
        double noise2 = this.cornerContribution(gradIndex2, fi1, fj1, 0.0, 0.5);
        double noise1 = this.cornerContribution(gradIndex1, fi2, fj2, 0.0, 0.5);
        return 70.0 * (noise3 + noise2 + noise1);
    }

    private double cornerContribution(final int gradientIndex, final double fi, final double fj, final double fk, final double subtraction) {
        // The weight is (r² − d²)⁴ times the gradient dot product, or zero beyond r; with 0.5 and
        // offsets (0.3, 0.4, 0) it is 0.25⁴, about 0.0039, times the dot.
        double offset = subtraction - fi * fi - fj * fj - fk * fk;
        if (offset < 0.0) {
            return 0.0;
        }
        offset = offset * offset;
        return offset * offset * dot(GRADIENTS_3D[gradientIndex], fi, fj, fk);
    }

    public SimplexNoise(SkippableRandom random) {
        // The offsets are drawn before the shuffle, so reordering these calls changes the table
        // produced from the same random source.
        this.xOffset = random.nextDouble() * 256.0;
        this.yOffset = random.nextDouble() * 256.0;
        this.zOffset = random.nextDouble() * 256.0;

        // The empty loop fills permutation[i] = i, because the index is taken before i++
        // increments it.
        for (int i = 0; i < 256; this.permutation[i] = i++) {
        }

        // Each step swaps slot i with slot i + random.nextInt(256 - i), a Fisher–Yates-style
        // shuffle of the first 256 entries.
        for (int i = 0; i < 256; ++i) {
            int value = random.nextInt(256 - i);
            final int valueOfI = this.permutation[i];
            this.permutation[i] = this.permutation[value + i];
            this.permutation[value + i] = valueOfI;
        }
    }

    public static double dot(final int[] gradient, final double fi, final double fj, final double fk) {
        return gradient[0] * fi + gradient[1] * fj + gradient[2] * fk;
    }

    private int perm(final int input) {
        return this.permutation[input & 0xFF];
    }
}
