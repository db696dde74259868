package com.prisavo.client;

/**
 * What a ray or a projectile hit: nothing, a block, or an entity.
 */
public enum HitResultType {
    MISS,
    BLOCK,
    ENTITY;
}
