package com.prisavo.client;

import org.jetbrains.annotations.NotNull;

public abstract class VectorQuantizer implements Quantizer {
   public static final int MAX_ORDER = 20;

   /*
    * Codebooks of the LSP stages (64 rows of 6-bit index each). The codec's trained tables are not in
    * this code, so these are plain tables from codebook() below: only this client's own encoder and
    * decoder agree on them, not another implementation of the codec. Steps are in the units of the
    * stage that reads the table (1/256, 1/512 or 1/1024 of an LSP value).
    */
   /** First stage: all 10 coefficients, 1/256 units, up to ±3 steps of 16 (about ±0.19). */
   public static final int[] firstStageCodebook = codebook(64, 10, 16);
   /** Second stage: coefficients 0-4, 1/512 units, up to ±6 steps of 3. */
   public static final int[] secondStageCodebook = codebook(64, 5, 3);
   /** Second stage: coefficients 5-9, same shape as secondStageCodebook. */
   public static final int[] thirdStageCodebook = codebook(64, 5, 3);
   /** Refinement of coefficients 0-4 at 1/1024 units, up to ±6 steps of 2. */
   public static final int[] lowCodebook2 = codebook(64, 5, 2);
   /** Refinement of coefficients 5-9 at 1/1024 units, same shape as lowCodebook2. */
   public static final int[] highCodebook2 = codebook(64, 5, 2);
   // LspQuantizer2 reads the same stages under these names (same sizes, ranges and scales).
   public static final int[] firstStageCodebookAlias = firstStageCodebook;
   public static final int[] secondStageCodebookAlias = secondStageCodebook;
   public static final int[] thirdStageCodebookAlias = thirdStageCodebook;
   public static final int[] highCodebook2Alias = highCodebook2;

   /**
    * A plain table of entries rows of dimension values: row e moves one coefficient, e % dimension,
    * by (e / dimension - entries / dimension / 2) steps and leaves the others at 0, so the rows are
    * spread evenly along each axis around the mean (the rows of level 0 are zero vectors).
    */
   private static int[] codebook(int entries, int dimension, int step) {
      int[] table = new int[entries * dimension];
      int half = entries / dimension / 2;
      for (int e = 0; e < entries; e++) {
         table[e * dimension + e % dimension] = (e / dimension - half) * step;
      }
      return table;
   }

   /**
    * Reads a 6-bit index (0–63) and adds gain times that table row to lsp[offset,
    * offset+dimension). The table needs at least (index+1)*dimension entries.
    */
   public void addCodebookEntry(float[] lsp, int[] table, @NotNull BitBuffer bits, float gain, int dimension, int offset) {
      int index = bits.readBits(6);
      int j = 0;

      int k;
      for(k = j; k < dimension; k = j) {
         int pos = j + offset;
         float value = lsp[pos] + gain * (float)table[index * dimension + j++];
         lsp[pos] = value;
      }

   }

   public abstract void decodeVector(float[] values, int offset, BitBuffer bits);

   public abstract void encodeVector(float[] values, float[] previous, int offset, BitBuffer bits);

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
