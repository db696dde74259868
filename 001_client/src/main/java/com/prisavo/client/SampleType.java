package com.prisavo.client;

/**
 * How a structure piece shapes the terrain density around it, as LightSampler adds it up: BEARD
 * adds terrain under and around the piece, BURY sinks the piece into the ground.
 */
public enum SampleType {
    BEARD,
    BURY;
}
