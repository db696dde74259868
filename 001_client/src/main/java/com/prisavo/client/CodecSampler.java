package com.prisavo.client;

/**
 * Stand-in part of the voice codec (an outside codec engine, see DataSetBase): the line-spectrum
 * sampler a coding mode of ChunkDataSet's template table names. ChunkDataSet's modes use the
 * identity one, which hands the line spectrum on as it is, so the stand-in holds nothing. (The
 * first commit called it Sampler, the name the client's biome colour sampler has.)
 */
public final class CodecSampler {
}
