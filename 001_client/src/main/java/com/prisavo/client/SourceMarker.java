package com.prisavo.client;

/**
 * The piece type the root stair piece (SourceStructure) asks BlockKind to draw next. The code
 * names no piece of this type, so it is declared only: no weight of BlockKind's draw has it, and
 * the request falls through to the ordinary weighted draw.
 */
public final class SourceMarker {
    private SourceMarker() {
    }
}
