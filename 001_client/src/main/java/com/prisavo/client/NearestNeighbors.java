/*
 * Brute-force nearest-neighbour helpers over flat float arrays; each scans every candidate once
 * and keeps either the single closest index or the k lowest scores in ascending order.
 */
package com.prisavo.client;

public final class NearestNeighbors {

	/**
	 * Centroid j occupies centroids[j*featureCount] onward; distance is squared Euclidean, ties
	 * keep the lower index, and count 0 returns 0.
	 */
	public static int findNearestCentroid(float[] point, float[] centroids, int featureCount, int count) {
		float bestDistance = 0;
		int bestCurvature = 0;
		for (int j = 0; j < count; j++) {
			float distance = 0;
			for (int d = 0; d < featureCount; d++) {
				float diff = point[d] - centroids[j * featureCount + d];
				distance += diff * diff;
			}
			if (j == 0 || distance < bestDistance) {
				bestDistance = distance;
				bestCurvature = j;
			}
		}
		return bestCurvature;
	}

	/**
	 * query is read with one running index across all candidates, so it needs count*dim values,
	 * while flatVectors is read from start for every candidate.
	 */
	public static void selectTopKByDotProduct(float[] flatVectors, int start, float[] query, int dim, int count, float[] halfNorms, int k, int[] indicesOut, float[] distancesOut) {
		int k2 = 0;
		int found = 0;

		for (int i = 0; i < count; i++) {
			float dot = 0;
			for (int d = 0; d < dim; d++) {
				float dot2 = flatVectors[start + d] * query[k2];
				k2++;
				dot -= dot2;
			}
			boolean isPositive;
			// A product sum of -3 makes dot 3; it flips back to -3, halfNorm 4 gives a score of -3
			// + 2 = -1, and the index is stored as i + count.
			if (dot > 0) {
				isPositive = true;
				dot = -dot;
			} else {
				isPositive = false;
			}
			float score = (float) (dot + 0.5 * halfNorms[i]);
			// distancesOut stays ascending. While slots are unfilled, pos > found moves the entry
			// past them: with k 3 the first lands in slot 0 and the second compares only with slot
			// 0. k must be at least 1 when count > 0, because distancesOut[k - 1] is read.
			if (i < k || score < distancesOut[k - 1]) {
				// Insert into top-k sorted list using insertion sort
				int pos = k - 1;
				while (pos >= 1 && (pos > found || score < distancesOut[pos - 1])) {
					distancesOut[pos] = distancesOut[pos - 1];
					indicesOut[pos] = indicesOut[pos - 1];
					pos--;
				}
				distancesOut[pos] = score;
				found++;
				indicesOut[pos] = i;
				// A flipped sign is marked by offsetting the index by count
				if (isPositive) {
					indicesOut[pos] += count;
				}
			}
		}
	}

	public static int findNearest1D(float point, float[] centroids, int count) {
		int nearest = 0;
		float bestDistance = 0;

		for (int i = 0; i < count; i++) {
			float diff = point - centroids[i];
			float bestDistance2 = diff * diff;
			if (i == 0 || bestDistance2 < bestDistance) {
				bestDistance = bestDistance2;
				nearest = i;
			}
		}
		return nearest;
	}

	/**
	 * Same top-k insertion, but the score is 0.5·halfNorms[i] minus the dot product with no sign
	 * folding, and indices are stored as they are.
	 */
	public static void selectTopKByHalfNorm(float[] centroids, int start, float[] query, int dim, int count, float[] halfNorms, int k, int[] indicesOut, float[] distancesOut) {
		int i2 = 0;
		int found = 0;
		for (int i = 0; i < count; i++) {
			float score = 0.5F * halfNorms[i];
			for (int d = 0; d < dim; d++) {
				float value = centroids[start + d] * query[i2];
				i2++;
				score -= value;
			}
			// Insertion sort into top-k if this is smaller than the worst of the k
			if (i < k || score < distancesOut[k - 1]) {
				int t = k - 1;
				while (t >= 1 && (t > found || score < distancesOut[t - 1])) {
					distancesOut[t] = distancesOut[t - 1];
					indicesOut[t] = indicesOut[t - 1];
					t--;
				}
				distancesOut[t] = score;
				indicesOut[t] = i;
				found++;
			}
		}
	}
}
