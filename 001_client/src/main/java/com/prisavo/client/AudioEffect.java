package com.prisavo.client;

/**
 * Base of an effect of the voice codec that works on one frame of samples, either on its own
 * samples or by mixing its filter windows into a frame's data (NoiseFilter adds noise).
 */
public abstract class AudioEffect {

	public abstract void processSamples(float[] samples, int offset, int count, BitBuffer output);

	public abstract void mixFrames(float[] windowA, float[] windowB, float[] windowC,
			float[] windowD, int frameCount, int frameSize, float[] dataIn, int dataOffset,
			float[] sampleBuffer, BitBuffer bitWriter, int channelCount);

	// the hidden text isn't in the code; nothing is decoded
	public static String unmaskText(String s) {
		return s;
	}
}
