package com.prisavo.client;

/**
 * EntityRegistration (an entity's model and renderer description) under the name
 * TraderLlamaDecorType extends: the entity type, the name and the shadow size.
 */
public class RegisteredType extends EntityRegistration {
    public RegisteredType(EntityType type, String name, float shadowSize) {
        super(type, name, shadowSize);
    }
}
