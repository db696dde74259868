package com.prisavo.client;

public interface PosIndexProvider extends Memoizer, CoordinateMapping {
	int sampleLight(IndexedProvider source, int index);

	@Override
	public default int compute(PoseProvider type, Merger merger, int x, int y) {
		return sampleLight(type, merger.merge(mapX(x + 1), mapY(y + 1)));
	}
}
