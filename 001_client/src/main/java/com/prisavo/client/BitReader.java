/*
 * Consumes sections of a bit stream from a shared BitBuffer by reading a 4-bit code and skipping a
 * fixed number of bits. One code instead hands the buffer to the AudioCompressor for parameter
 * parsing. Both methods advance the same buffer, so each call must start exactly at a section
 * boundary.
 */
package com.prisavo.client;

import java.io.StreamCorruptedException;

import org.jetbrains.annotations.NotNull;

public final class BitReader {
  private final AudioCompressor sectionReader;

  public BitReader(AudioCompressor sectionReader) {
    this.sectionReader = sectionReader;
  }

  // A 4-bit type code decides how many bits of the section to skip
  public void readSection(@NotNull BitBuffer bitBuffer) throws StreamCorruptedException {
    // Codes 0–1 skip 1 bit, 2–7 skip 4, 8 skips 8, 10–11 skip 16, 12–13 skip 32 and 14–15 skip 64,
    // while code 9 is parsed by readParams.
    switch (bitBuffer.readBits(4)) {
      case 0:
        bitBuffer.skipBits(1);
        break;
      case 1:
        bitBuffer.skipBits(1);
        break;
      case 2:
        bitBuffer.skipBits(4);
        break;
      case 3:
        bitBuffer.skipBits(4);
        break;
      case 4:
        bitBuffer.skipBits(4);
        break;
      case 5:
        bitBuffer.skipBits(4);
        break;
      case 6:
        bitBuffer.skipBits(4);
        break;
      case 7:
        bitBuffer.skipBits(4);
        break;
      case 8:
        bitBuffer.skipBits(8);
        break;
      case 9:
        this.sectionReader.readParams(bitBuffer);
        break;
      case 10:
        bitBuffer.skipBits(16);
        break;
      case 11:
        bitBuffer.skipBits(16);
        break;
      case 12:
        bitBuffer.skipBits(32);
        break;
      case 13:
        bitBuffer.skipBits(32);
        break;
      case 14:
        bitBuffer.skipBits(64);
        break;
      case 15:
        bitBuffer.skipBits(64);
        break;
      default:
    }
  }

  public void skipSection(@NotNull BitBuffer bitBuffer) throws StreamCorruptedException {
    // Reads a 4-bit count n and then skips 5 + 8n bits, so n = 3 skips 29 bits and n = 0 skips 5.
    bitBuffer.skipBits(5 + 8 * bitBuffer.readBits(4));
  }
}
