package com.prisavo.client;

/**
 * Which kind of chunk a generation status works on: a chunk still being generated, or a finished
 * level chunk.
 */
public enum ChunkType {
    PROTOCHUNK,
    LEVELCHUNK
}
