/*
 * Estimates periods in a sampled signal by autocorrelation. For each lag p from minPeriod to
 * maxPeriod, findPeaks compares the searchWindow samples starting at center with the window p
 * samples earlier, and keeps the numPeaks best lags in descending score order. dotProduct supplies
 * every correlation and energy sum, and subclasses add frame encoders.
 */
package com.prisavo.client;

public abstract class SignalAnalyzer {

	/**
	 * Needs center − maxPeriod − 1 ≥ 0 and output arrays of at least numPeaks entries; unfilled
	 * slots keep period minPeriod and confidence 0.
	 */
	public static void findPeaks(float[] signal, int center, int minPeriod, int maxPeriod,
			int searchWindow, int[] outPeriods, float[] outConfidence, int numPeaks) {
		float[] peakValues = new float[numPeaks];
		float[] correlation = new float[maxPeriod - minPeriod + 1];
		float[] prefixSumSq = new float[maxPeriod - minPeriod + 2];
		float[] normCorr = new float[maxPeriod - minPeriod + 1];

		for (int i = 0; i < numPeaks; i++) {
			peakValues[i] = -1.0f;
			outConfidence[i] = 0.0f;
			outPeriods[i] = minPeriod;
		}

		// prefixSumSq[k] holds the energy of the window at lag minPeriod + k; going from lag p to
		// p + 1 adds the newly covered sample center − p − 1 and drops center − p + searchWindow −
		// 1, and every entry after the first is clamped to at least 1.
		prefixSumSq[0] = dotProduct(signal, center - minPeriod, signal, center - minPeriod, searchWindow);
		float normEnergy = dotProduct(signal, center, signal, center, searchWindow);

		for (int p = minPeriod; p <= maxPeriod; p++) {
			prefixSumSq[p - minPeriod + 1] = prefixSumSq[p - minPeriod]
					+ signal[center - p - 1] * signal[center - p - 1]
					- signal[center - p + searchWindow - 1] * signal[center - p + searchWindow - 1];
			if (prefixSumSq[p - minPeriod + 1] < 1.0f) {
				prefixSumSq[p - minPeriod + 1] = 1.0f;
			}
		}

		for (int p = minPeriod; p <= maxPeriod; p++) {
			correlation[p - minPeriod] = 0.0f;
			normCorr[p - minPeriod] = 0.0f;
		}

		for (int p = minPeriod; p <= maxPeriod; p++) {
			correlation[p - minPeriod] = dotProduct(signal, center, signal, center - p, searchWindow);
			// Score is the correlation squared over the lagged energy plus 1, so a strongly
			// negative correlation also scores high; its confidence is clamped to 0 below.
			normCorr[p - minPeriod] = (correlation[p - minPeriod] * correlation[p - minPeriod])
					/ (prefixSumSq[p - minPeriod] + 1.0f);
		}

		for (int p = minPeriod; p <= maxPeriod; p++) {
			// Skips lags that cannot beat the weakest kept peak, while the initial values of −1
			// let any first score in.
			if (normCorr[p - minPeriod] > peakValues[numPeaks - 1]) {
				float harmonic = correlation[p - minPeriod] / (prefixSumSq[p - minPeriod] + 10.0f);
				float geometric = (float) Math.sqrt(
						harmonic * correlation[p - minPeriod] / (normEnergy + 10.0f));
				// Confidence is the smaller of the correlation over the lagged energy and the
				// correlation over the geometric mean of both windows' energies, each energy
				// padded by 10.
				float pitchConf = (geometric > harmonic) ? harmonic : geometric;
				if (pitchConf < 0.0f) {
					pitchConf = 0.0f;
				}

				// insert into the sorted list of best peaks, shifting lower ones down
				for (int slot = 0; slot < numPeaks; slot++) {
					// Strict comparison keeps the earlier lag ahead on equal scores, and the last
					// entry falls off the end.
					if (normCorr[p - minPeriod] > peakValues[slot]) {
						int end = numPeaks - 1;
						while (end > slot) {
							peakValues[end] = peakValues[end - 1];
							outPeriods[end] = outPeriods[end - 1];
							outConfidence[end] = outConfidence[end - 1];
							end--;
						}
						peakValues[slot] = normCorr[p - minPeriod];
						outPeriods[slot] = p;
						outConfidence[slot] = pitchConf;
						break;
					}
				}
			}
		}
	}

	public static float dotProduct(float[] a, int offsetA, float[] b, int offsetB, int length) {
		float sum0 = 0.0f, sum1 = 0.0f, sum2 = 0.0f, sum3 = 0.0f;

		// Uses four accumulators and reads in steps of four, so length is rounded up to a multiple
		// of four elements from each array.
		for (int i = 0; i < length; i += 4) {
			sum0 += a[offsetA + i] * b[offsetB + i];
			sum1 += a[offsetA + i + 1] * b[offsetB + i + 1];
			sum2 += a[offsetA + i + 2] * b[offsetB + i + 2];
			sum3 += a[offsetA + i + 3] * b[offsetB + i + 3];
		}

		return sum0 + sum1 + sum2 + sum3;
	}

	public abstract int encodeFrame(float[] coeffs, int count, int nLong, float maxQuantized,
			int nShort, float[] profile, BitBuffer writer, int controlIdx, int codebooks, float quality);

	public abstract int encodeJointFrame(float[] center, float[] side, int nLong, float[] coeffPool,
			float[] workBuf, float[] offsetBuf, float[] qualBuf, int nShort, int controlIdx, int codebooks,
			float scale, int gainScale, int gainOffset, BitBuffer writer, float[] writeBuf, int extraBits,
			float[] intensityData, int globalGain);
}
