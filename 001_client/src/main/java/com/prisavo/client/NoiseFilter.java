/*
 * Audio effect that adds random noise to samples in place and mixes an LPC analysis block into
 * output data.
 */
package com.prisavo.client;

/**
 * Implements a method allowing noise to be added to a sample
 */
public final class NoiseFilter extends AudioEffect {

	@Override
	public final void processSamples(float[] samples, int offset, int count, BitBuffer output) {
		for (int i = 0; i < count; i++) {
			// Adds uniform noise in the range -1.5 to 1.5 (upper end excluded) to each of count
			// samples, starting at offset.
			samples[offset + i] += (float) (3.0 * (Math.random() - 0.5));
		}
	}

	@Override
	public final void mixFrames(float[] windowA, float[] windowB, float[] windowC,
			float[] windowD, int frameCount, int frameSize, float[] dataIn, int dataOffset,
			float[] sampleBuffer, BitBuffer bitWriter, int channelCount) {
		sampleBuffer = new float[frameSize];
		LpcFilter.lpcAnalysisBlock(windowA, 0, windowB, windowC, windowD, sampleBuffer, frameSize,
				frameCount);
		for (int i = 0; i < frameSize; i++) {
			// Adds the frameSize analysed values onto dataIn starting at dataOffset, then zeroes
			// the first frameSize entries of windowA.
			dataIn[dataOffset + i] += sampleBuffer[i];
		}
		for (int i = 0; i < frameSize; i++) {
			windowA[i] = 0f;
		}
	}

}
