/*
 * A callback that builds a payload supplier from a block, a location, textures and an output
 * consumer.
 */
package com.prisavo.client;

import java.util.function.BiConsumer;

@FunctionalInterface
public interface EntityCreator {
   PayloadSupplier create(CustomBlock block, ResourceLocation location, TextureMapping textures, BiConsumer output);
}
