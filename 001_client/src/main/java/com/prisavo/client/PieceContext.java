package com.prisavo.client;

/**
 * The configuration ClientEntityHandler's start reads its pieces with (the DefaultedElements its
 * feature hands over, cast to this). It is declared only: the start hands it on to the placer.
 */
public interface PieceContext extends DefaultedElements {
}
