/*
 * Loads a readable resource for a location and may throw IOException.
 */
package com.prisavo.client;

import java.io.IOException;

public interface ModelLoader {

    ReadableResource load(ResourceLocation location) throws IOException;
}
