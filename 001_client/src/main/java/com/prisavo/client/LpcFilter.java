/*
 * Float filter routines over arrays with explicit offsets, plus a pitch post-filter with state of
 * its own. The static filters share one scheme: each output is a coefficient times the input plus
 * mem[0], and mem then shifts down by one slot while taking new terms, so a caller-owned mem of at
 * least order slots carries the state from one call to the next. The block variants chain
 * polezeroFilter with lpcAnalysis or lpcSynthesis on fresh, zeroed memory. postFilter keeps
 * tapHistory, pitchLag and gain between calls, and forwardTransform uses workBuffer as scratch
 * space.
 */
package com.prisavo.client;

public final class LpcFilter {
    /**
     * The three pitch gains from the previous postFilter call; pitchLag holds that call's pitch.
     */
    private final float[] tapHistory = new float[3];
    /**
     * In forwardTransform the indices reach length + order - 2, so that must stay below 1024.
     */
    private final float[] workBuffer= new float[1024];
    private float gain;
    private int pitchLag;

    /**
     * All-pole filter: order 1 gives y[n] = x[n] - coeffs[1]*y[n-1]. coeffs[0] is never read,
     * coeffs needs order+1 entries, and order must be at least 1.
     */
    public static void lpcSynthesis(float[] input, int inputOffset, float[] coeffs, float[] output, int outputOffset, int length, int order, float[] mem) {
        for(int i = 0; i < length; ++i) {
            output[outputOffset + i] = input[inputOffset + i] + mem[0];
            int j = 0;

            for(; j < order - 1; ++j) {
                mem[j] = mem[j + 1] - coeffs[j + 1] * output[outputOffset + i];
            }

            mem[order - 1] = -coeffs[order] * output[outputOffset + i];
        }

    }

    /**
     * All-zero filter: order 1 gives y[n] = coeffs[0]*x[n] + coeffs[1]*x[n-1]. Only input samples
     * enter mem.
     */
    public static void lpcAnalysis(float[] input, int inputOffset, float[] coeffs, float[] output, int outputOffset, int length, int order, float[] mem) {
        for(int i = 0; i < length; ++i) {
            float sample = input[inputOffset + i];
            output[outputOffset + i] = coeffs[0] * sample + mem[0];
            int j = 0;

            for(; j < order - 1; ++j) {
                mem[j] = mem[j + 1] + coeffs[j + 1] * sample;
            }

            mem[order - 1] = coeffs[order] * sample;
        }

    }

    /**
     * The pole-zero result is written to output, then filtered again in place there; no memory is
     * kept between calls.
     */
    public static void lpcAnalysisBlock(float[] input, int inputOffset, float[] num, float[] den, float[] coeffs, float[] output, int length, int order) {
        float[] mem = new float[order];
        polezeroFilter(input, inputOffset, num, den, output, 0, length, order, mem, 0);

        // mem still holds the pole-zero filter's state and must be cleared before the second
        // filter uses it.
        for(int i = 0; i < order; ++i) {
            mem[i] = 0f;
        }

        lpcAnalysis(output, 0, coeffs, output, 0, length, order, mem);
    }

    public void reset() {
        // Before the first reset, gain holds Java's default 0, so postFilter's gain smoothing
        // starts from 0.
        this.tapHistory[0] = this.tapHistory[1] = this.tapHistory[2] = 0f;
        this.pitchLag = 0;
        this.gain = 1f;
    }

    /**
     * Parameters come as den then num, the reverse of lpcAnalysisBlock, but they are passed to
     * polezeroFilter in its num, den order.
     */
    public static void lpcSynthesisBlock(float[] input, int inputOffset, float[] den, float[] num, float[] coeffs, float[] output, int length, int order) {
        float[] mem = new float[order];
        polezeroFilter(input, inputOffset, num, den, output, 0, length, order, mem, 0);

        for(int i = 0; i < order; ++i) {
            mem[i] = 0f;
        }

        lpcSynthesis(output, 0, coeffs, output, 0, length, order, mem);
    }

    /**
     * expanded[i] = gamma^i * coeffs[i]: gamma 0.9 gives c0, 0.9*c1, 0.81*c2. expanded must hold
     * order+1 values.
     */
    public static void bandwidthExpand(float gamma, float[] coeffs, float[] expanded, int order) {
        float factor = 1f;

        for(int i = 0; i < order + 1; ++i) {
            expanded[i] = factor * coeffs[i];
            factor *= gamma;
        }

    }

    /**
     * Pole-zero filter: order 1 gives y[n] = num[0]*x[n] + num[1]*x[n-1] - den[1]*y[n-1]. den[0]
     * is never read and is treated as 1.
     */
    public static void polezeroFilter(float[] input, int inputOffset, float[] num, float[] den, float[] output, int outputOffset, int length, int order, float[] mem, int memOffset) {
        for(int i = 0; i < length; ++i) {
            float sample = input[inputOffset + i];
            // the first memory slot is read at memOffset
            output[outputOffset + i] = num[0] * sample + mem[memOffset];
            float filtered = output[outputOffset + i];

            for(int j = 0; j < order - 1; ++j) {
                mem[memOffset + j] = mem[memOffset + j + 1] + num[j + 1] * sample - den[j + 1] * filtered;
            }

            mem[memOffset + order - 1] = num[order] * sample - den[order] * filtered;
        }

    }

    /**
     * Same filter as polezeroFilter; each sample is read before its slot is overwritten, which is
     * what lets input and output share an array.
     */
    public static void filterInPlace(float[] data, int offset, float[] num, float[] den, int length, int order, float[] mem, int memOffset) {
        for(int i = 0; i < length; ++i) {
            float sample = data[offset + i];
            data[offset + i] = num[0] * sample + mem[memOffset];
            float filtered = data[offset + i];

            for(int j = 0; j < order - 1; ++j) {
                mem[memOffset + j] = mem[memOffset + j + 1] + num[j + 1] * sample - den[j + 1] * filtered;
            }

            mem[memOffset + order - 1] = num[order] * sample - den[order] * filtered;
        }

    }

    /**
     * Reads excitation back to offset - max(pitch, pitchLag) - 1, so offset must leave that much
     * history. Output energy is pulled back toward input energy by a gain kept between calls.
     */
    public void postFilter(float[] excitation, int offset, float[] output, int outputOffset, int length, int pitch, float[] pitchGains, float pitchGain) {
        float inputEnergy = 0.0F;
        float outputEnergy = 0.0F;
        float unusedEnergy = 0.0F;

        int i;
        for(i = offset; i < offset + length; ++i) {
            inputEnergy += excitation[i] * excitation[i];
        }

        // Half the total of the current and previous taps limits pitchGain: a sum of 2.6 halves
        // it, and a sum of 0.25 also halves it, since it is multiplied by 2*0.25.
        float gainSum = 0.5F * Math.abs(pitchGains[0] + pitchGains[1] + pitchGains[2] + tapHistory[0] + tapHistory[1] + tapHistory[2]);
        if (gainSum > 1.3F) {
            pitchGain *= 1.3F / gainSum;
        }

        if (gainSum < 0.5F) {
            pitchGain *= 2.0F * gainSum;
        }

        float weight = 0.0F;

        // cross-fade from the previous pitch taps to the current ones
        for(i = 0; i < length; ++i) {
            // weight climbs by 1/length per sample; with length 4 it goes 0.25, 0.5, 0.75, 1.0, so
            // the last sample uses only the current taps.
            weight += (1f / length);
            output[outputOffset + i] = excitation[offset] + pitchGain * weight * (pitchGains[0] * excitation[offset - pitch + 1] + pitchGains[1] * excitation[offset - pitch] + pitchGains[2] * excitation[offset - pitch - 1]) + pitchGain * (1.0F - weight) * (tapHistory[0] * excitation[offset - pitchLag + 1] + tapHistory[1] * excitation[offset - pitchLag] + tapHistory[2] * excitation[offset - pitchLag - 1]);
            ++offset;
        }

        // Saved so the next call fades from these taps and this lag.
        tapHistory[0] = pitchGains[0];
        tapHistory[1] = pitchGains[1];
        tapHistory[2] = pitchGains[2];
        pitchLag = pitch;

        for(i = outputOffset; i < outputOffset + length; ++i) {
            outputEnergy += output[i] * output[i];
        }

        // 0.1 keeps a silent output from dividing by zero. E.g. inputEnergy 100 and outputEnergy
        // 400 give sqrt(0.2499), about 0.4999, which is then clamped up to 0.5.
        float targetGain = (float) Math.sqrt(inputEnergy / (0.1F + outputEnergy));
        if (targetGain < 0.5F) {
            targetGain = 0.5F;
        }

        if (targetGain > 1.0F) {
            targetGain = 1.0F;
        }

        for(i = outputOffset; i < outputOffset + length; ++i) {
            // A one-pole smoother moves gain 4% of the way to targetGain on each sample, so gain
            // changes smoothly across calls.
            gain = 0.96F * gain + 0.04F * targetGain;
            output[i] = gain * output[i];
        }

    }

    /**
     * Puts the last tapCount-1 inputs of the previous call before the current input and emits one
     * outEven/outOdd pair for every two inputs: about length/2 pairs. Terms are tap*(near+far) for
     * the even output and tap*(near-far) for the odd one, with the difference subtracted for even
     * t and added for odd t. Needs length >= tapCount-1.
     */
    public static void convolveSymmetric(float[] input, float[] taps, float[] outEven, float[] outOdd, int length, int tapCount, float[] mem) {
        float[] reversed = new float[tapCount];
        float[] buffer = new float[length + tapCount - 1];
        int last = tapCount - 1;
        int half = tapCount >> 1;

        int k;
        for(k = 0; k < tapCount; ++k) {
            reversed[tapCount - k - 1] = taps[k];
        }

        k = 0;

        int j;
        // mem is stored newest-first, so this index restores time order: with tapCount 4,
        // buffer[0..2] become the previous in[L-3], in[L-2], in[L-1].
        for(j = 0; j < tapCount - 1; ++j) {
            buffer[j] = mem[tapCount - j - 2];
        }

        for(j = 0; j < length; ++j) {
            buffer[j + tapCount - 1] = input[j];
        }

        for(j = 0; j < length; j += 2) {
            outEven[k] = 0.0F;
            outOdd[k] = 0.0F;

            int t;
            for(t = 0; t < half; ++t) {
                float acc = outEven[k];
                float tap = reversed[t];
                float near = buffer[t + j];
                float far = buffer[last + j - t];
                outEven[k] = acc + tap * (near + far);
                acc = outOdd[k];
                tap = reversed[t];
                near = buffer[t + j];
                far = buffer[last + j - t];
                outOdd[k] = acc - tap * (near - far);
                acc = outEven[k];
                tap = reversed[t + 1];
                near = buffer[t + j + 1];
                far = buffer[last + j - t - 1];
                outEven[k] = acc + tap * (near + far);
                acc = outOdd[k];
                tap = reversed[t + 1];
                near = buffer[t + j + 1];
                far = buffer[last + j - t - 1];
                outOdd[k] = acc + tap * (near - far);
                // Together with the loop's own ++t, t advances by two, handling taps t and t+1 in
                // one pass.
                ++t;
            }

            ++k;
        }

        for(j = 0; j < tapCount - 1; ++j) {
            mem[j] = input[length - j - 1];
        }

    }

    /**
     * Builds a working sequence from the first half of input, reversed onto even slots, plus the
     * saved values from mem's odd slots, then writes outputs four at a time while reading coeffs
     * in groups of four. length should be a multiple of 4, and coeffs must cover order rounded up
     * to a multiple of 4.
     */
    public void forwardTransform(float[] input, float[] coeffs, float[] output, int length, int order, float[] mem) {
        int i;
        for(i = 0; i < length / 2; ++i) {
            workBuffer[(i << 1)] = input[length / 2 - 1 - i];
        }

        int j;
        for(j = 0; j < order - 1; j += 2) {
            workBuffer[length + j] = mem[j + 1];
        }

        for(j = 0; j < length; ) {
            float acc3 = 0.0F;
            float acc2 = 0.0F;
            float acc1 = 0.0F;
            float acc0 = 0.0F;
            float previous = workBuffer[length - 4 - j];

            int t;
            for(t = 0; t < order; t += 4) {
                float c0 = coeffs[t];
                float c1 = coeffs[t + 1];
                float middle = workBuffer[length - 2 + t - j];
                float next = workBuffer[length + t - j];
                float c2 = coeffs[t + 2];
                float c3 = coeffs[t + 3];
                float nextCopy = workBuffer[length + t - j];
                acc0 += c0 * middle;
                acc1 += c1 * middle;
                acc2 += c0 * previous;
                acc3 += c1 * previous;
                acc0 += c2 * next;
                acc1 += c3 * next;
                acc2 += c2 * middle;
                acc3 += c3 * middle;
                previous = nextCopy;
            }

            output[j++] = acc0;
            output[j++] = acc1;
            output[j++] = acc2;
            output[j++] = acc3;
        }

        // Even slots of the work buffer are saved into mem's odd slots for the next call.
        for(j = 0; j < order - 1; j += 2) {
            mem[j + 1] = workBuffer[j];
        }

    }
}
