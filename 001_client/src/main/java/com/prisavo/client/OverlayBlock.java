package com.prisavo.client;

/**
 * A block drawn with an overlay texture over its faces. RegionNode keeps such blocks on the
 * primary layer when it remaps the rest to the secondary one.
 */
public interface OverlayBlock {
}
