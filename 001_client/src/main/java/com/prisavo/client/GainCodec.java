/*
 * Analyzer that extends a signal by repeating the samples one pitch period back, scaled by a gain
 * capped at 0.99. It leaves the bit writer and most parameters unused. encodeFrame also writes
 * three gain taps, of which only the middle one is nonzero.
 */
package com.prisavo.client;

public final class GainCodec extends SignalAnalyzer {
   public GainCodec() {
   }

   @Override
   public final int encodeFrame(
         float[] buffer,
         int offset,
         int pitch,
         float gain,
         int length,
         float[] gains,
         BitBuffer bitWriter,
         int count,
         int subframe,
         float previousGain) {
      // A cap below 1 makes each repeated period smaller than the one before it.
      if (gain > 0.99F) {
         gain = 0.99F;
      }

      // This reads buffer[offset + i - pitch], so offset must be at least pitch. Once i reaches
      // pitch, the source is a sample this loop already wrote; e.g. with pitch 40, sample 50
      // copies sample 10.
      for(int i = 0; i < length; ++i) {
         buffer[offset + i] = buffer[offset + i - pitch] * gain;
      }

      // Taps 0 and 2 are zero and tap 1 holds the capped gain.
      gains[2] = 0.0F;
      gains[0] = 0.0F;
      gains[1] = gain;
      return pitch;
   }

   @Override
   public final int encodeJointFrame(
         float[] target,
         float[] weighted,
         int weightedOffset,
         float[] coefficients,
         float[] weightedCoefficients,
         float[] interpolationFactor,
         float[] excitation,
         int excitationOffset,
         int pitch,
         int pitchLimit,
         float noiseFactor,
         int order,
         int length,
         BitBuffer bitWriter,
         float[] history,
         int historyOffset,
         float[] response,
         int complexity) {
      if (noiseFactor > 0.99F) {
         noiseFactor = 0.99F;
      }

      for(int i = 0; i < length; ++i) {
         // Same repetition on the excitation array, with noiseFactor as the gain and the same need
         // for excitationOffset to be at least pitch.
         excitation[excitationOffset + i] = excitation[excitationOffset + i - pitch] * noiseFactor;
      }

      return pitch;
   }
}
