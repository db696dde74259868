package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's "shaders are running" state, under which renderers keep
 * the values the engine reads. The engine is not rebuilt (see DebugLabels): it is active only
 * while loaded, which it never is here.
 */
public final class ShaderState {
    private ShaderState() {
    }

    public static boolean isActive() {
        return DebugLabels.loaded;
    }
}
