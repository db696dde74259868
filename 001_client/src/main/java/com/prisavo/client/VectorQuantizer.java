package com.prisavo.client;

import org.jetbrains.annotations.NotNull;

public abstract class VectorQuantizer implements xRot {
   public static final int MAX_ORDER = 20;

   /**
    * Reads a 6-bit index (0–63) and adds gain times that table row to lsp[offset,
    * offset+dimension). The table needs at least (index+1)*dimension entries.
    */
   public void addCodebookEntry(float[] lsp, int[] table, @NotNull BitWriter bits, float gain, int dimension, int offset) {
      int index = bits.readBits(6);
      int j = 0;

      int k;
      for(k = j; k < dimension; k = j) {
         int pos = j + offset;
         float value = lsp[pos] + gain * (float)table[index * dimension + j++];
         lsp[pos] = value;
      }

   }

   public abstract void decodeVector(float[] values, int offset, BitWriter bits);

   public abstract void decodeResidual(float[] values, float[] previous, int offset, BitWriter bits);

   /**
    * Picks the codebook row with the least weighted squared distance. The first row always seeds
    * best, and ties keep the earlier row. The chosen row is then subtracted from values in place,
    * leaving the residual.
    */
   public static int findNearestWeighted(float[] values, int valueOffset, float[] weights, int weightOffset, int[] codebook, int entries, int dimension) {
      float best = 0.0F;
      int bestIndex = 0;
      int index = 0;

      int entry;
      int d;
      int dd;
      float diff;
      float diffCopy;
      float weighted;
      for(entry = 0; entry < entries; entry++) {
         float dist = 0.0F;

         // The codebook is read row-major, one row of dimension values per entry.
         for(dd = d = 0; dd < dimension; dd = d) {
            diff = values[valueOffset + d] - (float)codebook[index++];
            diffCopy = diff;
            weighted = weights[weightOffset + d++] * diffCopy;
            dist += weighted * diffCopy;
         }

         if (dist < best || entry == 0) {
            best = dist;
            bestIndex = entry;
         }
      }

      int k;
      int idx;
      float residual;
      for(k = 0; k < dimension; k++) {
         idx = valueOffset + k;
         residual = values[idx] - (float)codebook[bestIndex * dimension + k];
         values[idx] = residual;
      }

      return bestIndex;
   }

   /**
    * Same search as findNearestWeighted, but unweighted; values also end up holding the residual.
    */
   public static int findNearestSquared(float[] values, int valueOffset, int[] codebook, int entries, int dimension) {
      float best = 0.0F;
      int bestIndex = 0;
      int index = 0;

      int entry;
      int d;
      int dd;
      float diff;
      float diffCopy;
      for(entry = 0; entry < entries; entry++) {
         float dist = 0.0F;

         for(dd = d = 0; dd < dimension; dd = d) {
            diff = values[valueOffset + d] - (float)codebook[index++];
            diffCopy = diff;
            d++;
            dist += diffCopy * diffCopy;
         }

         if (dist < best || entry == 0) {
            best = dist;
            bestIndex = entry;
         }
      }

      int k;
      int idx;
      float residual;
      for(k = 0; k < dimension; k++) {
         idx = valueOffset + k;
         residual = values[idx] - (float)codebook[bestIndex * dimension + k];
         values[idx] = residual;
      }

      return bestIndex;
   }
}
