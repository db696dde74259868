package com.prisavo.client;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * An entity that can belong to another: the owner's UUID as stored, and the owner itself when it
 * can be found in the level (TamableAnimal).
 */
public interface OwnableEntity {
    @Nullable
    UUID getOwnerUuid2();

    @Nullable
    LivingEntity getOwner();
}
