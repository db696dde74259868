package com.prisavo.client;

/**
 * Stand-in part of the voice codec (an outside codec engine, see DataSetBase): the innovation
 * layer of a coding mode, as ChunkDataSet's templates list it. It holds the layer's settings as
 * given: the samples of a subframe, the size and count of the vectors a subframe is split into,
 * the layer's weight (DataSetBase's plain values), the bits of one vector's shape and whether the
 * shapes carry a sign (1) or not (0).
 */
public final class SparseCodingLayer {
    public final int subframeSize;
    public final int vectorSize;
    public final int vectorCount;
    public final float weight;
    public final int shapeBits;
    public final int signed;

    public SparseCodingLayer(int subframeSize, int vectorSize, int vectorCount, float weight, int shapeBits, int signed) {
        this.subframeSize = subframeSize;
        this.vectorSize = vectorSize;
        this.vectorCount = vectorCount;
        this.weight = weight;
        this.shapeBits = shapeBits;
        this.signed = signed;
    }
}
