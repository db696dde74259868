package com.prisavo.client;

/**
 * Entity type tags. Each is filled with the types listed under its name in "tags/entity_types".
 */
public final class EntityTypeCheck {
    public static final ContainerGroup entityTagGroup = HelperRegistry.register(Registries.ENTITY_TYPE.getRegistryKey(), "tags/entity_types");
    public static final SpecialBlockProvider BEEHIVE_INHABITORS = getTag("beehive_inhabitors");
    public static final SpecialBlockProvider ROAR_TARGETS = getTag("roar_targets");
    public static final SpecialBlockProvider TARGETS = getTag("targets");
    public static final SpecialBlockProvider FREEZE_IMMUNE_ENTITY_TYPES = getTag("freeze_immune_entity_types");
    public static final SpecialBlockProvider WALKS_ON_STICKY = getTag("walks_on_sticky");

    private EntityTypeCheck() {
    }

    private static SpecialBlockProvider getTag(String name) {
        return entityTagGroup.addEntry(name);
    }
}
