package com.prisavo.client;

/**
 * What the level renderer is drawing, as told to the shader engine.
 */
public enum RenderStage {
    NONE, SUNSET, SUN, MOON, STARS, VOID, WORLD_BORDER
}
