package com.prisavo.client;

/**
 * A shader program that stages are attached to (LoadedAnimation.acquire): its GL program id, as
 * Indexed gives it.
 */
public interface ShaderTarget {
    int getIndex();
}
