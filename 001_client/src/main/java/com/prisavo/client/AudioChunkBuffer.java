/*
 * Gathers raw audio bytes into one growing array and reports when it holds more than one chunk,
 * where a chunk is the byte count for a given latency in milliseconds under the stored
 * AudioFormat. The constructor starts with zeroed bytes, while reset starts from an empty array.
 */
package com.prisavo.client;

import javax.sound.sampled.AudioFormat;

public final class AudioChunkBuffer {
   private int chunkSize;
   private final AudioFormat format;
   private byte[] buffer;

   private int computeBytesForMillis(AudioFormat format, int millis) {
      // The float-to-int cast truncates: 44100 Hz gives 44 frames per ms and 16000 Hz gives 16. So
      // 20 ms of 16000 Hz audio with 2-byte frames is 16 * 20 * 2 = 640 bytes.
      int framesPerMs = (int) (format.getSampleRate() / 1000.0F);
      int frameSize = format.getFrameSize();
      // A frame size of zero or below gives a chunk of 0.
      return frameSize <= 0 ? 0 : framesPerMs * millis * frameSize;
   }

   public AudioChunkBuffer(AudioFormat format, int latencyMillis) {
      this.format = format;
      this.setLatencyMillis(latencyMillis);
   }

   private void appendBytes(byte[] bytes) {
      // Every write allocates a new array and copies all held bytes, so the cost grows with what
      // is already held.
      byte[] newBuffer = new byte[this.buffer.length + bytes.length];
      System.arraycopy(this.buffer, 0, newBuffer, 0, this.buffer.length);
      System.arraycopy(bytes, 0, newBuffer, this.buffer.length, bytes.length);
      this.buffer = newBuffer;
   }

   public void setLatencyMillis(int latencyMillis) {
      this.chunkSize = this.computeBytesForMillis(this.format, latencyMillis);
      // Only the first call allocates. Later calls change chunkSize but keep the bytes already
      // held.
      if (this.buffer == null) {
         this.buffer = this.chunkSize != 0 ? new byte[this.chunkSize * 3] : new byte[320];
      }

   }

   public void reset(int latencyMillis) {
      this.buffer = new byte[0];
      this.setLatencyMillis(latencyMillis);
   }

   public boolean isFull() {
      // The test is strictly greater, so a buffer of exactly one chunk is not yet full.
      return this.buffer.length > this.chunkSize;
   }

   public byte[] getBuffer() {
      return this.buffer;
   }

   public void write(byte[] bytes) {
      this.appendBytes(bytes);
   }
}
