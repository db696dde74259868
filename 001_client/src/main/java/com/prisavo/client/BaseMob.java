package com.prisavo.client;

/**
 * Declares no members; it only combines AbstractTexture with Tickable.
 */
public abstract class BaseMob extends AbstractTexture implements Tickable {
}
