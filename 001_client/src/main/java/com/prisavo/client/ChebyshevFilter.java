/*
 * Finds roots of two polynomials built from a coefficient array, spaces a sorted root array apart,
 * and runs an impulse through a chain of second-order recursions. computeRoots builds half-length
 * sum and difference coefficient arrays. It passes each to evaluateSeries while stepping x down
 * from 1.0 and bisecting every sign change. clampRoots and applyFilter each work only on the
 * arrays passed in, except that applyFilter keeps its delay values in the instance's state array,
 * so calls on one instance share that buffer.
 */
package com.prisavo.client;

public final class ChebyshevFilter {
    /**
     * Holds four delay values per section plus two final delays, so applyFilter fits orders up to
     * 21 (half 10 needs 4*10+2 = 42 entries).
     */
    private final float[] state = new float[42];

    // Evaluates the Chebyshev series with the given coefficients at x.
    public static float evaluateSeries(float[] coeffs, float x, int order) {
        // Terms are indexed from the end: coeffs[half] is the constant and coeffs[half-k]
        // multiplies T_k, built by T_k = 2x*T_{k-1} - T_{k-2}; order must be at least 2 so T[1]
        // exists. Example half=2, x=0.5: T2 = -0.5, result = coeffs[2] + 0.5*coeffs[1] -
        // 0.5*coeffs[0].
        final int half = order >> 1;
        float[] T = new float[half + 1];
        T[0] = 1.0f;
        T[1] = x;

        float result = coeffs[half] + coeffs[half - 1] * x;
        float twox = 2.0f * x;
        for (int k = 2; k <= half; ++k) {
            T[k] = twox * T[k - 1] - T[k - 2];
            result += coeffs[half - k] * T[k];
        }
        return result;
    }

    // Steps down from 1.0 looking for sign changes of the sum/difference polynomials and refines each root by bisection.
    public static int computeRoots(float[] b, int order, float[] roots, int maxIter, float tolerance) {
        final int half = order / 2;
        final float[] sum = new float[half + 1];
        final float[] diff = new float[half + 1];

        // b needs at least order+1 entries because i=1 reads b[order]. Each entry folds in the
        // previous one, and the doubling below skips index half, which evaluateSeries treats as
        // the constant term.
        sum[0] = 1.0f;
        diff[0] = 1.0f;
        for (int i = 1; i <= half; ++i) {
            sum[i] = b[i] + b[order + 1 - i] - sum[i - 1];
            diff[i] = b[i] - b[order + 1 - i] + diff[i - 1];
        }
        for (int i = 0; i < half; ++i) {
            sum[i] *= 2.0f;
            diff[i] *= 2.0f;
        }

        int found = 0;
        float xMid = 0.0f;
        float xRight = 0.0f;
        float xLeft = 1.0f;
        // xLeft carries over, so each search resumes at the previous root; roots come out
        // non-increasing and alternate between sum (even j) and diff (odd j).
        for (int j = 0; j < order; ++j) {
            final float[] poly = j % 2 != 0 ? diff : sum;
            float yLeft = evaluateSeries(poly, xLeft, order);
            boolean searching = true;
            // Once xRight drops below -1, the remaining j skip their search, leave their roots
            // slots unchanged, and found ends below order.
            while (searching && xRight >= -1.0) {
                // Smaller near the ends: with tolerance 0.02 the step is 0.002 at x=1 and 0.02 at
                // x=0, then halved while |yLeft| < 0.2.
                float step = tolerance * (1.0f - 0.9f * xLeft * xLeft);
                if (Math.abs(yLeft) < 0.2f) {
                    step *= 0.5f;
                }
                xRight = xLeft - step;
                float yRight = evaluateSeries(poly, xRight, order);
                if (yRight * yLeft < 0.0) {
                    ++found;
                    for (int iter = 0; iter <= maxIter; ++iter) {
                        xMid = (xLeft + xRight) / 2.0f;
                        float fMid = evaluateSeries(poly, xMid, order);
                        if (fMid * yLeft > 0.0) {
                            yLeft = fMid;
                            xLeft = xMid;
                        } else {
                            xRight = xMid;
                        }
                    }
                    roots[j] = xMid;
                    xLeft = xMid;
                    searching = false;
                } else {
                    yLeft = yRight;
                    xLeft = xRight;
                }
            }
        }
        return found;
    }

    /**
     * Expects ascending roots and order >= 2. With minDifference 0.1, roots[0]=0.05 becomes 0.1
     * and roots[1]=0.12 becomes 0.2; a root too near its upper neighbour moves to the midpoint of
     * itself and that neighbour minus minDifference.
     */
    public static void clampRoots(float[] roots, int order, float minDifference) {
        if (roots[0] < minDifference) roots[0] = minDifference;
        if (roots[order - 1] > (float) Math.PI - minDifference) roots[order - 1] = (float) Math.PI - minDifference;
        for (int i = 1; i < order - 1; ++i) {
            if (roots[i] < roots[i - 1] + minDifference) roots[i] = roots[i - 1] + minDifference;
            if (roots[i] > roots[i + 1] - minDifference) roots[i] = 0.5f * (roots[i] + roots[i + 1] - minDifference);
        }
    }

    /**
     * Feeds a unit impulse (a=b=1 at s=0, zero afterwards) through half sections per branch,
     * coeffs[2k] for a and coeffs[2k+1] for b, writing order+1 samples. Each sample halves a plus
     * its previous final value, plus b minus its previous final value.
     */
    public void applyFilter(float[] coeffs, float[] output, int order) {
        final int half = order / 2;
        int last = 0;

        // Zeroing only the entries this order uses makes each call start from empty delays.
        for (int i = 0; i < 4 * half + 2; ++i) {
            state[i] = 0.0f;
        }

        float a = 1.0f;
        float b = 1.0f;

        for (int s = 0; s <= order; ++s) {
            int ci = 0;
            for (int k = 0; k < half; ++k) {
                final int n1 = k * 4;
                final int n2 = n1 + 1;
                final int n3 = n2 + 1;
                last = n3 + 1;

                float ta = a - 2.0f * coeffs[ci] * state[n1] + state[n2];
                float tb = b - 2.0f * coeffs[ci + 1] * state[n3] + state[last];

                state[n2] = state[n1];
                state[last] = state[n3];
                state[n1] = a;
                state[n3] = b;

                a = ta;
                b = tb;

                ci += 2;
            }

            output[s] = (a + state[last + 1] + (b - state[last + 2])) * 0.5f;
            state[last + 1] = a;
            state[last + 2] = b;

            a = 0.0f;
            b = 0.0f;
        }
    }
}
