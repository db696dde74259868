package com.prisavo.client;

/**
 * A quantizer of LSP vectors (VectorQuantizer and its subclasses): decodeVector reads a vector back
 * from the bits, encodeVector encodes one and leaves the quantization error in place.
 */
public interface Quantizer {
   void decodeVector(float[] values, int offset, BitBuffer bits);

   void encodeVector(float[] values, float[] previous, int offset, BitBuffer bits);
}
