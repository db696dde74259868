/*
 * Computes linear-prediction coefficients. autocorrelate produces the lag sums, and their first
 * order + 1 values feed levinsonDurbin. levinsonDurbin fills the coefficient and reflection arrays
 * and returns the remaining error.
 */
package com.prisavo.client;

public final class LinearPredictionUtil {

    // fills out[0..order) with the autocorrelation of in[0..size) at each lag
    public static void autocorrelate(float[] in, float[] out, int order, int size) {
        // Lags run from order - 1 down to 0, and a lag at or beyond size sums nothing and gives 0.
        // Example: in {1, 2, 3} with order 2 gives out[0] = 14 and out[1] = 8.
        int i = order;
        int n;
        float s0;
        float s1;
        while(i-- > 0) {
            s0 = 0.0F;

            for(n = i; n < size; ++n) {
                s1 = in[n];
                float s2 = in[n - i];
                s0 += s1 * s2;
            }

            out[i] = s0;
        }

    }

    // Levinson-Durbin recursion; returns the remaining prediction error
    public static float levinsonDurbin(float[] output, float[] input, float[] reflectionCoefficients, int order) {
        float error = input[0];
        // Zero energy means silence, so the reflections are zeroed, output is left untouched and 0
        // is returned.
        if (input[0] == 0.0F) {
            int i = 0;

            while(i < order) {
                reflectionCoefficients[i++] = 0.0F;
            }

            return 0.0F;
        } else {
            int i = 0;

            while(i < order) {
                // input must hold order + 1 values. With input {14, 8} and order 1, delta is
                // -8/14, about -0.571, which becomes output[0].
                float delta = -input[i + 1];
                int n = 0;

                while(n < i) {
                    delta -= output[n] * input[i - n];
                    ++n;
                }

                delta /= error;
                reflectionCoefficients[i] = delta;
                output[i] = delta;
                n = 0;

                // Updates symmetric pairs of earlier coefficients together, so each uses the
                // other's old value; when i is odd, the middle one is updated alone below.
                while(n < i / 2) {
                    float tap1 = output[n];
                    float tap2 = output[i - 1 - n];
                    output[n] += delta * tap2;
                    output[i - 1 - n] += delta * tap1;
                    ++n;
                }

                if (i % 2 != 0) {
                    output[n] += output[n] * delta;
                }

                // The error is multiplied by 1 - delta squared at each stage; in the example, 14
                // becomes about 9.43.
                error = (float)((double)error * (1.0D - (double)(delta * delta)));
                ++i;
            }

            return error;
        }
    }
}
