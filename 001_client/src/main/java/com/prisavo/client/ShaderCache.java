package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

/**
 * The compiled shader stages by name (LoadedAnimation.load puts each under its file name), so that
 * a later lookup by that name finds the stage already compiled. A deleted stage leaves the cache.
 */
public final class ShaderCache {
    private final Map<String, ShaderProgram> programs = new HashMap<>();

    public Map<String, ShaderProgram> getPrograms() {
        return this.programs;
    }
}
