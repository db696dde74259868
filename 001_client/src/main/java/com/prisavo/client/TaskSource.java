/*
 * Chooses block states during generation: create builds a ChunkTask from noise samplers, spawn
 * data and a value range, and threshold builds a ThresholdChooser from a seed and a state.
 */
package com.prisavo.client;

public interface TaskSource {
	
	int SEGMENT_SIZE = 9;
	int MAX_SIZE = 30;
	
	boolean isRequired();
	
	static TaskSource create( final ColumnPos pos, final DualNoiseSampler d0, final DualNoiseSampler d1, final DualNoiseSampler d2, final SpawnData feature, final NoiseRouter context, final int minValue, final int maxValue ) {
		return new ChunkTask( pos, d0, d1, d2, feature, context, minValue, maxValue );
	}
	
	/**
	 * Returns the state for a block position at the given depth.
	 */
	BlockState chooseState( final BlockStateLookup state, final int bx, final int by, final int bz, final double depth );
	
	static TaskSource threshold( final int seed, final BlockState state ) {
		return new ThresholdChooser( seed, state );
	}
	
}
