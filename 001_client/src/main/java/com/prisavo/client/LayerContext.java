package com.prisavo.client;

/**
 * The context a layer step runs in: the same random state and noise as IndexedProvider, under the
 * name the colour-resolving steps take it by.
 */
public interface LayerContext extends IndexedProvider {
}
