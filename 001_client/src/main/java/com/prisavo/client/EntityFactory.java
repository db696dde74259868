/*
 * Creates an entity of a given type in a level.
 */
package com.prisavo.client;

public interface EntityFactory {
    Entity createEntity(final EntityType type, final Level level);
}
