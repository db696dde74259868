package com.prisavo.client;

/**
 * Defines a function that samples a column in a Chunk.
 */
public interface Sampler {
	/**
	 * Examines a column and returns a value for it.
	 */
	@NonnullByDefault
	int sample(Biome chunk, double x, double z);
}
