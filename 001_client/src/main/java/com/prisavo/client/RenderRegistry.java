package com.prisavo.client;

/**
 * The type of a level renderer field (LevelRenderer.renderRegistry) that the code declares but
 * never sets or reads; it gives no member of it.
 */
public final class RenderRegistry {
}
