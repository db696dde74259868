/*
 * compute shifts both coordinates by one, maps them to parent space, merges them into an index and
 * samples it.
 */
package com.prisavo.client;

public interface PosIndexProvider extends Memoizer, CoordinateTransformer {
	int sampleLight(IndexedProvider source, int index);

	@Override
	public default int compute(PoseProvider type, Merger merger, int x, int y) {
		return sampleLight(type, merger.merge(getParentX(x + 1), getParentZ(y + 1)));
	}
}
