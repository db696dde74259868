package com.prisavo.client;

/**
 * Builds a CollisionProvider from a SpriteSet. A lambda can implement it.
 */
@FunctionalInterface
public interface NodeFactory {
   CollisionProvider create(SpriteSet biomeFactory);
}
