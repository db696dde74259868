package com.prisavo.client;

/**
 * A block drawn in layers over itself. RegionNode keeps such blocks on the primary layer when it
 * remaps the rest to the secondary one, as it does for an OverlayBlock.
 */
public interface LayeredBlock {
}
