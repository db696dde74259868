/*
 * Builds a fresh 6 by 4 grid of new MotionTracker objects for each key that is missed. Entries
 * expire after 60000 ms plus a random offset drawn from RandomUtils.nextInt(10000).
 */
package com.prisavo.client;

public final class RandomGridCache extends ExpiringCache {
	@Override
	public MotionTracker[][] createValue() {
		MotionTracker[][] grid = new MotionTracker[6][4];

		MotionTracker[][] motionTrackers;
		int row;
		for (motionTrackers = grid, row = 0; row < motionTrackers.length; ++row) {
			MotionTracker[] cells = motionTrackers[row];

			int column;
			// The body records the current index and advances it, then the update clause fills
			// that cell. Each cell therefore gets its own tracker.
			for (int currentColumn = 0; currentColumn < cells.length; cells[column] = new MotionTracker(
			)) {
				column = currentColumn++;
			}
		}
		return grid;
	}

	public RandomGridCache() {
		super(60000 + RandomUtils.nextInt(10000));
	}
}
