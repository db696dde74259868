package com.prisavo.client;

/**
 * Builds a CollisionProvider from a BiomeFactory2. A lambda can implement it.
 */
@FunctionalInterface
public interface NodeFactory {
   CollisionProvider create(BiomeFactory2 biomeFactory);
}
