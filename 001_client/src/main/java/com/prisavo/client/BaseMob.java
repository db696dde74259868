package com.prisavo.client;

/**
 * Declares no members; it only combines AbstractTexture with touchingWater.
 */
public abstract class BaseMob extends AbstractTexture implements touchingWater {
}
