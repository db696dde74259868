/*
 * Static helpers that build float arrays: a two-part raised-cosine window and a Gaussian falloff
 * table.
 */
package com.prisavo.client;

import org.jetbrains.annotations.NotNull;

public final class WindowFunctions {
    // Rising half-cosine over r * 7 / 2 samples, then a falling one over r * 5 / 2 samples.
    @NotNull
    public static float[] hammingWindow(int n, int r) {
        // The parameter r is read here before the loops reuse it as a counter. With r = 2 the
        // parts have 7 and 5 samples, so n must be at least 12, and any entries beyond that stay
        // 0.
        int i = r * 7 / 2;
        int j = r * 5 / 2;
        float[] fa = new float[n];
        int l = 0;

        for (r = 0; r < i; ++r) {
            fa[l++] = (float) (0.54 - 0.46 * Math.cos(3.141592653589793 * (double) r / (double) i));
        }

        for (r = 0; r < j; ++r) {
            fa[l++] = (float) (0.54 + 0.46 * Math.cos(3.141592653589793 * (double) r / (double) j));
        }

        return fa;
    }

    @NotNull
    public static float[] gaussianKernel(int i, float f) {
        float[] fa = new float[i + 1];

        for (int l = 0; l < i + 1; ++l) {
            // Entry l is exp(-0.5 * (2 pi f l)^2), so entry 0 is 1, and with f = 0.1 entry 1 is
            // about 0.82.
            fa[l] = (float) Math.exp(-0.5 * (6.283185307179586 * (double) f * (double) l) * (6.283185307179586 * (double) f * (double) l));
        }

        return fa;
    }
}
