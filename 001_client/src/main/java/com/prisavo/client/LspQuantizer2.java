/*
 * Quantizes line spectral pair coefficients with a five-stage vector codebook. encodeVector
 * weights, offsets and scales the input, then writes one 6-bit codebook index per stage, 30 bits
 * in all. decodeVector reads the stages back in the same order onto the same baseline.
 */
package com.prisavo.client;

import org.jetbrains.annotations.NotNull;

public final class LspQuantizer2 extends VectorQuantizer {
    @Override
    public final void decodeVector(float[] lsp, int order, @NotNull BitBuffer writer) {
        // Each coefficient starts from an evenly spaced baseline of 0.25·(i+1), e.g. 0.25 for i=0
        // and 2.5 for i=9. encodeVector subtracts the same baseline.
        for (int i = 0; i < order; i++) {
            lsp[i] = 0.25f * i + 0.25f;
        }
        // The five stages must be read in the same order encodeVector writes them. The first
        // stage spans 10 coefficients at 1/256. The others cover indices 0–4 or 5–9 at 1/512 or
        // 1/1024.
        addCodebookEntry(lsp, firstStageCodebookAlias, writer, 0.0039062f, 10, 0);
        addCodebookEntry(lsp, secondStageCodebookAlias, writer, 0.0019531f, 5, 0);
        addCodebookEntry(lsp, lowCodebook2, writer, 9.7656E-4f, 5, 0);
        addCodebookEntry(lsp, thirdStageCodebookAlias, writer, 0.0019531f, 5, 5);
        addCodebookEntry(lsp, highCodebook2Alias, writer, 9.7656E-4f, 5, 5);

    }

    @Override
    public final void encodeVector(float[] lsp, float[] qlsp, int order, @NotNull BitBuffer writer) {
        // Holds at most 20 weights, so order cannot exceed 20; the stages touch indices up to 9,
        // so order must be at least 10.
        float[] w = new float[20];
        for (int lspIdx = 0; lspIdx < order; lspIdx++) {
            qlsp[lspIdx] = lsp[lspIdx];
        }
        // End coefficients have only one neighbour, so their weight is the plain inverse gap.
        w[0] = 1.0f / (qlsp[1] - qlsp[0]);
        w[order - 1] = 1.0f / (qlsp[order - 1] - qlsp[order - 2]);
        
        // Weight each coefficient by the closer of its two neighbours
        for (int lspIdx = 1; lspIdx < order - 1; lspIdx++) {
            // The 0.15 pad limits the weight for tight gaps. Example: gaps 0.1 and 0.3 give
            // 1/0.25² = 16 and 1/0.45² ≈ 4.94, so the weight is 16.
            float tmp1 = 1.0f / ((0.15f + qlsp[lspIdx] - qlsp[lspIdx - 1]) * (0.15f + qlsp[lspIdx] - qlsp[lspIdx - 1]));
            float tmp2 = 1.0f / ((0.15f + qlsp[lspIdx + 1] - qlsp[lspIdx]) * (0.15f + qlsp[lspIdx + 1] - qlsp[lspIdx]));
            w[lspIdx] = tmp1 > tmp2 ? tmp1 : tmp2;
        }
        // Removes the same 0.25·(i+1) baseline that decodeVector adds back.
        for (int lspIdx = 0; lspIdx < order; qlsp[lspIdx] = qlsp[lspIdx] - (0.25f * lspIdx + 0.25f), lspIdx++) {
        }
        for (int lspIdx = 0; lspIdx < order; lspIdx++) {
            qlsp[lspIdx] = qlsp[lspIdx] * 256.0f;
        }
        int best = findNearestSquared(qlsp, 0, firstStageCodebookAlias, 64, order);
        writer.writeBits(best, 6);
        
        for (int lspIdx = 0; lspIdx < order; lspIdx++) {
            // Scaling moves from 256 to 512 for the second stage; indices 0–4 then go to 1024 for
            // the low stage, and indices 5–9 follow the same 512 then 1024 path.
            qlsp[lspIdx] = qlsp[lspIdx] * 2.0f;
        }
        int offset = 0;
        int best2 = findNearestWeighted(qlsp, offset, w, offset, secondStageCodebookAlias, 64, 5);
        writer.writeBits(best2, 6);
        for (int lspIdx = offset; lspIdx < offset + 5; lspIdx++) {
            qlsp[lspIdx] = qlsp[lspIdx] * 2.0f;
        }
        int best3 = findNearestWeighted(qlsp, offset, w, offset, lowCodebook2, 64, 5);
        writer.writeBits(best3, 6);
        int offset2 = 5;
        int best4 = findNearestWeighted(qlsp, offset2, w, offset2, thirdStageCodebookAlias, 64, 5);
        writer.writeBits(best4, 6);
        for (int lspIdx = offset2; lspIdx < offset2 + 5; lspIdx++) {
            qlsp[lspIdx] = qlsp[lspIdx] * 2.0f;
        }
        int best5 = findNearestWeighted(qlsp, offset2, w, offset2, highCodebook2Alias, 64, 5);
        writer.writeBits(best5, 6);
        for (int lspIdx = 0; lspIdx < order; lspIdx++) {
            // Every coefficient is at scale 1024 by now, so multiplying by 1/1024 returns it to
            // input scale before qlsp is set to lsp minus that value.
            qlsp[lspIdx] = qlsp[lspIdx] * 9.7656E-4f;
        }
        for (int lspIdx = 0; lspIdx < order; lspIdx++) {
            qlsp[lspIdx] = lsp[lspIdx] - qlsp[lspIdx];
        }
    }
}
