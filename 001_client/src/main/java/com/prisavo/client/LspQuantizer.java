/*
 * Three-stage vector quantizer for LSP coefficients. encodeVector subtracts a linear ramp, scales
 * the result, picks a 6-bit index from each of three codebooks and writes the indices to the bit
 * buffer. decodeVector rebuilds the ramp and adds the scaled codebook entries back. Stage one
 * covers the whole vector, while stages two and three cover coefficients 0-4 and 5-9, so both
 * paths assume ten coefficients.
 */
package com.prisavo.client;

import org.jetbrains.annotations.NotNull;

// Vector quantizer for LSP data
public final class LspQuantizer extends VectorQuantizer {
   @Override
   public final void decodeVector(float[] lsp, int order, @NotNull BitBuffer writer) {
      int i = 0;

      // The ramp baseline is 0.25k + 0.25, giving 0.25, 0.5, ... up to 2.5 for ten coefficients.
      while (i < order) {
         lsp[i] = 0.25F * (float)i + 0.25F;
         i++;
      }

      // The stage scales 1/256 and 1/512 match the factors applied in encodeVector.
      addCodebookEntry(lsp, firstStageCodebook, writer, 0.0039062F, 10, 0);
      addCodebookEntry(lsp, secondStageCodebook, writer, 0.0019531F, 5, 0);
      addCodebookEntry(lsp, thirdStageCodebook, writer, 0.0019531F, 5, 5);
   }

   @Override
   public final void encodeVector(float[] lsp, float[] qlsp, int order, @NotNull BitBuffer writer) {
      // A weight buffer of 20 limits order to at most 20, and the index order - 2 below needs an
      // order of at least 2.
      float[] wm = new float[20];

      int i = 0;

      while (i < order) {
         int k = i++;
         float f = lsp[k];
         qlsp[k] = f;
      }

      wm[0] = 1.0F / (qlsp[1] - qlsp[0]);
      wm[order - 1] = 1.0F / (qlsp[order - 1] - qlsp[order - 2]);
      i = 1;

      while (i < order - 1) {
         int k = i++;
         // Weights grow as neighbouring coefficients crowd together, and interior ones take the
         // larger side; gaps of 0.1 and 0.5 give max(1/0.0625, 1/0.4225) = 16.
         float f = 1.0F / ((0.15F + qlsp[k] - qlsp[k - 1]) * (0.15F + qlsp[k] - qlsp[k - 1]));
         float f2 = 1.0F / ((0.15F + qlsp[k + 1] - qlsp[k]) * (0.15F + qlsp[k + 1] - qlsp[k]));
         wm[k] = f > f2 ? f : f2;
      }

      i = 0;

      while (i < order) {
         int k = i++;
         float f = qlsp[k] - (0.25F * (float)k + 0.25F);
         qlsp[k] = f;
      }

      i = 0;

      while (i < order) {
         int k = i++;
         // Scaling by 256 here and by 2 before the later stages puts the values in the units the
         // stage codebooks are searched in.
         float f = qlsp[k] * 256.0F;
         qlsp[k] = f;
      }

      int id = findNearestSquared(qlsp, 0, firstStageCodebook, 64, order);
      writer.writeBits(id, 6);
      i = 0;

      while (i < order) {
         int k = i++;
         float f = qlsp[k] * 2.0F;
         qlsp[k] = f;
      }

      id = findNearestWeighted(qlsp, 0, wm, 0, secondStageCodebook, 64, 5);
      writer.writeBits(id, 6);
      id = findNearestWeighted(qlsp, 5, wm, 5, thirdStageCodebook, 64, 5);
      writer.writeBits(id, 6);
      i = 0;

      // This undoes the total 512 scale, and the next loop leaves lsp minus that result in qlsp.
      while (i < order) {
         int k = i++;
         float f = qlsp[k] * 0.0019531F;
         qlsp[k] = f;
      }

      i = 0;

      while (i < order) {
         int k = i++;
         float f = lsp[k] - qlsp[k];
         qlsp[k] = f;
      }
   }
}
